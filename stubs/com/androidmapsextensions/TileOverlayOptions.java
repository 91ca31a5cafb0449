// Stand-in for com.androidmapsextensions.TileOverlayOptions (android-maps-extensions): the library sits on Google
// Maps, which can't initialise under Robolectric (it needs the Play services runtime).
package com.androidmapsextensions;

import com.google.android.gms.maps.model.TileProvider;

public class TileOverlayOptions {

    TileProvider tileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }
}
