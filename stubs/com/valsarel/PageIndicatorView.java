// Stand-in for PageIndicatorView (the dots under a ViewPager), because that library is not served here.
// Written from its callers (AboutActivity, CardManagementActivity, SettingsActivity and TransactionsActivity:
// setViewPager, setCount/getCount, visibility) and built on the tree's com.valsarel.IndicatorManager,
// in the package those callers and the layouts name.
package com.valsarel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

/**
 * Draws one dot per page and moves the selected dot when the pager selects a page, sizing dots
 * from fixed dp values. In this stub the layout attributes go only to View, so the XML cannot set
 * radius, padding, colours or count as the library view's attributes do; scrolling between pages
 * is ignored too.
 */
public class PageIndicatorView extends View implements IndicatorManager.Listener, ViewPager.OnPageChangeListener {

    private static final int RADIUS_DP = 3;
    private static final int PADDING_DP = 6;

    private final IndicatorManager manager;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = new IndicatorManager(this);
        float density = getResources().getDisplayMetrics().density;
        Indicator indicator = manager.getValueController();
        indicator.setRadius(Math.round(RADIUS_DP * density));
        indicator.setPadding(Math.round(PADDING_DP * density));
    }

    /** Follows the pager's page; the count is taken from its adapter when it has one. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        select(pager.getCurrentItem());
    }

    public void setCount(int count) {
        Indicator indicator = manager.getValueController();
        indicator.setCount(Math.max(count, 0));
        if (indicator.getSelectedPosition() >= indicator.getCount()) {
            select(Math.max(indicator.getCount() - 1, 0));
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return manager.getValueController().getCount();
    }

    private void select(int position) {
        manager.onValueUpdated(new Value(position, position, 1f));
    }

    @Override
    public void notifyChanged() {
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        manager.getAnimator().animate(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = manager.getAnimationController().measureWidth() + getPaddingLeft() + getPaddingRight();
        int height = manager.getAnimationController().measureHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        manager.getAnimationController().draw(canvas);
        canvas.restore();
    }
}
