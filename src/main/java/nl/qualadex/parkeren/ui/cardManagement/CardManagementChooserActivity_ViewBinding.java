/*
 * Fills the bound view fields of a CardManagementChooserActivity from a source view by id, and
 * clears them on unbind. Every lookup is required, so a missing id or a view of the wrong class
 * throws with the field's name. That stops the bind before the later fields are set.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.DividerView;

public class CardManagementChooserActivity_ViewBinding implements Unbinder
{
    private CardManagementChooserActivity target;

    /**
     * If one lookup fails, the fields assigned before it stay set on the activity.
     */
    public CardManagementChooserActivity_ViewBinding(CardManagementChooserActivity target, View source)
    {
        this.target = target;

        target.mAddPassBtn = Utils.findRequiredViewAsType(source, R.id.chooser_add_card_btn, "field 'mAddPassBtn'", TextView.class);
        target.mAddVehBtn = Utils.findRequiredViewAsType(source, R.id.chooser_add_vehicle_btn, "field 'mAddVehBtn'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.chooser_title, "field 'mTitleView'", TextView.class);
        target.mCardImg = Utils.findRequiredViewAsType(source, R.id.chooser_card_img, "field 'mCardImg'", ImageView.class);
        target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.chooser_card_title, "field 'mCardTitle'", TextView.class);
        target.mCardBody = Utils.findRequiredViewAsType(source, R.id.chooser_card_body, "field 'mCardBody'", TextView.class);
        target.mDividerView = Utils.findRequiredViewAsType(source, R.id.chooser_divider, "field 'mDividerView'", DividerView.class);
        target.mVehicleImg = Utils.findRequiredViewAsType(source, R.id.chooser_vehicle_img, "field 'mVehicleImg'", ImageView.class);
        target.mVehicleTitle = Utils.findRequiredViewAsType(source, R.id.chooser_vehicle_title, "field 'mVehicleTitle'", TextView.class);
        target.mVehicleBody = Utils.findRequiredViewAsType(source, R.id.chooser_vehicle_body, "field 'mVehicleBody'", TextView.class);
        target.mVehicleGroup = Utils.findRequiredViewAsType(source, R.id.chooser_vehicle_group, "field 'mVehicleGroup'", Group.class);
        // Bound as a plain View, since only a click listener is set on it.
        target.mCloseBtn = Utils.findRequiredView(source, R.id.chooser_close_btn, "field 'mCloseBtn'");
    }

    @Override
    public void unbind()
    {
        // Unbind may run only once. A second call throws because target has already been set to
        // null.
        CardManagementChooserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling every field leaves the activity holding no references to these views.
        target.mAddPassBtn = null;
        target.mAddVehBtn = null;
        target.mTitleView = null;
        target.mCardImg = null;
        target.mCardTitle = null;
        target.mCardBody = null;
        target.mDividerView = null;
        target.mVehicleImg = null;
        target.mVehicleTitle = null;
        target.mVehicleBody = null;
        target.mVehicleGroup = null;
        target.mCloseBtn = null;

    }
}
