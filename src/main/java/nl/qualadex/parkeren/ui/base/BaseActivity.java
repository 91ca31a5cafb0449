/*
 * Base for the app's screens. It sends runtime permission requests, Play Services checks and
 * Status resolutions out under fixed request codes, keeps one callback field per kind, and hands
 * each answer back through onRequestPermissionsResult or onActivityResult. It also holds one
 * message dialog and one loading dialog, a sticky notification view and an animated error text
 * looked up in onStart, toolbar and status bar styling, and start methods that hide the keyboard
 * and play a slide-left transition. onCreate must run first: it injects translations from the app
 * component and creates the Handler that timed notifications use. Back presses pop the fragment
 * back stack before the activity itself finishes.
 */
package nl.qualadex.parkeren.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.i18n.Translator;
import app.di.AppComponent;
import app.mvp.BaseResultFragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.about.AboutActivity;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.inbox.InboxActivity;
import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;
import nl.qualadex.parkeren.ui.map.MapActivity;
import nl.qualadex.parkeren.ui.passwordForgot.ForgotPasswordActivity;
import nl.qualadex.parkeren.ui.permissions.PermissionsActivity;
import nl.qualadex.parkeren.ui.settings.SettingsActivity;
import nl.qualadex.parkeren.ui.transactions.TransactionsActivity;
import nl.qualadex.parkeren.ui.webview.WebViewActivity;
import nl.qualadex.parkeren.views.custom.CustomPopupDialog;


public abstract class BaseActivity extends AppCompatActivity {
    // ============
    // VARIABLES
    // ============


    protected Translator translations;
    /**
     * Looked up in onStart from getErrorNotificationId; stays null when that id is -1 or missing
     * from the layout, and showErrorMessage2 then does nothing.
     */
    private TextView errorText;
    /**
     * Looked up in onStart from getStickyNotificationId. Every notification method checks it for
     * null, so layouts without the view silently skip notifications.
     */
    private View notificationView;
    /**
     * Created in onCreate on the main thread; showTimedNotification posts its delayed hide here.
     */
    private Handler handler;
    /**
     * Records the last style applied by setLightToolbar; read back through isToolbarLight.
     */
    private boolean toolbarLight = false;
    /**
     * Only one pending listener is kept per request kind: a second request made before the first
     * is answered replaces the earlier listener.
     */
    private PermissionListener permissionListener = null;
    private LocationPermissionListener locationListener;
    private CallPermissionListener callPermissionListener;
    private ResolutionListener resolutionListener;
    private CustomPopupDialog loadingDialog;
    private CustomPopupDialog messageDialog;

    /**
     * Shared across calls so animateFadeSlide can cancel a running fade before starting a new one.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Receives the outcome of startResolution once request code 10002 returns.
     */
    public interface ResolutionListener {
        void onResolutionSuccess();

        void onResolutionCancelled();
    }

    public interface LocationPermissionListener {
        void onLocationPermissionGranted();

        void onLocationPermissionDenied();
    }

    public interface CallPermissionListener {
        void onCallPermissionGranted();

        void onCallPermissionDenied();
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }
    /**
     * Applies to this activity's pending start, so it must follow startActivity directly; the
     * start methods below do this.
     */
    protected void transitionForward() {
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    protected void transitionBack() {
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
    }

    // ============
    // Google APIs
    // ============
    protected boolean checkPlayServices(boolean isResolvable) {
        // Result code 1292 links the error dialog to the case in onActivityResult that reports
        // whether the user fixed Play Services.
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(this);

        // Any result other than SUCCESS returns false. The dialog is shown only when the error can
        // be resolved by the user and the caller allows it; otherwise there is no further
        // callback.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (api.isUserResolvableError(resultCode)) {
                if (isResolvable) {
                    api.getErrorDialog(this, resultCode, 1292).show();
                }
            }
            return false;
        }
        // On success the hook runs before the method returns true, so subclasses get the same
        // callback here as after a successful dialog fix.
        onPlayServicesAvailable();
        return true;
    }

    // ============
    // Permissions
    // ============
    protected void requestPermissions2(List<String> permissions, PermissionListener listener) {
        // Before Android 6.0, permissions are granted at install, so the listener is told right
        // away and no dialog appears.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Always granted
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }

        // Filter permissions
        List<String> toRequest = filterUngrantedPermissions(permissions);
        // Only missing permissions are asked for. If all are already granted, onGranted runs
        // synchronously and the listener is not stored. An empty input list takes this same path.
        if (!toRequest.isEmpty()) {
            permissionListener = listener;
            // The answer returns under code 6971 in onRequestPermissionsResult.
            requestPermissions(toRequest.toArray(new String[toRequest.size()]),
                    6971);
        } else {
            // Already granted
            if (listener != null) {
                listener.onGranted();
            }
        }
    }

    public void requestLocationPermission(LocationPermissionListener listener) {
        // Code 69 routes the answer to locationListener. When the permission is already held, the
        // listener is called at once and is not stored.
        if (!hasLocationPermission()) {
            locationListener = listener;
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                    69);
        } else {
            if (listener != null) {
                listener.onLocationPermissionGranted();
            }
        }
    }

    public void requestCallPermission(CallPermissionListener listener) {
        // Same pattern as the location request, but under code 70 and tracked in
        // callPermissionListener.
        if (!hasCallPermission()) {
            callPermissionListener = listener;
            ActivityCompat.requestPermissions(this,
                    new String[] {Manifest.permission.CALL_PHONE},
                    70);
        } else {
            if (listener != null) {
                listener.onCallPermissionGranted();
            }
        }
    }

    // ============
    // Listeners
    // ============
    public void startResolution(Status status, ResolutionListener listener) {
        // A null status is ignored, and the listener is neither stored nor called.
        if (status == null) return;

        // Stored before the attempt because the answer arrives later in onActivityResult under
        // code 10002.
        resolutionListener = listener;

        try {
            status.startResolutionForResult(this, 10002);
        } catch (IntentSender.SendIntentException e) {
            // If the resolution intent cannot be sent, this counts as a cancellation. The listener
            // is cleared so it fires only once.
            if (resolutionListener != null) {
                resolutionListener.onResolutionCancelled();
                resolutionListener = null;
            }
        }
    }

    // ============
    // Overrides
    // ============
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills translations through the Dagger-style component; this must happen before any
        // dialog helper is used.
        getAppComponent().injectBaseActivity(this);

        // Created with the thread's looper, so delayed runnables run on the UI thread.
        handler = new Handler();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Find sticky notification this activity
        if (getStickyNotificationId() != -1) {
            notificationView = findViewById(getStickyNotificationId());
        }

        // Find error notification this activity
        if (getErrorNotificationId() != -1) {
            errorText = (TextView) findViewById(getErrorNotificationId());
        }

        // Runs on every start, after both views are resolved.
        onViewsReady();
    }

    @Override
    protected void onDestroy() {
        // The loading and message dialogs are closed here, before the window goes away with
        // super.onDestroy.
        dismissAllDialogs();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) behaves exactly like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Non-forced: the activity finishes only when the fragment back stack is empty.
        handleBackNavigation(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The answer to the Play Services error dialog started in checkPlayServices.
            case 1292:
                if (resultCode == RESULT_OK) {
                    onPlayServicesAvailable();
                } else {
                    onPlayServicesUnavailable();
                }
                break;
            case 10002:
                // Result codes other than OK and CANCELED leave the listener in place and call
                // nothing.
                if (resultCode == RESULT_OK) {
                    // Pass to listener
                    if (resolutionListener != null) {
                        resolutionListener.onResolutionSuccess();
                        // Cleared after use so a later, unrelated result cannot fire the same
                        // listener again.
                        resolutionListener = null;
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    if (resolutionListener != null) {
                        resolutionListener.onResolutionCancelled();
                        resolutionListener = null;
                    }
                }
                break;
            // Any other codes go to the superclass so fragments and the support library still get
            // their results.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 6971:
                // The combined request's outcome depends only on the first entry of grantResults.
                // An empty array, which the platform can deliver when a request is interrupted,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionListener != null) {
                        permissionListener.onGranted();
                    }
                } else {
                    if (permissionListener != null) {
                        permissionListener.onDenied();
                    }
                }
                break;
            // Unlike the other two cases, nothing at all is called when no call listener is
            // stored.
            case 70:
                if (callPermissionListener != null) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        callPermissionListener.onCallPermissionGranted();
                    } else {
                        callPermissionListener.onCallPermissionDenied();
                    }
                }
                break;
            case 69:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (locationListener != null) {
                        locationListener.onLocationPermissionGranted();
                    }
                } else {
                    if (locationListener != null) {
                        locationListener.onLocationPermissionDenied();
                    }
                }
                break;
        }
        // Runs after every request code, including codes not handled above.
        onPermissionsUpdated();
    }

    // ============
    // Overridable
    // ============

    /**
     * Runs after every answer to a permission request.
     */
    protected void onPermissionsUpdated() {
    }


    /**
     * Called from checkPlayServices on success and from onActivityResult when the error dialog
     * returns RESULT_OK.
     */
    protected void onPlayServicesAvailable() {
        // Implement
    }
    protected void onPlayServicesUnavailable() {
        // Implement
    }
    private void onViewsReady() {
    }
    // ============
    // Protected
    // ============
    protected int getStickyNotificationId() {
        return R.id.activity_base_sticky_notification;
    }

    protected int getErrorNotificationId() {
        return R.id.activity_base_error_notification;
    }


    protected Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected boolean isToolbarLight() {
        return toolbarLight;
    }

    protected AppComponent getAppComponent() {
        // Requires the application class to be AndroidApplication; otherwise the cast throws
        // ClassCastException.
        return ((AndroidApplication) getApplication()).getAppComponent();
    }

    protected Translator getMTranslationsRepository() {
        return translations;
    }

    // ============
    // Public
    // ============
    public boolean hasLocationPermission() {
        int status = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCallPermission() {
        int status = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps input order. Duplicates that are not granted stay in the list, and an empty input
     * gives an empty list.
     */
    protected List<String> filterUngrantedPermissions(List<String> permissions) {
        List<String> ungrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(permission);
            }
        }
        return ungrantedPermissions;
    }


    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulled so that a repeat call, or dismissAllDialogs, does nothing.
            loadingDialog = null;
        }
    }

    /**
     * Closes both dialog slots. The notification view and error text are left as they are.
     */
    public void dismissAllDialogs() {
        dismissLoadingDialog();
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    public void hideKeyboardFromFocus() {
        hideKeyboard(getCurrentFocus());
    }

    protected void replaceDialog(String title, String message, DialogInterface.OnDismissListener listener) {
        // Only the loader is closed here; showDialogWithDismiss closes any earlier message dialog
        // itself.
        dismissLoadingDialog();

        // Show new dialog
        showDialogWithDismiss(title, message, listener);
    }

    protected void dismissNotification() {
        // Non-forced, so a notification whose OK button is showing stays visible.
        hideNotification(false);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager;

        // Fallback to current focus
        if (view == null) {
            view = getCurrentFocus();
        }

        if (view != null) {
            manager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // ============
    // Protected (UX)
    // ============

    protected void setupToolbar(int toolbarId, Integer icon, CharSequence text) {
        // The toolbar must exist in the layout, or the next line throws. It is made visible
        // because layouts may start with it hidden.
        Toolbar toolbar = (Toolbar) findViewById(toolbarId);
        toolbar.setVisibility(View.VISIBLE);
        TextView centerText = (TextView) toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The built-in title is turned off, and the text is shown in the centered
        // R.id.toolbar_title view instead. A non-null icon also turns on the up button, which
        // onOptionsItemSelected treats as back.
        if (actionBar != null) {
            // Set default options
            actionBar.setDisplayShowTitleEnabled(false);

            if (icon != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(icon);
            }
        }

        // When text is null, the center view keeps whatever text and visibility it already had.
        if (centerText != null && text != null) {
            centerText.setVisibility(View.VISIBLE);
            centerText.setText(text);
        }
    }

    protected void setLightToolbar(boolean isLight) {
        // Requires both R.id.toolbar and R.id.activity_map_appbar_layout in the current layout;
        // without them the calls below throw.
        final View decorView = findViewById(R.id.toolbar);

        // Textview center text
        TextView centerText = (TextView) decorView.findViewById(R.id.vehicleList_toolbar_licenseplate);

        ActionBar actionBar = getSupportActionBar();

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.activity_map_appbar_layout);
        Context appBarContext = appBarLayout.getContext();

        // The default raised elevation. Only the light branch flattens it to 0, so switching back
        // to dark restores the shadow.
        appBarLayout.setElevation(appBarContext.getResources().getDimensionPixelSize(R.dimen.spacing_50));

        // Read from the toolbar view, so only the light-status-bar bit is changed; all other flags
        // are kept as they were.
        int uiOptions = decorView.getSystemUiVisibility();

        if (isLight) {
            // Center text color
            if (centerText != null) {
                centerText.setTextColor(ContextCompat.getColor(this, R.color.black));
            }

            // Status bar
            setStatusBarColor2(ContextCompat.getColor(this, R.color.white));
            decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            appBarLayout.setElevation(0);
            // Light status bar icons would be invisible on a white bar, so this flag switches the
            // system icons to dark.
            decorView.setSystemUiVisibility(uiOptions | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            // Center text color
            if (centerText != null) {
                centerText.setTextColor(ContextCompat.getColor(this, R.color.white));
            }

            // Status bar
            setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_green_light));
            decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.identity_green_light));
            // Clears just that bit. For example, flags 0x2010 with LIGHT_STATUS_BAR (0x2000)
            // become 0x0010.
            decorView.setSystemUiVisibility(uiOptions & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        // Stored only after the styling is done, so isToolbarLight reflects the look that was
        // actually applied.
        toolbarLight = isLight;
    }

    protected void setStatusBarColor2(int color) {
        // Window.setStatusBarColor exists only from Android 5.0, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.setStatusBarColor(color);
        }
    }

    protected void resetStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void logScreenView(Activity activity, String item) {
        // A null screen name is ignored, and nothing is logged.
        if (item == null) {
            return;
        }

        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, item, null);
    }

    protected void setLayoutMinHeight(ConstraintLayout layout) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 45% of the display height in pixels; for example, a 1920 px tall display gives a minimum
        // of 864 px.
        int layoutHeight = (int) (metrics.heightPixels * .45f);
        layout.setMinHeight(layoutHeight);
    }

    protected void showMessage(String title, Spannable message) {
        // Only one message dialog is kept. Any earlier one is closed first so its reference is not
        // lost, while the loading dialog is left open.
        dismissMessageDialog();

        messageDialog = new CustomPopupDialog.PopupBuilder(this)
                .setTitle(title)
                .withOverlay()
                .setNeutralText(translations.getTranslation("MKB_GeneralOk"))
                .setMessage(message)
                .create();

        messageDialog.show();
    }

    protected void dismissMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }
    }

    /**
     * A message dialog with only the OK button; the listener runs when it closes.
     */
    protected void showDialogWithDismiss(String title, String message, DialogInterface.OnDismissListener listener) {
        // Show message
        showDialogWithButtons(title, message, null, listener, null);
    }

    protected void showDialogWithButtons(String title, String message, String buttonText,
                                         DialogInterface.OnDismissListener onDismissListener,
                                         View.OnClickListener positiveListener) {
        // Replaces any open message dialog. The positive button text and listener pass straight to
        // the builder.
        dismissMessageDialog();

        messageDialog = new CustomPopupDialog.PopupBuilder(this)
                .setTitle(title)
                .setMessageText(message)
                .withOverlay()
                .setNeutralText(translations.getTranslation("MKB_GeneralOk"))
                .setPositiveText(buttonText)
                .setPositiveClickListener(positiveListener)
                .setOnDismissListener2(onDismissListener)
                .create();

        messageDialog.show();
    }

    public void showAlert(String title, String message) {
        showDialogWithButtons(title, message, null, null, null);
    }

    public Context getContext() {
        return this;
    }

    public void showDialogWithListener(String message, String positiveText, boolean showCancel,
                                       View.OnClickListener listener) {
        // Same replacement rule as the other message dialogs. The title is always null, and
        // showCancel decides whether the negative button is visible.
        dismissMessageDialog();

        messageDialog = new CustomPopupDialog.PopupBuilder(this)
                .setTitle(null)
                .setMessageText(message)
                .withOverlay()
                .setNeutralText(translations.getTranslation("MKB_GeneralOk"))
                .setPositiveText(positiveText)
                .setNegativeButtonVisible(showCancel)
                .setPositiveClickListener(listener)
                .setOnDismissListener2(null)
                .create();
        messageDialog.show();
    }

    public void showProgressDialog() {
        // Dismiss all dialogs
        dismissAllDialogs();

        // Show loader dialog
        if (loadingDialog == null) {
            loadingDialog = new CustomPopupDialog.PopupBuilder(this)
                    .withOverlay()
                    .withLoader()
                    .setCancelable2(false)
                    .create();

            loadingDialog.show();
        }
    }

    protected void showTimedNotification(String message, int duration) {
        // Show notification
        showNotification3(message);

        // Hide with timer
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (notificationView != null) {
                    notificationView.setVisibility(View.GONE);
                }
            }
        }, duration);
    }

    protected void showNotificationWithAction(String message, View.OnClickListener clickListener) {
        // Show notification
        showNotification3(message);

        // Add action
        if (clickListener != null && notificationView != null) {
            TextView textView = (TextView) notificationView.findViewById(R.id.notification_layout_button_ok);
            textView.setText(translations.getTranslation("MKB_GeneralOk"));
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(clickListener);
        }
    }

    protected void showNotification3(String message) {
        if (notificationView != null) {
            TextView textView = (TextView) notificationView.findViewById(R.id.notification_layout_text);

            textView.setText(message);
            notificationView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideNotification(boolean force) {
        if (notificationView != null) {
            TextView button = (TextView) notificationView.findViewById(R.id.notification_layout_button_ok);

            // A visible OK button keeps the notification on screen unless force is set. For
            // example, force=false with the button visible does nothing, while force=true hides
            // both the notification and the button.
            if (button == null || button.getVisibility() == View.GONE || force) {
                notificationView.setVisibility(View.GONE);
            }

            // Hide button
            if (button != null && force) {
                button.setVisibility(View.GONE);
            }
        }
    }

    protected void showErrorMessage2(String text) {
        // Show animated error message
        if (errorText != null) {
            // The argument is a translation key, not display text.
            errorText.setText(translations.getTranslation(text));
            // Slides from one view height above its resting place down to 0, then back up. For a
            // 48 px tall view: -48 to 0 while fading in, then 0 to -48 over 3000 ms while fading
            // out.
            animateFadeSlide(errorText, 0, errorText.getMeasuredHeight() * -1);
        }
    }

    protected void animateFadeSlide(final View view, float newY, float oldY) {
        if (view == null) {
            return;
        }

        // Show view
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        // Cancel current animations
        animatorSet.cancel();
        animatorSet = new AnimatorSet();

        // Interpolator
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

        // Set fade in/out animation
        Animator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeIn.setInterpolator(decelerateInterpolator);
        Animator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setInterpolator(decelerateInterpolator);
        fadeOut.setDuration(3000);

        // Set slide in/out animation
        ObjectAnimator slideIn = new ObjectAnimator();
        slideIn.setInterpolator(decelerateInterpolator);
        ObjectAnimator slideOut = new ObjectAnimator();
        slideOut.setInterpolator(decelerateInterpolator);
        slideOut.setDuration(3000);

        slideIn.setPropertyName("translationY");
        slideOut.setPropertyName("translationY");

        slideIn.setFloatValues(oldY, newY);
        slideOut.setFloatValues(newY, oldY);

        slideIn.setTarget(view);
        slideOut.setTarget(view);

        // Start
        animatorSet.play(fadeIn).with(slideIn);
        // The outward pair starts only once fadeIn ends, so the message stays fully shown for a
        // moment before leaving.
        animatorSet.play(fadeOut).with(slideOut).after(fadeIn);
        animatorSet.start();
    }

    /**
     * The view slides out to the top first, and replaceWith is removed only once that animation
     * ends; no fragment is added in its place.
     */
    public void animateAndReplaceFragment(final View view, final Fragment replaceWith) {
        final Animation slideExitToTop = AnimationUtils.loadAnimation(this, R.anim.slide_exit_to_top);
        // The XML duration is overridden with the platform's medium animation time.
        slideExitToTop.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        slideExitToTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // commit throws IllegalStateException if the activity state is already saved; the
                // error is printed and the fragment stays.
                try {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_enter_from_top, R.anim.slide_exit_to_top)
                            .remove(replaceWith)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(slideExitToTop);
    }

    public void replaceFragment(int viewId, Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(fragment.getTag())
                .replace(viewId, fragment)
                .commit();
    }

    // ============
    // Public (Navigation)
    // ============
    public void startAboutActivity(Context context, String licensePlate) {
        // Each start method hides the keyboard, checks for a null context, starts the screen and
        // then applies the forward slide to this activity.
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(AboutActivity.newIntent(context, licensePlate));
            transitionForward();
        }
    }

    public void startCardManagementActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(new Intent(context, CardManagementActivity.class));
            transitionForward();
        }
    }

    public void startForgotPasswordActivity(Context context, String username, String password,
                                            int coloredStringId, int stringId) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(ForgotPasswordActivity.createIntent(context, username, password,
                    coloredStringId, stringId));
            transitionForward();
        }
    }

    public void startInboxActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(new Intent(context, InboxActivity.class));
            transitionForward();
        }
    }

    public void startMapActivity(Context context, int flags, boolean viaDynamicLink) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(MapActivity.Companion.notificareIntent(context, flags,
                    viaDynamicLink));
            transitionForward();
        }
    }

    public void startMapActivityWithFlags(Context context, boolean flags) {
        hideKeyboardFromFocus();

        if (context != null) {
            Intent intent = MapActivity.Companion.newIntent(context);

            // A true flag clears the task, so the map becomes the only activity and back leaves
            // the app.
            if (flags) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            transitionForward();
        }
    }

    public void startMultiLoginActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            MultiLoginActivity.launch(context);
            transitionForward();
        }
    }

    public void startMultiLoginFromDialog(Context context) {
        // Unlike the other starters, this neither hides the keyboard, checks for null nor plays a
        // transition.
        MultiLoginActivity.launch(context);
    }

    public void startMultiLoginForResult(Activity activity, int requestCode) {
        hideKeyboardFromFocus();

        if (activity != null) {
            // The result returns to the given activity under requestCode; when that is this
            // activity, the start goes through the overridden startActivityForResult above.
            activity.startActivityForResult(new Intent(activity, MultiLoginActivity.class), requestCode);
            transitionForward();
        }
    }

    public void startMultiLoginWithUser(Context context, String username) {
        hideKeyboardFromFocus();

        if (context != null) {
            MultiLoginActivity.launchWithDeepLink(context, username);
            transitionForward();
        }
    }

    public void startPermissionsActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(new Intent(context, PermissionsActivity.class));
            transitionForward();
        }
    }

    public void startSettingsActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(new Intent(context, SettingsActivity.class));
            transitionForward();
        }
    }

    public void startTransactionsActivity(Context context) {
        hideKeyboardFromFocus();

        if (context != null) {
            context.startActivity(new Intent(context, TransactionsActivity.class));
            transitionForward();
        }

    }

    public void startWebViewActivity(Context context, String url) {
        if (context != null) {
            // The intent is built with this activity, while context only starts it and must be
            // non-null.
            context.startActivity(WebViewActivity.newIntent(this, url));
            transitionForward();
        }
    }

    // ============
    // Protected (Navigation)
    // ============
    protected void navigateBack() {
        // Requires at least one back stack entry; getBackStackEntryAt(count - 1) is the top entry.
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
        String tag = backStackEntry.getName();

        // Try found fragment from stack
        Fragment lastFragment = findFragmentByTag(tag);

        // Found fragment
        if (lastFragment != null && lastFragment instanceof BaseResultFragment) {
            // Pop and result
            ((BaseResultFragment) lastFragment).popBack();
        } else {
            // Pop back with transitions
            getSupportFragmentManager().popBackStack();
        }
    }

    protected void handleBackNavigation(boolean force) {
        // && binds tighter than ||. Forced, the activity finishes when exactly one entry remains;
        // not forced, only when none remain. For example, with one entry, back pops the fragment,
        // while handleBackNavigation(true) closes the screen.
        if (force && getSupportFragmentManager().getBackStackEntryCount() == 1 ||
                !force && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
            // Plays the right-slide exit that matches transitionForward's entry.
            transitionBack();
        } else {
            navigateBack();
        }
    }
}
