// Stand-in for com.google.android.gms.maps.Projection (play-services-maps): Google Maps can't initialise under
// Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. Converts between points
// of the world and pixels of the map view for one camera position, in Web Mercator: at zoom z the world is
// 256 * 2^z dp wide, and the camera target sits at the centre of the view less its padding.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    /** Mercator stops at this latitude; the world is square there. */
    static final double MAX_LATITUDE = 85.0511287798;

    private final int width;
    private final int height;
    private final double worldSize;
    private final double centreX;
    private final double centreY;
    private final double targetX;
    private final double targetY;

    /**
     * Stand-in plumbing, not in the real API: the map builds its projection from its camera, its view's size and
     * padding in pixels, and the screen density.
     */
    public Projection(CameraPosition camera, int width, int height, int paddingLeft, int paddingTop,
                      int paddingRight, int paddingBottom, float density) {
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
        this.centreX = paddingLeft + (width - paddingLeft - paddingRight) / 2.0;
        this.centreY = paddingTop + (height - paddingTop - paddingBottom) / 2.0;
        this.targetX = worldX(camera.target.longitude) * worldSize;
        this.targetY = worldY(camera.target.latitude) * worldSize;
    }

    /** The region between the view's corners. */
    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreen(0, 0);
        LatLng bottomRight = fromScreen(width, height);
        LatLngBounds bounds = new LatLngBounds(new LatLng(bottomRight.latitude, topLeft.longitude),
                new LatLng(topLeft.latitude, bottomRight.longitude));
        return new VisibleRegion(bounds);
    }

    /** The view pixel of a point, taking the shorter way round the world. */
    public Point toScreenLocation(LatLng location) {
        double dx = worldX(location.longitude) * worldSize - targetX;
        if (dx > worldSize / 2) {
            dx -= worldSize;
        } else if (dx < -worldSize / 2) {
            dx += worldSize;
        }
        double dy = worldY(location.latitude) * worldSize - targetY;
        return new Point((int) Math.round(centreX + dx), (int) Math.round(centreY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y);
    }

    private LatLng fromScreen(double x, double y) {
        double wx = (targetX + x - centreX) / worldSize;
        double wy = (targetY + y - centreY) / worldSize;
        return new LatLng(latitude(Math.max(0.0, Math.min(1.0, wy))), longitude(wx));
    }

    /** The width of the world in pixels at a zoom level. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** A longitude as a fraction of the world's width, from 0 at -180 to 1 at 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** A latitude as a fraction of the world's height, from 0 at the top to 1 at the bottom. */
    static double worldY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360.0 - 180.0;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
