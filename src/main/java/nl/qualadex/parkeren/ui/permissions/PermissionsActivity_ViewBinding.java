/*
 * Binds PermissionsActivity's mViewPager field to its view by layout ID, throwing if the view is
 * missing or of another type. unbind sets the field back to null, and a second unbind throws.
 */
package nl.qualadex.parkeren.ui.permissions;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
  private PermissionsActivity target;

  public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.permission_layout_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
