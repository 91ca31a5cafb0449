package nl.qualadex.parkeren.views.component;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer for a card pager whose left padding lets the neighbouring cards peek in.
 * ViewPager measures a page's position from the pager's edge, so the page that fills the padded
 * area would sit at paddingLeft / width instead of 0; this takes the padding off again, then
 * shrinks each card the farther it is from the centre, so the selected card stands out.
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
        float offset = width > 0 ? position - (float) paddingLeft / width : position;
        float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, Math.abs(offset));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
