package nl.qualadex.parkeren.views.textviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.FontCache;

/**
 * A text in the app's regular font (the default face while the fonts are not loaded).
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (FontCache.regularFont != null) {
            setTypeface(FontCache.regularFont);
        }
    }
}
