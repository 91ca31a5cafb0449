// Stand-in for com.androidmapsextensions.Marker (android-maps-extensions): the library sits on Google Maps, which
// can't initialise under Robolectric (it needs the Play services runtime). A marker on the stand-in map: position,
// icon, data, cluster group, alpha, z-index and anchor, kept in memory.
package com.androidmapsextensions;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

public class Marker {

    private final GoogleMap map;
    private final LatLng position;
    private final Object data;
    private final int clusterGroup;
    private final float zIndex;
    private final float anchorU;
    private final float anchorV;
    private BitmapDescriptor icon;
    private float alpha;

    Marker(GoogleMap map, MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
        this.data = options.data;
        this.clusterGroup = options.clusterGroup;
        this.alpha = options.alpha;
        this.zIndex = options.zIndex;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public int getClusterGroup() {
        return clusterGroup;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.removeMarker(this);
    }

    float getZIndex() {
        return zIndex;
    }

    /**
     * Whether a tap at view pixel (x, y) hits the marker: inside its icon as anchored on its position, or within
     * reach pixels of the position itself.
     */
    boolean isHit(Projection projection, float x, float y, float reach) {
        Point p = projection.toScreenLocation(position);
        if (Math.abs(x - p.x) <= reach && Math.abs(y - p.y) <= reach) {
            return true;
        }
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        if (bitmap == null) {
            return false;
        }
        float left = p.x - anchorU * bitmap.getWidth();
        float top = p.y - anchorV * bitmap.getHeight();
        return x >= left && x < left + bitmap.getWidth() && y >= top && y < top + bitmap.getHeight();
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", clusterGroup=" + clusterGroup + ", alpha=" + alpha
                + ", zIndex=" + zIndex + ", data=" + data + "}";
    }
}
