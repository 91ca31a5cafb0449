// Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (play-services-maps): Google Maps can't
// initialise under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
