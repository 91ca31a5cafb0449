/*
 * Binds the multi-login activity's view fields by id from a source view and reads one spacing
 * dimension into it. Each view lookup is optional, so a layout that lacks an id leaves that field
 * null instead of failing; this lets layouts with different sets of views share the one binding.
 * unbind nulls the twenty-two view fields and marks the binding cleared; the dimension field is
 * left as it was.
 */
package nl.qualadex.parkeren.ui.login.multiLogin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.component.ProgressWheel;
import nl.qualadex.parkeren.views.custom.PincodeView;

public final class MultiLoginActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null means the bindings have been cleared.
     */
    private MultiLoginActivity activity;

    /**
     * source is the root view searched for every id below; the target's fields are written
     * directly, so they must be visible to this class.
     */
    public MultiLoginActivity_ViewBinding(MultiLoginActivity target, View source) {
        this.activity = target;

        // findOptionalViewAsType returns null when no view has the id, but still throws when a
        // view is found with a type other than the class given; code that reads these fields has
        // to allow null.
        target.segmentedLeftView            = Utils.findOptionalViewAsType(source, R.id.segmented_button_left_view, "field 'segmentedLeftView'", CardView.class);
        target.segmentedRightView           = Utils.findOptionalViewAsType(source, R.id.segmented_button_right_view, "field 'segmentedRightView'", CardView.class);
        target.segmentedButtonLeftText      = Utils.findOptionalViewAsType(source, R.id.segmented_button_left_text, "field 'segmentedButtonLeftText'", TextView.class);
        target.segmentedButtonRightText     = Utils.findOptionalViewAsType(source, R.id.segmented_button_right_text, "field 'segmentedButtonRightText'", TextView.class);
        target.passNumberTitle              = Utils.findOptionalViewAsType(source, R.id.login_layout_pass_number_title, "field 'passNumberTitle'", TextView.class);
        target.titleView                    = Utils.findOptionalViewAsType(source, R.id.login_layout_title, "field 'titleView'", TextView.class);
        target.subtitleView                 = Utils.findOptionalViewAsType(source, R.id.login_layout_subtitle, "field 'subtitleView'", TextView.class);
        target.cardPrefixView               = Utils.findOptionalViewAsType(source, R.id.login_layout_card_prefix, "field 'cardPrefixView'", TextView.class);
        // The pass number, password and repeated password are three separate EditText lookups, so
        // any of them can be null on its own.
        target.passView                     = Utils.findOptionalViewAsType(source, R.id.login_layout_pass_edittext, "field 'passView'", EditText.class);
        target.passwordView                 = Utils.findOptionalViewAsType(source, R.id.login_layout_password_field, "field 'passwordView'", EditText.class);
        target.passwordRepeatView           = Utils.findOptionalViewAsType(source, R.id.login_layout_password_repeat_field, "field 'passwordRepeatView'", EditText.class);
        target.passIndicator                = Utils.findOptionalViewAsType(source, R.id.login_layout_pass_indicator, "field 'passIndicator'", TextView.class);
        target.qrBtnView                    = Utils.findOptionalViewAsType(source, R.id.login_layout_qr_btn, "field 'qrBtnView'", ImageView.class);
        target.authSubtitleView             = Utils.findOptionalViewAsType(source, R.id.login_layout_auth_subtitle, "field 'authSubtitleView'", TextView.class);
        // The lookup checks the found view against the custom PincodeView class, so a plain view
        // with this id would throw.
        target.pincodeView                  = Utils.findOptionalViewAsType(source, R.id.login_layout_pincode_view, "field 'pincodeView'", PincodeView.class);
        target.actionBtn                    = Utils.findOptionalViewAsType(source, R.id.login_layout_action_btn, "field 'actionBtn'", TextView.class);
        target.notificationView             = Utils.findOptionalViewAsType(source, R.id.login_layout_error_notification, "field 'notificationView'", TextView.class);
        // Checked against the custom ProgressWheel class in the same way.
        target.passLoader                   = Utils.findOptionalViewAsType(source, R.id.login_layout_pass_loader, "field 'passLoader'", ProgressWheel.class);
        target.forgotPassword               = Utils.findOptionalViewAsType(source, R.id.login_layout_forgot_password, "field 'forgotPassword'", TextView.class);
        target.closeBtn                     = Utils.findOptionalViewAsType(source, R.id.login_layout_cancel_btn, "field 'closeBtn'", ImageView.class);
        target.helpTitle                    = Utils.findOptionalViewAsType(source, R.id.help_title, "field 'helpTitle'", TextView.class);
        target.helpDescription              = Utils.findOptionalViewAsType(source, R.id.help_description, "field 'helpDescription'", TextView.class);

        // Read from the source view's resources in pixels, unrounded, as the animations take it.
        // The value is resolved once at bind time, so it will not follow a later configuration
        // change unless the activity binds again.
        target.fieldTranslationY            = source.getContext().getResources().getDimension(R.dimen.spacing_400);
    }

    @Override
    public void unbind() {
        // Copies the field first so the target can still be cleared after activity is set to null.
        MultiLoginActivity target = this.activity;

        // Calling unbind twice throws, because the first call leaves activity null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Every view field set in the constructor is nulled here, in the same order, so the
        // activity holds no views after unbinding.
        target.segmentedLeftView        = null;
        target.segmentedRightView       = null;
        target.segmentedButtonLeftText  = null;
        target.segmentedButtonRightText = null;
        target.passNumberTitle          = null;
        target.titleView                = null;
        target.subtitleView             = null;
        target.cardPrefixView           = null;
        target.passView                 = null;
        target.passwordView             = null;
        target.passwordRepeatView       = null;
        target.passIndicator            = null;
        target.qrBtnView                = null;
        target.authSubtitleView         = null;
        target.pincodeView              = null;
        target.actionBtn                = null;
        target.notificationView         = null;
        target.passLoader               = null;
        target.forgotPassword           = null;
        target.closeBtn                 = null;
        target.helpTitle                = null;
        target.helpDescription          = null;
    }
}
