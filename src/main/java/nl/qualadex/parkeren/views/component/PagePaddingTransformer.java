package nl.qualadex.parkeren.views.component;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The card carousels' page transformer. Their pager has a left padding so that the neighbouring
 * cards show beside the current one; ViewPager measures a page's position from its own left edge,
 * not from that padding, so the padding is taken off first and the current card sits at 0. Cards
 * beside it are drawn a little smaller.
 */
public class PagePaddingTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;

    private final int paddingLeft;

    public PagePaddingTransformer(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        float offset = width > 0 ? position - paddingLeft / (float) width : position;
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(offset) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
