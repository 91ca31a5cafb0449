package app.log;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;

import app.map.filter.MarkerFactory;
import markers.MarkerIconCache;

/**
 * Map marker icons drawn from inflated views (MarkerFactory builds the views), and the highlight
 * of a selected marker.
 */
public final class ClusterHelper {

    private ClusterHelper() {
    }

    /**
     * Draws a view that is not attached into a bitmap of its own measured size (at least 1 x 1).
     */
    public static Bitmap createBitmapFromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A charging point (or a cluster of them, when the count is above 1) with its power type icon
     * in the given colour resource.
     */
    public static BitmapDescriptor chargingPointIcon(Context context, int colorRes, boolean fastCharging,
                                                     long clusterCount, boolean partlyAvailable) {
        return MarkerFactory.INSTANCE.createClusterMarker(context, colorRes, fastCharging, clusterCount,
                partlyAvailable);
    }

    /**
     * A selling point with its id in the given colour value, drawn once per id and colour.
     */
    public static BitmapDescriptor sellingPointIcon(Context context, String sellingPointId, int color) {
        return MarkerIconCache.INSTANCE.icon(sellingPointId + "/" + color,
                () -> MarkerFactory.INSTANCE.createSellingPointMarker(context, sellingPointId, color));
    }

    public static void highlightMarker(Marker marker, GoogleMap map) {
        MarkerFactory.INSTANCE.highlightMarker(marker, map);
    }
}
