/*
 * Binds SplashActivity's notificationView and mProgressWheel from the given root view and clears
 * them again on unbind.
 */
package nl.qualadex.parkeren.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.component.ProgressWheel;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity activity;

    public SplashActivity_ViewBinding(SplashActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws an exception naming the field when the id is absent or of another
        // type, so a layout mismatch shows up at bind time.
        activity.notificationView = Utils.findRequiredViewAsType(source, R.id.splash_notification_textview, "field 'notificationView'", TextView.class);
        activity.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    }

    @Override
    public void unbind() {
        SplashActivity a = this.activity;
        // A second unbind throws, because the first one set activity to null.
        if (a == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        a.notificationView = null;
        a.mProgressWheel = null;
    }
}
