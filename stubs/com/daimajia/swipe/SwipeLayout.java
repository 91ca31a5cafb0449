// Stand-in for daimajia's SwipeLayout (com.daimajia.swipe), because that library is not served here.
// Written from its caller CardManagementAdapter and the row layout it binds: the last child is the
// surface (the row), the child before it the bottom view (the delete button) at the right edge, which
// a swipe to the left or open() reveals; the listener hears each step.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides its last child, the surface, sideways over the child before it, the bottom view,
 * following a horizontal drag or open and close calls. A move is taken over once it passes the
 * touch slop and is more horizontal than vertical. On release the row settles open after a
 * leftward fling or when more than half open, animating over 200 ms. Each offset change goes
 * through applyOffset, which also shifts a pulled-out bottom view and tells the listeners. Status
 * Middle marks a move in progress, so each move announces its start only once.
 */
public class SwipeLayout extends FrameLayout {

    private static final long ANIMATION_MS = 200;

    public enum ShowMode {
        /** The bottom view lies still under the surface. */
        LayDown,
        /** The bottom view slides in beside the surface. */
        PullOut
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private enum Status { Closed, Middle, Open }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    private Status status = Status.Closed;
    private float offset;
    private ValueAnimator animator;

    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout; this stub reads no swipe attributes such as the
        // show mode, unlike the library, which takes them from the layout XML.
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        applyOffset(offset);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void open(boolean smooth) {
        moveTo(openOffset(), smooth);
    }

    public void close(boolean smooth) {
        moveTo(0, smooth);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // keep an open row open at its new width, and a closed pulled-out bottom view out of sight
        applyOffset(status == Status.Open ? openOffset() : offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getChildCount() > 1) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(event);
                return getChildCount() > 1;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    dragTo(downOffset + dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event);
                if (dragging) {
                    release();
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveTo(status == Status.Open ? openOffset() : 0, true);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void startTouch(MotionEvent event) {
        cancelAnimation();
        downX = event.getX();
        downY = event.getY();
        downOffset = offset;
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void dragTo(float target) {
        // Only a leftward drag toward a bottom view on the right is possible in this stub, unlike
        // the library, which also drags from other edges; with a bottom view 120 wide, a target of
        // 30 gives 0 and one of -200 gives -120.
        float clamped = Math.max(openOffset(), Math.min(0, target));
        if (clamped != offset && status != Status.Middle) {
            announceStart(clamped < offset);
        }
        applyOffset(clamped);
        status = Status.Middle;
    }

    /** Settles a dragged row: open when it was flung left or is more than half open, closed otherwise. */
    private void release() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onHandRelease(this, xvel, yvel);
        }
        float minFling = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        boolean open = xvel < -minFling || (xvel <= minFling && offset < openOffset() / 2f);
        moveTo(open ? openOffset() : 0, true);
    }

    private void moveTo(final float target, boolean smooth) {
        cancelAnimation();
        if (target == offset && status != Status.Middle) {
            return;
        }
        final boolean opening = target < 0;
        if (status != Status.Middle) {
            announceStart(opening);
        }
        status = Status.Middle;
        if (!smooth) {
            applyOffset(target);
            finish(opening);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // a cancelled move (a new touch or move) has already been replaced
                if (animator == animation) {
                    animator = null;
                    applyOffset(target);
                    finish(opening);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void announceStart(boolean opening) {
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (opening) {
                listener.onStartOpen(this);
            } else {
                listener.onStartClose(this);
            }
        }
    }

    private void finish(boolean opened) {
        status = opened ? Status.Open : Status.Closed;
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            if (opened) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }

    /** The surface moves left by the bottom view's width when open. */
    private float openOffset() {
        View bottom = getBottomView();
        return bottom == null ? 0 : -bottom.getWidth();
    }

    private void applyOffset(float value) {
        offset = value;
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(value);
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setTranslationX(showMode == ShowMode.PullOut ? bottom.getWidth() + value : 0);
        }
        for (SwipeListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(this, (int) value, 0);
        }
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }
}
