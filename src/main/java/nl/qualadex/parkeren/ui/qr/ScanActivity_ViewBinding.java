/*
 * Copies the scan frame, cancel button and instruction text into ScanActivity and nulls them on
 * unbind. The cancel button is looked up as a plain View, while the other two are checked against
 * their types. A missing id fails while this object is being built.
 */
package nl.qualadex.parkeren.ui.qr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.scanFrame = Utils.findRequiredViewAsType(source, R.id.scan_frame, "field 'scanFrame'", FrameLayout.class);
    target.cancelBtn = Utils.findRequiredView(source, R.id.scan_cancel_btn, "field 'cancelBtn'");
    target.scanText = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'scanText'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanFrame = null;
    target.cancelBtn = null;
    target.scanText = null;
  }
}
