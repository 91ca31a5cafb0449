package nl.qualadex.parkeren.views.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.FontCache;

/**
 * Text in the app's bold font (loaded by FontCache when the app starts).
 */
public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context) {
        super(context);
        applyFont();
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        if (FontCache.boldFont != null) {
            setTypeface(FontCache.boldFont);
        }
    }
}
