package ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import nl.qualadex.parkeren.R;

/**
 * Tints drawables and shows or hides the soft keyboard for an input field.
 */
public final class DrawableTint {

    private DrawableTint() {
    }

    /**
     * A tinted copy; the drawable passed in, and others loaded from the same resource, keep their
     * colour.
     */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }

    public static Drawable getTintedDrawable(Resources resources, @DrawableRes int drawableId, @ColorRes int colorId) {
        return tint(ResourcesCompat.getDrawable(resources, drawableId, null), ResourcesCompat.getColor(resources, colorId, null));
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Gives the field's text cursor the accent colour. Before Android 10 the cursor can't be set
     * from code, and it keeps the theme's colour.
     */
    public static void tintCursor(Activity activity, EditText editText) {
        if (editText == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        Drawable cursor = editText.getTextCursorDrawable();
        if (cursor != null) {
            editText.setTextCursorDrawable(tint(cursor, ResourcesCompat.getColor(activity.getResources(), R.color.colorAccent, null)));
        }
    }
}
