/*
 * Binds each PasswordSetActivity widget field to its view by layout ID and clears those fields
 * again on unbind. ButterKnife.bind(activity) creates an instance of this class.
 */
package nl.qualadex.parkeren.ui.passwordset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class PasswordSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which marks the bindings as cleared.
   */
  private PasswordSetActivity target;

  public PasswordSetActivity_ViewBinding(PasswordSetActivity target, View source) {
    this.target = target;

    // Each lookup requires the ID to exist under source and the view to be of the given class, and
    // throws otherwise. The quoted field name goes into that exception's message.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.password_set_cancel_btn, "field 'backBtn'", ImageView.class);
    target.notificationView = Utils.findRequiredViewAsType(source, R.id.password_set_error_notification, "field 'notificationView'", TextView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.password_set_title, "field 'headerTitle'", TextView.class);
    target.cardNumberHeader = Utils.findRequiredViewAsType(source, R.id.password_set_subtitle, "field 'cardNumberHeader'", TextView.class);
    target.cardNumberPrefix = Utils.findRequiredViewAsType(source, R.id.password_set_card_prefix, "field 'cardNumberPrefix'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.password_set_pass_edittext, "field 'cardNumber'", EditText.class);
    target.cardNumberCharCounter = Utils.findRequiredViewAsType(source, R.id.password_set_pass_indicator, "field 'cardNumberCharCounter'", TextView.class);
    target.passwordHeader = Utils.findRequiredViewAsType(source, R.id.password_set_auth_subtitle, "field 'passwordHeader'", TextView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password_set_password_field, "field 'password'", EditText.class);
    target.passwordRepeat = Utils.findRequiredViewAsType(source, R.id.password_set_password_repeat_field, "field 'passwordRepeat'", EditText.class);
    target.setPasswordBnt = Utils.findRequiredViewAsType(source, R.id.password_set_action_btn, "field 'setPasswordBnt'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordSetActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above.
    this.target = null;

    // After this the activity's widget fields are null, so any later use of them throws a
    // NullPointerException.
    target.backBtn = null;
    target.notificationView = null;
    target.headerTitle = null;
    target.cardNumberHeader = null;
    target.cardNumberPrefix = null;
    target.cardNumber = null;
    target.cardNumberCharCounter = null;
    target.passwordHeader = null;
    target.password = null;
    target.passwordRepeat = null;
    target.setPasswordBnt = null;
  }
}
