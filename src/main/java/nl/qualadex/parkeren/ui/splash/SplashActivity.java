/*
 * Hosts the startup screen and carries out what SplashPresenter asks for: status text, update and
 * exit dialogs, the privacy-consent screen and the jump to later screens. onCreate binds views
 * with ButterKnife, then setupInjection builds the component, injects and attaches the presenter,
 * and either goes straight to proceedToNextScreen when launched with EXTRA_START or starts the
 * startup checks with the current connectivity. Each dialog is kept in a field while shown so
 * repeated requests do not stack copies, and onDestroy clears the presenter and dismisses them.
 */
package nl.qualadex.parkeren.ui.splash;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualadex.data.Connectivity;

import app.di.SplashComponent;
import app.di.SplashInjector;
import injection.BaseView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.permissions.consent.PrivacyConsentActivity;
import nl.qualadex.parkeren.views.component.ProgressWheel;
import nl.qualadex.parkeren.views.custom.CustomPopupDialog;

public class SplashActivity extends BaseActivity implements BaseView<SplashInjector>, SplashView {

    public static PendingIntent createPendingIntent(Context context) {
        // From API 23 on, FLAG_IMMUTABLE is added to FLAG_UPDATE_CURRENT; the request code is
        // fixed at 0, so every call refers to the same pending intent and updates it.
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            flags =  PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        else
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), flags);
    }

    SplashPresenter presenter;
    @BindView(R.id.progress_wheel)
    ProgressWheel mProgressWheel;
    @BindView(R.id.splash_notification_textview)
    TextView notificationView;

    private CustomPopupDialog exitDialog;
    private CustomPopupDialog updateDialog;

    private SplashInjector component;

    private void setupInjection() {
        component = SplashComponent.builder().appComponent(getAppComponent()).build();
        getComponent().injectSplash(this);

        // attachView must come before both branches, because each can call back into the view
        // synchronously.
        presenter.attachView(this);
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_START, false)) {
            presenter.proceedToNextScreen();
        } else {
            // Without EXTRA_START, connectivity is checked here and the presenter decides whether
            // to continue or show a retry message.
            boolean connected = Connectivity.isConnected(this);
            presenter.onConnectivityChecked(connected);
        }
    }

    private static final String EXTRA_START = "SplashActivity.EXTRA_START";

    /**
     * With start set, the new splash skips the startup checks and goes straight to
     * proceedToNextScreen.
     */
    public static void launch(Context context, boolean start) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_START, start);
        context.startActivity(intent);
    }

    @Override
    public void showPrivacyConsent(String title, String message, String buttonText) {
        PrivacyConsentActivity.launch(this, title, message, buttonText);
    }

    @Override
    public void openMainScreen() {
        startPermissionsActivity(this);
    }

    @Override
    public void showUpdateDialog(String title, String badge) {
        // A non-null field means the dialog is already open, so a second request is ignored; the
        // dismiss listener resets the field so a later request can show it again.
        if (updateDialog == null) {
            updateDialog = new CustomPopupDialog.PopupBuilder(this)
                    .setTitle(translations.getTranslation(title))
                    .setMessageText(translations.getTranslation(badge))
                    .setPositiveText(translations.getTranslation("MKB_GeneralInstallNow"))
                    .withOverlay()
                    .withNegativeButton()
                    .setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=nl.qualadex.parkeren")));
                        }
                    })
                    .setNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining the update continues startup with the consent check, which
                            // the presenter runs at most once.
                            presenter.checkPrivacyConsent();
                        }
                    })
                    .setOnDismissListener2(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            updateDialog = null;
                        }
                    })
                    .create();
            updateDialog.show();
        }
    }

    @Override
    public SplashInjector getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetStatusBarColor();
        setContentView(R.layout.activity_splash);
        // Binding precedes setupInjection because the presenter's first calls already write to
        // notificationView.
        ButterKnife.bind(this);
        setupInjection();
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter first ends its subscriptions and drops its view, so late
        // callbacks find no view while the activity is torn down.
        presenter.onClear();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenView(this, getString(R.string.analytics_screen_splash));
    }

    @Override
    public void showConfirm(final String messageTitle, final String messageKey) {
        notificationView.setTextColor(ContextCompat.getColor(this, R.color.red));
    }

    @Override
    public void showErrorCode(int clickCount) {
        // Passes the run count from proceedToNextScreen on to startMapActivity, with true as the
        // last argument.
        startMapActivity(this, clickCount, true);
    }

    @Override
    public void hideLoading() {
        mProgressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mProgressWheel.setVisibility(View.GONE);
    }

    @Override
    public void showExitDialog(String title, String message) {
        if (exitDialog == null) {
            exitDialog = new CustomPopupDialog.PopupBuilder(this)
                    .setTitle(translations.getTranslation(title))
                    .setMessageText(translations.getTranslation(message))
                    .setPositiveText(translations.getTranslation("MKB_GeneralInstallNow"))
                    .withOverlay()
                    .setPositiveClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=nl.qualadex.parkeren")));
                        }
                    })
                    .setOnDismissListener2(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the field first lets a later request build a new dialog;
                            // the home screen is then brought forward, so dismissing sends the app
                            // to the background.
                            exitDialog = null;
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .create();
            exitDialog.show();
        }
    }

    @Override
    public void showToast(String message) {
        // Black resets the red that showConfirm sets.
        notificationView.setTextColor(ContextCompat.getColor(this, R.color.black));
        String translation = translations.getTranslation(message);
        // A translation that is empty or still begins with "MKB_" is not shown; the text view
        // keeps its previous text and hideLoading runs instead. For example,
        // "MKB_GeneralLoadingTitle" is displayed only if it translates to text without that
        // prefix.
        if (!translation.isEmpty() && !translation.startsWith("MKB_")) {
            notificationView.setText(translation);
        } else {
            hideLoading();
        }
    }
}
