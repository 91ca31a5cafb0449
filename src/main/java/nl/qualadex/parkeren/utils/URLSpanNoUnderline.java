package nl.qualadex.parkeren.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * a span can be added to an HTML text; draws the link without underline
 */
public class URLSpanNoUnderline
        extends URLSpan
{
    public URLSpanNoUnderline(String url)
    {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This runs after the default link styling, so only the underline is removed and the link
        // color stays.
        ds.setUnderlineText(false);
    }
}
