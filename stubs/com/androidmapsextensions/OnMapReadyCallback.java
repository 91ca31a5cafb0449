// Stand-in for com.androidmapsextensions.OnMapReadyCallback (android-maps-extensions): the library sits on Google
// Maps, which can't initialise under Robolectric (it needs the Play services runtime).
package com.androidmapsextensions;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
