/*
 * Binds an inflated inbox row to typed view fields. inflate inflates the row layout and hands its
 * root to bind, which looks up each required child by id and throws before construction if one is
 * absent. The constructor is private, so every instance comes from bind with all five views
 * non-null. The root is kept for getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import nl.qualadex.parkeren.R;

/**
 * View binding of layout `inbox_item` (written by hand): the row's content (title, message,
 * date), which a swipe slides aside to show the delete button under it.
 */
public final class InboxItemBinding {

    private final FrameLayout rootView;

    public final View content;

    public final TextView title;

    public final TextView message;

    public final TextView date;

    public final TextView delete;

    private InboxItemBinding(FrameLayout rootView, View content, TextView title, TextView message, TextView date, TextView delete) {
        this.rootView = rootView;
        this.content = content;
        this.title = title;
        this.message = message;
        this.date = date;
        this.delete = delete;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static InboxItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.inbox_item, parent, attachToParent));
    }

    public static InboxItemBinding bind(View rootView) {
        // The order of ids fixes the order of views below: views[0] is content and views[4] is
        // delete. Adding an id means changing both this array and the constructor call.
        int[] ids = {R.id.content, R.id.title, R.id.message, R.id.date, R.id.delete};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing id and names it by its resource name, so
                // later ids are not checked.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts expect the root to be a FrameLayout and title, message, date and delete to be
        // TextViews; any other type throws ClassCastException here.
        return new InboxItemBinding((FrameLayout) rootView, views[0], (TextView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4]);
    }
}
