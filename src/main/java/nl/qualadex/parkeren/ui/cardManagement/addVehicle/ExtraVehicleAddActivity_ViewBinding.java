/*
 * Fills the add-vehicle activity's five view fields by looking each one up by id in a source view,
 * and clears them again on unbind. Every lookup is required, so the layout must hold all five ids
 * with matching view types.
 */
package nl.qualadex.parkeren.ui.cardManagement.addVehicle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class ExtraVehicleAddActivity_ViewBinding implements Unbinder {

    private ExtraVehicleAddActivity activity;

    public ExtraVehicleAddActivity_ViewBinding(ExtraVehicleAddActivity target, View source) {
        this.activity = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.mLicenseplateTitle           = Utils.findRequiredViewAsType(source, R.id.licenseplate_title, "field 'mLicenseplateTitle'", TextView.class);
        target.mLicenseplateInstruction     = Utils.findRequiredViewAsType(source, R.id.licenseplate_instruction, "field 'mLicenseplateInstruction'", TextView.class);
        target.mLicenseplateEdittext        = Utils.findRequiredViewAsType(source, R.id.licenseplate_edittext, "field 'mLicenseplateEdittext'", EditText.class);
        target.mLicenseplateRegisterBtn     = Utils.findRequiredViewAsType(source, R.id.licenseplate_register_btn, "field 'mLicenseplateRegisterBtn'", TextView.class);
        target.mCloseBtn                    = Utils.findRequiredViewAsType(source, R.id.licenseplate_close_btn, "field 'mCloseBtn'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExtraVehicleAddActivity target = activity;

        // A second unbind throws, because the first one sets activity to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling the fields lets the activity's views be released once the binding is undone.
        target.mLicenseplateTitle       = null;
        target.mLicenseplateInstruction = null;
        target.mLicenseplateEdittext    = null;
        target.mLicenseplateRegisterBtn = null;
        target.mCloseBtn                = null;
    }
}
