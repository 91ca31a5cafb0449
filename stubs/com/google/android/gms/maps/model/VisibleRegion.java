// Stand-in for com.google.android.gms.maps.model.VisibleRegion (play-services-maps): Google Maps can't initialise
// under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. The part of the
// world the map view shows; only its bounds are kept (the stand-in's camera has no tilt or bearing).
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
