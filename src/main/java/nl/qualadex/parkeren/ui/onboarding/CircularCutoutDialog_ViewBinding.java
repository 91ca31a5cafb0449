/*
 * Looks up the view with id cutout in the given source as a CircularCutoutView; ButterKnife's
 * findRequiredViewAsType throws IllegalStateException when that view is missing or has another
 * type.
 */
package nl.qualadex.parkeren.ui.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class CircularCutoutDialog_ViewBinding implements Unbinder {
  public CircularCutoutDialog_ViewBinding(final CircularCutoutDialog target, View source) {
    // The dialog has no field to hold the found view.
    CircularCutoutView cutoutView = Utils.findRequiredViewAsType(source, R.id.cutout, "field 'cutoutView'", CircularCutoutView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
