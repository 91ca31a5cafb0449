// Stand-in for com.androidmapsextensions.GoogleMap (android-maps-extensions over play-services-maps): Google Maps
// can't initialise under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here.
// The map keeps its state in memory: the camera (target and zoom, clamped to 2..21 and the maximum zoom preference),
// the view's size and padding (from which the projection and visible region follow), the markers and the tile
// overlays. It calls the app's listeners as a map does:
// - a camera move (moveCamera, animateCamera, a drag) calls OnCameraMoveListener, and when the camera stops
//   OnCameraChangeListener, then asks the tile overlays for the tiles in view; moveCamera sets the camera at once and
//   reports on the main looper, animateCamera moves it in one step on the main looper and then calls onFinish, or
//   onCancel when another move comes first;
// - the map view takes touches: a drag pans the camera (when scroll gestures are on), a tap on a marker (its icon, or
//   within 24 dp of its position) calls OnMarkerClickListener, and a tap elsewhere calls OnMapClickListener with the
//   point under it;
// - OnMapLoadedCallback is called once the map view has a size.
// The map draws nothing, has no pinch, rotate or tilt gestures, no info windows and no long clicks; the my-location
// layer shows LocationManager's newest fix (Robolectric serves it). Tests tap and drag through MotionEvents on the
// fragment's view, finding pixels with getProjection().toScreenLocation(...).
package com.androidmapsextensions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class GoogleMap {

    public interface OnMarkerClickListener {
        /** Returns true when the click is handled; otherwise the map centres the camera on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final float TAP_REACH_DP = 24f;
    private static final double MAX_LATITUDE = 85.0511287798;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private ExecutorService tileExecutor;

    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(MIN_ZOOM).build();
    private float maxZoomPreference = MAX_ZOOM;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private boolean myLocationEnabled;

    private Context context;
    private MapSurface surface;

    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapLoadedCallback mapLoadedCallback;

    private Runnable pendingAnimation;
    private CancelableCallback pendingAnimationCallback;

    GoogleMap() {
    }

    /** Makes the map's view (the fragment calls this from onCreateView). */
    View createView(Context viewContext) {
        context = viewContext.getApplicationContext();
        surface = new MapSurface(viewContext);
        return surface;
    }

    /** Drops the view (the fragment calls this from onDestroyView); the map's state stays. */
    void destroyView() {
        cancelAnimation();
        surface = null;
    }

    boolean hasView() {
        return surface != null;
    }

    // ---- my location

    /** The newest fix of LocationManager's enabled providers while the my-location layer is on, else null. */
    public Location getMyLocation() {
        if (!myLocationEnabled || context == null || !hasLocationPermission()) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** Turns the my-location layer on or off; turning it on needs a location permission (SecurityException). */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && (context == null || !hasLocationPermission())) {
            throw new SecurityException("the my-location layer needs ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    private boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // ---- camera and view

    public Projection getProjection() {
        return new Projection(camera, width(), height(), paddingLeft, paddingTop, paddingRight, paddingBottom,
                density());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The view's insets, in pixels: the camera target sits at the centre of the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** The largest zoom the camera goes to from the next move on. */
    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, maxZoomPreference));
    }

    /** Sets the camera at once; the listeners hear of it on the main looper. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition next = resolve(update);
        cancelAnimation();
        camera = next;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cameraMoved();
                cameraStopped();
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** Moves the camera in one step on the main looper, then calls onFinish; a move that comes first cancels it. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        final CameraPosition next = resolve(update);
        cancelAnimation();
        pendingAnimationCallback = callback;
        pendingAnimation = new Runnable() {
            @Override
            public void run() {
                CancelableCallback finished = pendingAnimationCallback;
                pendingAnimation = null;
                pendingAnimationCallback = null;
                camera = next;
                cameraMoved();
                cameraStopped();
                if (finished != null) {
                    finished.onFinish();
                }
            }
        };
        mainHandler.post(pendingAnimation);
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        CancelableCallback cancelled = pendingAnimationCallback;
        mainHandler.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        pendingAnimationCallback = null;
        if (cancelled != null) {
            cancelled.onCancel();
        }
    }

    private CameraPosition resolve(CameraUpdate update) {
        CameraPosition position = update.resolve(
                Math.max(0, width() - paddingLeft - paddingRight),
                Math.max(0, height() - paddingTop - paddingBottom),
                density());
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoomPreference, position.zoom));
        return new CameraPosition.Builder().target(position.target).zoom(zoom).build();
    }

    private void cameraMoved() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void cameraStopped() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
        loadTiles();
    }

    private int width() {
        return surface != null ? surface.getWidth() : 0;
    }

    private int height() {
        return surface != null ? surface.getHeight() : 0;
    }

    private float density() {
        return surface != null ? surface.getResources().getDisplayMetrics().density : 1f;
    }

    // ---- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** A copy of the map's markers, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    // ---- tile overlays

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options.tileProvider);
        tileOverlays.add(overlay);
        loadTiles();
        return overlay;
    }

    /** Asks every overlay for the tiles that cover the visible region at the camera's whole zoom level. */
    private void loadTiles() {
        if (tileOverlays.isEmpty() || width() <= 0 || height() <= 0) {
            return;
        }
        int zoom = (int) Math.floor(camera.zoom);
        int n = 1 << zoom;
        Projection projection = getProjection();
        LatLng topLeft = projection.fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = projection.fromScreenLocation(new Point(width(), height()));
        int x0 = tileX(topLeft.longitude, n);
        int x1 = tileX(bottomRight.longitude, n);
        if (x1 < x0) {
            x1 += n;
        }
        int y0 = tileY(topLeft.latitude, n);
        int y1 = tileY(bottomRight.latitude, n);
        for (TileOverlay overlay : tileOverlays) {
            for (int x = x0; x <= x1; x++) {
                for (int y = y0; y <= y1; y++) {
                    overlay.load(x % n, y, zoom, tileExecutor());
                }
            }
        }
    }

    private static int tileX(double longitude, int n) {
        return Math.min(n - 1, (int) Math.floor((longitude + 180.0) / 360.0 * n));
    }

    private static int tileY(double latitude, int n) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return Math.max(0, Math.min(n - 1, (int) Math.floor(y * n)));
    }

    private ExecutorService tileExecutor() {
        if (tileExecutor == null) {
            tileExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "map-tiles");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return tileExecutor;
    }

    // ---- listeners

    /** Called once, on the main looper, as soon as the map view has a size. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        if (callback != null && width() > 0 && height() > 0) {
            postMapLoaded();
        }
    }

    private void postMapLoaded() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = mapLoadedCallback;
                mapLoadedCallback = null;
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Kept only: the stand-in shows no info windows. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Kept only: the stand-in has no long clicks. */
    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    // ---- gestures

    /** Pans the camera so that the world follows the finger by (dx, dy) pixels. */
    private void panBy(float dx, float dy) {
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(
                new Point(Math.round(centre.x - dx), Math.round(centre.y - dy)));
        camera = new CameraPosition.Builder().target(target).zoom(camera.zoom).build();
        cameraMoved();
    }

    /** A tap: the top marker under it (highest z-index, then the newest) gets the click, else the map. */
    private void tap(float x, float y) {
        Projection projection = getProjection();
        float reach = TAP_REACH_DP * density();
        Marker hit = null;
        for (Marker marker : markers) {
            if (marker.isHit(projection, x, y, reach) && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            if (markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
                return;
            }
            animateCamera(CameraUpdateFactory.newLatLngZoom(hit.getPosition(), camera.zoom));
            return;
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    /** The map's view: an empty view that takes the map's touches. */
    private final class MapSurface extends View {

        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapSurface(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (w > 0 && h > 0) {
                if (mapLoadedCallback != null) {
                    postMapLoaded();
                }
                loadTiles();
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    lastX = x;
                    lastY = y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && uiSettings.isScrollGesturesEnabled()
                            && Math.hypot(x - downX, y - downY) > touchSlop) {
                        dragging = true;
                        cancelAnimation();
                    }
                    if (dragging) {
                        panBy(x - lastX, y - lastY);
                        lastX = x;
                        lastY = y;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        dragging = false;
                        cameraStopped();
                    } else if (Math.hypot(x - downX, y - downY) <= touchSlop) {
                        tap(x, y);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        cameraStopped();
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
