// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (play-services-maps): Google Maps can't initialise
// under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition.target, cameraPosition.zoom);
    }

    /** Centres the bounds at the largest zoom that shows them with padding pixels to spare on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
