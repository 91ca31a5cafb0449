// Stand-in for com.google.android.libraries.places.api.model.LocationBias (Google Places SDK): Google Places can't
// be reached here. An area that autocomplete results inside of come first.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
