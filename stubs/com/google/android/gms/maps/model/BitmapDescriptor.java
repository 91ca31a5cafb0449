// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (play-services-maps): Google Maps can't initialise
// under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. The image of a
// marker.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Stand-in plumbing, not in the real API: the map reads the icon's size to find the marker under a tap. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
