// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): Google Maps can't initialise under
// Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. A camera move, made by
// CameraUpdateFactory: to a target and zoom, or to fit bounds in the map view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = null;
        this.padding = 0;
    }

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.target = null;
        this.zoom = 0f;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Stand-in plumbing, not in the real API: the camera position this update leads to, for a map whose view (less
     * its padding) is width x height pixels. Fitting bounds needs a laid-out map: with a size of 0 it throws
     * IllegalStateException. The map clamps the zoom to its own limits.
     */
    public CameraPosition resolve(int width, int height, float density) {
        if (bounds == null) {
            return new CameraPosition.Builder().target(target).zoom(zoom).build();
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("the map has no size yet: fitting bounds needs a laid-out map view");
        }
        double west = Projection.worldX(bounds.southwest.longitude);
        double east = Projection.worldX(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = Projection.worldY(bounds.northeast.latitude);
        double south = Projection.worldY(bounds.southwest.latitude);
        double unit = Projection.worldSize(0f, density);
        double availableWidth = Math.max(1, width - 2 * padding);
        double availableHeight = Math.max(1, height - 2 * padding);
        double fitX = east > west ? log2(availableWidth / ((east - west) * unit)) : Double.MAX_VALUE;
        double fitY = south > north ? log2(availableHeight / ((south - north) * unit)) : Double.MAX_VALUE;
        float fitZoom = (float) Math.min(fitX, fitY);
        LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((west + east) / 2));
        return new CameraPosition.Builder().target(centre).zoom(fitZoom).build();
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
