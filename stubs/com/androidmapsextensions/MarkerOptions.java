// Stand-in for com.androidmapsextensions.MarkerOptions (android-maps-extensions): the library sits on Google Maps,
// which can't initialise under Robolectric (it needs the Play services runtime). What GoogleMap.addMarker makes a
// marker from; the map copies the values, so one options object can be reused for the next marker.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;
    Object data;
    int clusterGroup;
    float alpha = 1.0f;
    float zIndex;
    float anchorU = 0.5f;
    float anchorV = 1.0f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Any object the app keeps with the marker (read back with Marker.getData()). */
    public MarkerOptions data(Object data) {
        this.data = data;
        return this;
    }

    /** The group the marker clusters with; 0 is the default group. */
    public MarkerOptions clusterGroup(int clusterGroup) {
        this.clusterGroup = clusterGroup;
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Markers with a higher z-index are drawn, and hit by a tap, above the others. */
    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** The point of the icon that sits on the position, as fractions of its width and height. */
    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
