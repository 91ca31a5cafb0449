package nl.qualadex.parkeren.views.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.FontCache;

/**
 * A text in the app's bold font (the plain bold face while the fonts are not loaded).
 */
public class TextViewBold extends AppCompatTextView {

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (FontCache.boldFont != null) {
            setTypeface(FontCache.boldFont);
        }
    }
}
