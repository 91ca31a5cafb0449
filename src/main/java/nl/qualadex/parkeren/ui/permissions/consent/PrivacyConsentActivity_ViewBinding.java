/*
 * Copies the five consent-screen views from the inflated layout into the activity's fields and
 * nulls them again on unbind. Each lookup is required, so a missing id or a wrong view type fails
 * while this object is being built, instead of leaving a null field.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class PrivacyConsentActivity_ViewBinding implements Unbinder {
  private PrivacyConsentActivity target;

  public PrivacyConsentActivity_ViewBinding(PrivacyConsentActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.privacy_title, "field 'titleView'", TextView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.privacy_text, "field 'textView'", TextView.class);
    target.readMoreBtn = Utils.findRequiredViewAsType(source, R.id.privacy_read_more_btn, "field 'readMoreBtn'", TextView.class);
    target.acceptBtn = Utils.findRequiredViewAsType(source, R.id.privacy_accept_btn, "field 'acceptBtn'", TextView.class);
    target.readMoreIcon = Utils.findRequiredViewAsType(source, R.id.privacy_read_more_btn_icon, "field 'readMoreIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrivacyConsentActivity target = this.target;
    // A second unbind finds the target already cleared by the first call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.textView = null;
    target.readMoreBtn = null;
    target.acceptBtn = null;
    target.readMoreIcon = null;
  }
}
