/*
 * Loads typefaces from app assets by path and keeps them in a static map, so each font file is
 * read once per process. loadFonts fills the public static fields with five weights and adds a
 * sixth to the cache only.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {
    public static Typeface blackFont, boldFont, lightFont, mediumFont, regularFont;

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface loadTypeface(final Context context, final String s) {
        // The lock covers both the check and the put, so two threads cannot both create the same
        // typeface.
        synchronized (cache) {
            if (!cache.containsKey(s)) {
                try {
                    cache.put(s, Typeface.createFromAsset(context.getAssets(), s));
                } catch (final Exception e) {
                    e.printStackTrace();
                    // A failed load caches nothing, so a later call for the same path tries again.
                    return null;
                }
            }
            return cache.get(s);
        }
    }

    public static void loadFonts(final Context context) {
        blackFont = loadTypeface(context, "fonts/Azo-Sans-Black.otf");
        boldFont = loadTypeface(context, "fonts/Azo-Sans-Bold.otf");
        lightFont = loadTypeface(context, "fonts/Azo-Sans-Light.otf");
        mediumFont = loadTypeface(context, "fonts/Azo-Sans-Medium.otf");
        regularFont = loadTypeface(context, "fonts/Azo-Sans-Regular.otf");
        // The result is dropped; this call only stores the thin font in the cache for later
        // loadTypeface calls.
        loadTypeface(context, "fonts/Azo-Sans-Thin.otf");
    }
}
