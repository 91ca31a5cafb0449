/*
 * Assigns each bound view field of a CardManagementActivity by looking up its id under a source
 * view, and clears the fields again on unbind. A lookup throws, naming the field, when a required
 * view is missing or has the wrong type.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarel.PageIndicatorView;

import nl.qualadex.parkeren.R;

public class CardManagementActivity_ViewBinding implements Unbinder
{
    private CardManagementActivity target;

    public CardManagementActivity_ViewBinding(CardManagementActivity target, View source)
    {
        this.target = target;

        target.mNotificationsHolder = Utils.findRequiredViewAsType(source, R.id.activity_map_notification_holder, "field 'mNotificationsHolder'", LinearLayout.class);
        target.managementCarList = Utils.findRequiredViewAsType(source, R.id.management_list, "field 'managementCarList'", RecyclerView.class);
        target.cardCarousel = Utils.findRequiredViewAsType(source, R.id.card_carousel, "field 'cardCarousel'", ConstraintLayout.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.card_carousel_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
        // Bound as a plain View, which is enough for the click listener set in selectCard.
        target.mAddPassBtn = Utils.findRequiredView(source, R.id.management_list_add_btn, "field 'mAddPassBtn'");
        target.mAddPassTxt = Utils.findRequiredViewAsType(source, R.id.management_list_add_txt, "field 'mAddPassTxt'",TextView.class);
    }

    @Override
    public void unbind()
    {
        // Unbind works only once, and a second call throws. It drops the target and nulls each
        // field so the activity no longer holds the views.
        CardManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mNotificationsHolder = null;
        target.managementCarList = null;
        target.cardCarousel = null;
        target.mPageIndicator = null;
        target.mAddPassBtn = null;
        target.mAddPassTxt = null;
    }
}
