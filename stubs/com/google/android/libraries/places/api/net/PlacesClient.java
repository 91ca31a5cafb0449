// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Google Places SDK): Google Places can't be
// reached here. Places.createClient hands out the stand-in's client, which asks Android's Geocoder.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
