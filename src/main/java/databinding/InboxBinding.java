/*
 * Finds the inbox list and the included toolbar in an inbox layout and keeps them as fields,
 * binding the toolbar view in turn through InboxToolbarBinding. inflate creates the layout and
 * hands it to bind, which fails fast when a required view is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nl.qualadex.parkeren.R;

/**
 * View binding of layout `inbox` (written by hand: this build generates no bindings): the
 * included toolbar and the list of inbox items.
 */
public final class InboxBinding {

    private final LinearLayout rootView;

    public final RecyclerView inboxList;

    public final InboxToolbarBinding toolbarLayout;

    private InboxBinding(LinearLayout rootView, RecyclerView inboxList, InboxToolbarBinding toolbarLayout) {
        this.rootView = rootView;
        this.inboxList = inboxList;
        this.toolbarLayout = toolbarLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static InboxBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters of the root that need a parent are not
        // applied, and the caller must attach the root itself.
        return bind(inflater.inflate(R.layout.inbox, null, false));
    }

    public static InboxBinding bind(View rootView) {
        RecyclerView inboxList = rootView.findViewById(R.id.inbox_list);
        View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        // The message names the list if it is missing, otherwise the toolbar, so when both are
        // missing only the list is reported.
        if (inboxList == null || toolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(inboxList == null ? R.id.inbox_list : R.id.toolbar_layout));
        }
        // The root is cast to LinearLayout, so a layout with any other root type fails here with a
        // ClassCastException.
        return new InboxBinding((LinearLayout) rootView, inboxList, InboxToolbarBinding.bind(toolbarLayout));
    }
}
