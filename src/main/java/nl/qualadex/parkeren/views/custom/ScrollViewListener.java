/*
 * Callback that LockableScrollView calls after each scroll change, with new and old offsets.
 */
package nl.qualadex.parkeren.views.custom;

import android.widget.ScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
