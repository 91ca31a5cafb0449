/*
 * Shows a privacy consent screen whose body text, consent id and read-more URL all come from
 * intent extras. Accepting passes the id to the presenter, and an accepted result opens the splash
 * screen. onCreate first builds the component and injects the translator and presenter, then
 * attaches the view, inflates and binds the layout, and fills the views in onViewsReady. That
 * order matters because onViewsReady reads both the injected translator and the bound views. The
 * presenter is cleared in onDestroy.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import injection.BaseView;
import app.di.PrivacyConsentComponent;
import app.di.PrivacyConsentInjector;
import app.i18n.Translator;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;
import nl.qualadex.parkeren.ui.splash.SplashActivity;

public class PrivacyConsentActivity extends BaseActivity implements PrivacyConsentView, BaseView<PrivacyConsentInjector> {
    @BindView(R.id.privacy_title)
    TextView titleView;
    @BindView(R.id.privacy_text)
    TextView textView;
    @BindView(R.id.privacy_read_more_btn)
    TextView readMoreBtn;
    @BindView(R.id.privacy_accept_btn)
    TextView acceptBtn;
    @BindView(R.id.privacy_read_more_btn_icon)
    ImageView readMoreIcon;

    /**
     * Written by PrivacyConsentInjector rather than by the view binder, which is why both fields
     * are package-private.
     */
    Translator translator;
    PrivacyConsentPresenter presenter;

    private static final String EXTRA_TEXT_ID = "PrivacyConsentActivity.EXTRA_TEXT_ID";
    private static final String EXTRA_TEXT_VALUE = "PrivacyConsentActivity.EXTRA_TEXT_VALUE";
    private static final String EXTRA_URL = "PrivacyConsentActivity.EXTRA_URL";
    /**
     * Built in onCreate and returned by getComponent, which onCreate then uses to inject this
     * activity.
     */
    private PrivacyConsentInjector component;

    /**
     * All three extras must be put here, because onViewsReady checks each key with hasExtra and
     * finishes the screen at once if any key is absent.
     */
    public static void launch(Context context, String textId, String textValue, String url) {
        Intent intent = new Intent(context, PrivacyConsentActivity.class);
        intent.putExtra(EXTRA_TEXT_ID, textId);
        intent.putExtra(EXTRA_TEXT_VALUE, textValue);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public PrivacyConsentInjector getComponent() {
        return component;
    }

    @Override
    public void openSplash() {
        SplashActivity.launch(this, true);
    }

    /**
     * Needs the views bound and the translator injected before it runs. An intent missing any of
     * the three keys closes the screen with nothing shown.
     */
    public void onViewsReady() {
        if (getIntent() == null
                || !getIntent().hasExtra(EXTRA_TEXT_ID)
                || !getIntent().hasExtra(EXTRA_TEXT_VALUE)
                || !getIntent().hasExtra(EXTRA_URL)
        ) {
            finish();
            return;
        }

        String textId = getIntent().getStringExtra(EXTRA_TEXT_ID);
        String textValue = getIntent().getStringExtra(EXTRA_TEXT_VALUE);
        String url = getIntent().getStringExtra(EXTRA_URL);

        VectorDrawableCompat readMoreIconBackground = VectorDrawableCompat.create(getResources(), R.drawable.shape_brand_background, null);
        readMoreIcon.setBackground(readMoreIconBackground);

        // The title and both button labels are looked up by translation key, while the body is
        // shown exactly as the caller passed it.
        titleView.setText(translator.getTranslation("MKB_GDPRTitle"));
        textView.setText(textValue);
        readMoreBtn.setText(translator.getTranslation("MKB_GDPRReadMore"));
        acceptBtn.setText(translator.getTranslation("MKB_GDPRConsent"));

        // The captured textId is the same id the screen was launched with, so the acceptance
        // refers to the text that was displayed.
        acceptBtn.setOnClickListener(v -> presenter.acceptConsent(textId));

        // A single listener is shared by the label and the icon, so both open the same URL.
        View.OnClickListener openWebView = (v) -> startWebViewActivity(this, url);
        readMoreBtn.setOnClickListener(openWebView);
        readMoreIcon.setOnClickListener(openWebView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component must exist before getComponent is called on the next line.
        component = PrivacyConsentComponent.builder()
                .appComponent(getAppComponent())
                .build();
        getComponent().injectPrivacyConsent(this);
        // acceptConsent calls the view without a null check, so the view is attached before any
        // button is wired.
        presenter.attachView(this);

        transitionForward();
        setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_beige_light));
        // The layout is inflated before ButterKnife.bind, because binding looks up views in the
        // inflated layout.
        setContentView(R.layout.activity_privacy_consent);
        ButterKnife.bind(this);
        onViewsReady();
    }

    @Override
    public void showConfirm(String title, String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onClear disposes the use case and drops the view, so a result that arrives later no
        // longer touches this screen.
        presenter.onClear();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
        // Dismisses the progress dialog and then any other open dialogs.
        dismissAllDialogs();
    }
}
