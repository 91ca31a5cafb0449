/*
 * Connects PincodeView's annotated fields to views found by id under the given source, and clears
 * them again in unbind. A missing id makes the lookup throw, and the typed lookup also checks that
 * the edit field is an EditText.
 */
package nl.qualadex.parkeren.views.custom;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class PincodeView_ViewBinding implements Unbinder {
  private PincodeView target;

  /**
   * PincodeView.setupViews reaches this through ButterKnife.bind(this), passing the view itself as
   * source.
   */
  public PincodeView_ViewBinding(PincodeView target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.pincode_field_edit_view, "field 'textView'", EditText.class);
    target.background = Utils.findRequiredView(source, R.id.pincode_background_border, "field 'background'");
    target.field1 = Utils.findRequiredView(source, R.id.pincode_field_1, "field 'field1'");
    target.field2 = Utils.findRequiredView(source, R.id.pincode_field_2, "field 'field2'");
    target.field3 = Utils.findRequiredView(source, R.id.pincode_field_3, "field 'field3'");
    target.field4 = Utils.findRequiredView(source, R.id.pincode_field_4, "field 'field4'");
    target.progressIndicator = Utils.findRequiredView(source, R.id.pincode_progress_indicator, "field 'progressIndicator'");
  }

  @Override
  public void unbind() {
    PincodeView target = this.target;
    // Rejects a second unbind, since target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.background = null;
    target.field1 = null;
    target.field2 = null;
    target.field3 = null;
    target.field4 = null;
    target.progressIndicator = null;
  }
}
