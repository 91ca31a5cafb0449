/*
 * Lets the user set a password for a card. It collects the card digits typed after a fixed
 * six-digit prefix, the password and its repeat, and hands them to PasswordSetPresenter. The
 * presenter answers through the PasswordSetView callbacks. These may prefill the card digits,
 * unlock the card field, toggle a loading dialog, show a translated error banner or close the
 * screen.
 */
package nl.qualadex.parkeren.ui.passwordset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import injection.BaseView;
import app.i18n.Translator;
import app.di.PasswordSetComponent;
import app.di.PasswordSetInjector;
import watcher.CharCountWatcher;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class PasswordSetActivity extends BaseActivity implements BaseView<PasswordSetInjector>, PasswordSetView {

    /**
     * Package-private so PasswordSetActivityInjector can assign it when injection runs in
     * onCreate.
     */
    PasswordSetPresenter presenter;

    @BindView(R.id.password_set_cancel_btn) ImageView backBtn;

    @BindView(R.id.password_set_error_notification) TextView notificationView;

    @BindView(R.id.password_set_title) TextView headerTitle;
    @BindView(R.id.password_set_subtitle) TextView cardNumberHeader;
    @BindView(R.id.password_set_card_prefix) TextView cardNumberPrefix;
    @BindView(R.id.password_set_pass_edittext) EditText cardNumber;
    @BindView(R.id.password_set_pass_indicator) TextView cardNumberCharCounter;
    @BindView(R.id.password_set_auth_subtitle) TextView passwordHeader;
    @BindView(R.id.password_set_password_field) EditText password;
    @BindView(R.id.password_set_password_repeat_field) EditText passwordRepeat;
    @BindView(R.id.password_set_action_btn) TextView setPasswordBnt;

    private PasswordSetInjector component;

    @Override
    public PasswordSetInjector getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_set);
        // Binding must come after setContentView and before populateTexts and setupListeners use
        // the widget fields.
        ButterKnife.bind(this);
        component = PasswordSetComponent.builder().appComponent(getAppComponent()).build();
        component.injectPasswordSet(this);

        populateTexts(translations);
        setupListeners();
        // The card field starts locked. Only enableInput unlocks it, and the presenter calls that
        // when its vehicle lookup yields no id or fails.
        setCardNumberEnabled(false);

        // Attached last, once the presenter is injected and every widget it may call back into is
        // ready.
        presenter.attachView(this);
    }

    private void setCardNumberEnabled(final boolean enabled) {
        cardNumber.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        // Cleared before teardown so the presenter stops calling back into this screen.
        presenter.onClear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenView(this, getString(R.string.analytics_screen_password_set));
    }

    private void setupListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Allows at most 13 typed digits. With the six-character prefix, that makes the 19
        // characters the presenter requires.
        cardNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
        cardNumber.addTextChangedListener(new CharCountWatcher(13) {
            @Override public void afterChanged(String text) {}

            @Override
            public void onCounterChanged(String text, int charCount, int maxCharCount) {
                cardNumberCharCounter.setText(charCount + "/" + maxCharCount);

                if (cardNumberCharCounter.getVisibility() != View.VISIBLE) {
                    cardNumberCharCounter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onInputCleared() {
                // INVISIBLE rather than GONE keeps the counter's space, so the layout does not
                // shift when the field is emptied.
                cardNumberCharCounter.setVisibility(View.INVISIBLE);
            }
        });

        setPasswordBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The prefix is added back here, e.g. typed 1234567890123 becomes
                // 3060041234567890123.
                final String cardNumberStr = "306004" + cardNumber.getText().toString();
                final String passwordStr = password.getText().toString();
                final String passwordRepeated = passwordRepeat.getText().toString();

                presenter.setPassword(cardNumberStr, passwordStr, passwordRepeated);
                // Runs whether or not the presenter accepted the input.
                hideKeyboardFromFocus();
            }
        });
    }

    private void populateTexts(final Translator translator) {
        // The prefix is fixed, untranslated text and must match the literal used in the click
        // handler and in setCardNumber.
        cardNumberPrefix.setText("306004");
        headerTitle.setText(translator.getTranslation("MKB_PasswordSetHeader"));
        cardNumberHeader.setText(translator.getTranslation("MKB_PasswordSetCardnumberHeader"));
        cardNumber.setHint(translator.getTranslation("MKB_PasswordSetCardNumberHint"));
        passwordHeader.setText(translator.getTranslation("MKB_PasswordSetPasswordHeader"));
        password.setHint(translator.getTranslation("MKB_PasswordSetPasswordHint"));
        passwordRepeat.setHint(translator.getTranslation("MKB_PasswordSetPasswordRepeatHint"));
        setPasswordBnt.setText(translator.getTranslation("MKB_PasswordSetButtonSetPassword"));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableInput() {
        setCardNumberEnabled(true);
    }

    @Override
    public void showError(final String notificationMessage) {
        showErrorNotification(notificationMessage);
    }

    /**
     * Only ids longer than six characters lose the prefix, e.g. 3060041234567890123 shows as
     * 1234567890123. The field is not unlocked here, so a prefilled number stays read-only.
     */
    @Override
    public void setCardNumber(final String vehicleId) {
        // strip the fixed card prefix, the input field only holds the remaining digits
        final String cardNumberValue = vehicleId.startsWith("306004") && vehicleId.length() > 6 ? vehicleId.substring(6, vehicleId.length()) : vehicleId;

        cardNumber.setText(cardNumberValue);
    }

    /**
     * Opens this screen from the caller with an Intent that carries no extras.
     */
    public static void start(final Activity activity) {
        activity.startActivity(new Intent(activity, PasswordSetActivity.class));
    }

    @Override
    public void setLoading(final boolean loading) {
        if (loading) {
            showProgressDialog();
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * The message is a translation key and is looked up here. The banner is then animated using 0
     * and minus its measured height.
     */
    public void showErrorNotification(String errorMessage) {
        notificationView.setText(translations.getTranslation(errorMessage));
        animateFadeSlide(notificationView, 0, 0 - notificationView.getMeasuredHeight());
    }
}
