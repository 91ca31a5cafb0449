/*
 * Measures every child at the pager's width, keeps the tallest height, and hands the parent an
 * exact spec of that height.
 */
package nl.qualadex.parkeren.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager as high as its tallest page (a plain pager needs a fixed height).
 */
public class ResizableViewPager extends ViewPager {

    public ResizableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Size 0 with UNSPECIFIED places no height limit, so each child reports its natural
            // height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Pages of 120 and 200 px give EXACTLY 200. With no children, or only zero-height ones,
        // the caller's original height spec is used.
        super.onMeasure(widthMeasureSpec, height > 0
                ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
