// Stand-in for AnchorSheetBehavior (com.hardsoftstudio.widget), a bottom-sheet behaviour with an extra
// anchor state, because that library is not served here. Written from its callers MapActivity and
// MapSheetController (from, getState/setState, setPeekHeight, setAnchorOffset, setAnchorSheetCallback).
// It hands on to Material's BottomSheetBehavior, whose state numbers are the ones the callers use
// (3 expanded, 4 collapsed, 6 anchored = half expanded).
package com.hardsoftstudio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class AnchorSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    private static final int STATE_ANCHOR = STATE_HALF_EXPANDED;

    public abstract static class AnchorSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private BottomSheetCallback callback;

    public AnchorSheetBehavior() {
    }

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        return (AnchorSheetBehavior<V>) behavior;
    }

    /**
     * Where the sheet's top stops in the anchor state, as a fraction (0..1) of the parent's height
     * from its top. 0, or anything up to the expanded position, anchors the sheet where it expands.
     */
    public void setAnchorOffset(float offset) {
        if (offset > 0f && offset < 1f) {
            setFitToContents(false);
            setHalfExpandedRatio(1f - offset);
        } else {
            setFitToContents(true);
        }
    }

    @Override
    public void setState(int state) {
        // with no anchor of its own (fit to contents) the anchor state is the expanded one
        super.setState(state == STATE_ANCHOR && isFitToContents() ? STATE_EXPANDED : state);
    }

    /** Sets the one callback that hears state changes and slides, replacing the previous one. */
    public void setAnchorSheetCallback(final AnchorSheetCallback anchorSheetCallback) {
        if (callback != null) {
            removeBottomSheetCallback(callback);
            callback = null;
        }
        if (anchorSheetCallback == null) {
            return;
        }
        callback = new BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                anchorSheetCallback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                anchorSheetCallback.onSlide(bottomSheet, slideOffset);
            }
        };
        addBottomSheetCallback(callback);
    }
}
