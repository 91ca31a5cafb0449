/*
 * Connects the activity's package-private view fields to views in the source by id and wires the
 * send button to requestNewPassword. The constructor assigns each required view, and
 * findRequiredView throws when an id is missing. unbind reverses this by nulling each field and
 * removing the click listener. It may run only once, because a second call finds the target
 * already cleared and throws.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  private ForgotPasswordActivity target;

  /**
   * Holds the send button so unbind can remove its click listener after the typed field is
   * cleared.
   */
  private View postBtnView;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.forgot_password_pass_edittext, "field 'mCardNumber'", EditText.class);
    target.mCardNumberError = Utils.findRequiredViewAsType(source, R.id.forgot_password_pass_error, "field 'mCardNumberError'", RelativeLayout.class);
    target.mNotificationView = Utils.findRequiredViewAsType(source, R.id.forgot_password_notification, "field 'mNotificationView'", TextView.class);
    // The button is found once as a plain View because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.forgot_password_layout_btn, "field 'mPostBtn' and method 'requestNewPassword'");
    target.mPostBtn = Utils.castView(view, R.id.forgot_password_layout_btn, "field 'mPostBtn'", TextView.class);
    postBtnView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive right after one it has
    // handled, so a rapid double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestNewPassword();
      }
    });
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.forgot_password_subtitle, "field 'mSubtitleView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.forgot_password_top_title, "field 'mTitleView'", TextView.class);
    target.mCardPrefixView = Utils.findRequiredViewAsType(source, R.id.forgot_password_profile_number_text, "field 'mCardPrefixView'", TextView.class);
    target.mForgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgot_password_layout_cancel_btn, "field 'mForgotPasswordBtn'", ImageView.class);
    target.mPassIndicator = Utils.findRequiredViewAsType(source, R.id.forgot_password_pass_indicator, "field 'mPassIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be cleared after this.target is set to null.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the null check above.
    this.target = null;

    target.mCardNumber = null;
    target.mCardNumberError = null;
    target.mNotificationView = null;
    target.mPostBtn = null;
    target.mSubtitleView = null;
    target.mTitleView = null;
    target.mCardPrefixView = null;
    target.mForgotPasswordBtn = null;
    target.mPassIndicator = null;

    // Removing the listener drops the listener's reference to the activity held by the button.
    postBtnView.setOnClickListener(null);
    postBtnView = null;
  }
}
