/*
 * Binds the toolbar layout's root to its Toolbar and title. bind looks up both ids and throws
 * before construction when either is absent, so the fields are never null. There is no inflate
 * method, so callers bind a view that already exists.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import nl.qualadex.parkeren.R;

/**
 * View binding of layout `inbox_toolbar` (written by hand), the toolbar that `inbox` includes:
 * the toolbar and its centred title.
 */
public final class InboxToolbarBinding {

    private final FrameLayout rootView;

    public final Toolbar toolbar;

    public final TextView title;

    private InboxToolbarBinding(FrameLayout rootView, Toolbar toolbar, TextView title) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static InboxToolbarBinding bind(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        TextView title = rootView.findViewById(R.id.title);
        if (toolbar == null || title == null) {
            // When both views are missing, only the toolbar's id is named, because the ternary
            // tests toolbar first.
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(toolbar == null ? R.id.toolbar : R.id.title));
        }
        return new InboxToolbarBinding((FrameLayout) rootView, toolbar, title);
    }
}
