/*
 * Connects CustomPopupDialog's annotated fields to the views with matching ids under a source
 * view, and clears them again in unbind. The dialog's ButterKnife.bind(this) call reaches this
 * constructor with the window's decor view as source.
 */
package nl.qualadex.parkeren.views.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.component.ProgressWheel;

public class CustomPopupDialog_ViewBinding implements Unbinder {
  private CustomPopupDialog target;

  /**
   * Each lookup throws if its id is missing from the inflated layout. The typed lookups also throw
   * when the view has a different class.
   */
  public CustomPopupDialog_ViewBinding(CustomPopupDialog target, View source) {
    this.target = target;

    target.overlay = Utils.findRequiredView(source, R.id.custom_popup_background_overlay, "field 'overlay'");
    target.background = Utils.findRequiredView(source, R.id.custom_popup_background, "field 'background'");
    target.text = Utils.findRequiredViewAsType(source, R.id.custom_popup_text, "field 'text'", TextView.class);
    target.positiveBtn = Utils.findRequiredViewAsType(source, R.id.custom_popup_text_positive_btn, "field 'positiveBtn'", TextView.class);
    target.neutralBtn = Utils.findRequiredViewAsType(source, R.id.custom_popup_text_neutral_btn, "field 'neutralBtn'", TextView.class);
    target.negativeBtn = Utils.findRequiredViewAsType(source, R.id.custom_popup_text_negative_btn, "field 'negativeBtn'", ImageView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.custom_popup_progress_wheel, "field 'loader'", ProgressWheel.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.custom_popup_title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomPopupDialog target = this.target;
    // Rejects a second unbind, since target has already been set to null. Clearing the fields
    // afterwards releases the dialog's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlay = null;
    target.background = null;
    target.text = null;
    target.positiveBtn = null;
    target.neutralBtn = null;
    target.negativeBtn = null;
    target.loader = null;
    target.titleView = null;
  }
}
