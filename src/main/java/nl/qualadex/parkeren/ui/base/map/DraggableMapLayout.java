/*
 * Watches touches on their way to the map and tells a listener when a press, a release or a drag
 * starts, and when the map has settled after a release. Each release records the time and posts a
 * delayed check. The delay comes from holdDelays, picked by the last zoom given to setZoom, and
 * the check reports settling only if no touch arrived during that delay. Tracking happens only
 * while a listener is set, and events always go on to the children unchanged.
 */
package nl.qualadex.parkeren.ui.base.map;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import re.notifica.util.Log;

/**
 * Class to determine when the user is panning / zooming over the map.
 */
public class DraggableMapLayout extends FrameLayout
{
    /**
     * Settle delays in milliseconds, indexed by zoomIndex.
     */
    private static final long[] holdDelays = { 800L, 1500L, 2200L };

    /**
     * Bound to the looper of the thread that creates the layout.
     */
    private final Handler handler = new Handler();

    private final Runnable resetRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // if we haven't sensed a touch event for the last X seconds, get back to false.

            long dur = System.currentTimeMillis() - lastTouchTime;

            // A check posted earlier that runs after a newer touch sees a shorter gap and does
            // nothing. It reads zoomIndex as it is when it runs.
            if (dur >= holdDelays[zoomIndex])
            {
                // if the last touch update was longer ago than the delay, we can call
                // this done.
                dragging = false;
                if(dragListener != null)
                    dragListener.onZoomSettled();
            }
        }
    };

    private DragStateListener dragListener;

    private boolean dragging;

    private float zoom = 0f;

    private long lastTouchTime = 0;
    private int zoomIndex = 0;

    public DraggableMapLayout(Context context)
    {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (dragListener != null)
        {
            // dragging stays true until a settle check clears it, so onDragStarted fires once per
            // touch sequence.
            if (!dragging && ev.getAction() == MotionEvent.ACTION_MOVE)
            {
                dragging = true;
                dragListener.onDragStarted();
            }

            // With no listener, lastTouchTime is not updated at all.
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE)
                lastTouchTime = System.currentTimeMillis();

            if (ev.getAction() == MotionEvent.ACTION_UP) {
                lastTouchTime = System.currentTimeMillis();

                // pick the settle delay based on the current zoom level
                if(zoom >= 15f)
                    zoomIndex = 0;
                else if(zoom >= 14f)
                    zoomIndex = 1;
                else if(zoom >= 11f)
                    zoomIndex = 2;
                else
                    zoomIndex = 0;

                // Example: zoom 14.5 gives index 1 and a 1500 ms check. Zoom 9 falls through to
                // index 0 and an 800 ms check.
                handler.postDelayed(resetRunnable, holdDelays[zoomIndex]);
            }

            if (ev.getAction() == MotionEvent.ACTION_DOWN)
                dragListener.onTouchPressed();
            else if (ev.getAction() == MotionEvent.ACTION_UP)
                dragListener.onTouchReleased();
        }

        // The event is never consumed here, so the map still pans and zooms.
        return super.dispatchTouchEvent(ev);
    }

    public void setDragStateListener(DragStateListener l)
    {
        dragListener = l;
    }

    public interface DragStateListener
    {
        void onTouchPressed();

        void onTouchReleased();

        void onDragStarted();

        void onZoomSettled();
    }
    public void setZoom(float z)
    {
        zoom = z;

        Log.e("ZOOOM", "Zoom lvl changed " + z);
    }
}
