/*
 * Finds each annotated view of SettingsActivity in the inflated layout by id and assigns it to the
 * matching field, and unbind later sets the same fields back to null. The constructor runs after
 * the settings layout exists in the view tree, which is why SettingsActivity binds only after
 * inflating its stub. The target reference serves as a one-shot guard: it is kept until unbind and
 * then cleared, so the bindings can be released just once.
 */
package nl.qualadex.parkeren.ui.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsarel.PageIndicatorView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.views.EdgeColorScrollView;

public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; null once unbind has run.
     */
    private SettingsActivity target;

    /**
     * Each lookup fails with an exception naming the field when the id is absent from the source
     * view or its view has a different type, so a renamed or removed layout id shows up at bind
     * time rather than on later use.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        // Fields are assigned one by one; if a later lookup fails, the fields already assigned
        // stay set on the activity.
        target.mEmailFieldLayout = Utils.findRequiredViewAsType(source, R.id.settings_email_edittext_layout, "field 'mEmailFieldLayout'", RelativeLayout.class);
        target.mReminderLayout = Utils.findRequiredViewAsType(source, R.id.settings_email_layout, "field 'mReminderLayout'", RelativeLayout.class);
        target.mNotificationArea = Utils.findRequiredViewAsType(source, R.id.settings_notification_area, "field 'mNotificationArea'", LinearLayout.class);
        target.mSettingsScrollview = Utils.findRequiredViewAsType(source, R.id.settingsScrollView, "field 'mSettingsScrollview'", EdgeColorScrollView.class);
        target.periodDropdown = Utils.findRequiredViewAsType(source, R.id.settings_email_time_period, "field 'periodDropdown'", RelativeLayout.class);
        target.periodText = Utils.findRequiredViewAsType(source, R.id.settings_email_time_period_text, "field 'periodText'", TextView.class);
        target.mSwitchDriveAway = Utils.findRequiredViewAsType(source, R.id.settings_notification_switch_driveaway, "field 'mSwitchDriveAway'", SwitchCompat.class);
        target.mSwitchParkTime = Utils.findRequiredViewAsType(source, R.id.settings_notification_switch_parktime, "field 'mSwitchParkTime'", SwitchCompat.class);
        target.mSwitchEmailReminder = Utils.findRequiredViewAsType(source, R.id.settings_email_switch_longtime, "field 'mSwitchEmailReminder'", SwitchCompat.class);
        target.mSwitchNotificationReminder = Utils.findRequiredViewAsType(source, R.id.settings_notification_switch_longtime, "field 'mSwitchNotificationReminder'", SwitchCompat.class);
        target.mSwitchTariffChanged = Utils.findRequiredViewAsType(source, R.id.settings_notification_tariff_switch, "field 'mSwitchTariffChanged'", SwitchCompat.class);
        target.mAppVerionNumber = Utils.findRequiredViewAsType(source, R.id.settings_app_version, "field 'mAppVerionNumber'", TextView.class);
        target.mTextDriveAway = Utils.findRequiredViewAsType(source, R.id.settings_notifcation_driveaway_text, "field 'mTextDriveAway'", TextView.class);
        target.mTextParktime = Utils.findRequiredViewAsType(source, R.id.settings_notification_text_parktime, "field 'mTextParktime'", TextView.class);
        target.mTextTariffChanged = Utils.findRequiredViewAsType(source, R.id.settings_notification_tariff_text, "field 'mTextTariffChanged'", TextView.class);
        target.mTextLongTime = Utils.findRequiredViewAsType(source, R.id.settings_email_text_longtime, "field 'mTextLongTime'", TextView.class);
        target.mTextNotificationLongTime = Utils.findRequiredViewAsType(source, R.id.settings_notification_text_longtime, "field 'mTextNotificationLongTime'", TextView.class);
        target.mTextPeriod = Utils.findRequiredViewAsType(source, R.id.settings_email_text_period, "field 'mTextPeriod'", TextView.class);
        target.mNotificationTitle = Utils.findRequiredViewAsType(source, R.id.settings_notification_title, "field 'mNotificationTitle'", TextView.class);
        target.mEmailTitle = Utils.findRequiredViewAsType(source, R.id.settings_email_title, "field 'mEmailTitle'", TextView.class);
        target.mEmailField = Utils.findRequiredViewAsType(source, R.id.settings_email_edittext, "field 'mEmailField'", EditText.class);
        target.mEmailHint = Utils.findRequiredViewAsType(source, R.id.settings_email_hint, "field 'mEmailHint'", TextView.class);
        target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.card_carousel_indicator, "field 'mPageIndicator'", PageIndicatorView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.card_carousel_viewpager, "field 'mViewPager'", ViewPager.class);
        // The carousel container, hidden or shown by showCards depending on how many cards exist.
        target.cardCarousel = Utils.findRequiredViewAsType(source, R.id.card_carousel, "field 'cardCarousel'", ConstraintLayout.class);
    }

    /**
     * Releases every view reference so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so even this first call cannot be
        // repeated.
        this.target = null;

        // Every field assigned in the constructor is cleared here, so fields added there need a
        // matching line below.
        target.mEmailFieldLayout = null;
        target.mReminderLayout = null;
        target.mNotificationArea = null;
        target.mSettingsScrollview = null;
        target.periodDropdown = null;
        target.periodText = null;
        target.mSwitchDriveAway = null;
        target.mSwitchParkTime = null;
        target.mSwitchEmailReminder = null;
        target.mSwitchNotificationReminder = null;
        target.mSwitchTariffChanged = null;
        target.mAppVerionNumber = null;
        target.mTextDriveAway = null;
        target.mTextParktime = null;
        target.mTextTariffChanged = null;
        target.mTextLongTime = null;
        target.mTextNotificationLongTime = null;
        target.mTextPeriod = null;
        target.mNotificationTitle = null;
        target.mEmailTitle = null;
        target.mEmailField = null;
        target.mEmailHint = null;
        target.mPageIndicator = null;
        target.mViewPager = null;
        target.cardCarousel = null;
    }
}
