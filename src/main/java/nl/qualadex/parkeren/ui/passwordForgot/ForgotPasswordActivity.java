/*
 * Screen where a user asks for a new password: the launching intent carries a prefix, an
 * identifier, a maximum input length and an input type, and these set up the entry field. onCreate
 * builds the component and attaches the presenter, then binds the views, then may prefill the
 * field, then adds listeners and translated texts, in that order. The send button or the Enter key
 * sends the prefix plus the typed text to the presenter. The presenter answers through
 * showNotification for inline errors or through showErrorDialog, whose dismissal finishes the
 * screen. onDestroy clears the presenter so that later results are not delivered here.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.di.ForgotPasswordComponent;
import app.di.ForgotPasswordInjector;

import validation.EmailValidator;

import injection.BaseView;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class ForgotPasswordActivity extends BaseActivity
        implements BaseView<ForgotPasswordInjector>, PasswordForgotView {

    /**
     * Intent extra keys written by createIntent and read back by the private getters below.
     */
    private static final String EXTRA_CARDNUMBER = "nl.qualadex.parkeren.ui.passwordForgot.extra.cardnumber";
    private static final String EXTRA_DIGITS_AFTER_PREFIX = "nl.qualadex.parkeren.ui.passwordForgot.extra.digits.after.prefix";
    private static final String EXTRA_INPUT_TYPE = "nl.qualadex.parkeren.ui.passwordForgot.extra.input.type";
    private static final String EXTRA_PREFIX = "nl.qualadex.parkeren.ui.passwordForgot.extra.prefix";

    /**
     * Null until injectDependencies runs, so getComponent returns null before onCreate.
     */
    private ForgotPasswordInjector component;

    /**
     * The bound fields are package-private because the generated binding class assigns them
     * directly and clears them on unbind.
     */
    @BindView(R.id.forgot_password_pass_edittext)
    EditText mCardNumber;
    @BindView(R.id.forgot_password_pass_error)
    RelativeLayout mCardNumberError;

    @BindView(R.id.forgot_password_notification)
    TextView mNotificationView;
    @BindView(R.id.forgot_password_layout_btn)
    TextView mPostBtn;

    @BindView(R.id.forgot_password_subtitle)
    TextView mSubtitleView;
    @BindView(R.id.forgot_password_top_title)
    TextView mTitleView;

    @BindView(R.id.forgot_password_profile_number_text)
    TextView mCardPrefixView;

    @BindView(R.id.forgot_password_layout_cancel_btn)
    ImageView mForgotPasswordBtn;

    @BindView(R.id.forgot_password_pass_indicator)
    TextView mPassIndicator;

	/**
	 * Package-private so PasswordPresenterInjector can assign it during injection.
	 */
	PasswordForgotPresenter presenter;

    /**
     * The email argument is stored under the card-number key, so getCardNumber later returns this
     * value.
     */
    public static Intent createIntent(
            Context context,
            String email,
            String prefix,
            int digits_after_prefix,
            int input_type) {
        final Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(EXTRA_CARDNUMBER, email);
        intent.putExtra(EXTRA_PREFIX, prefix);
        intent.putExtra(EXTRA_DIGITS_AFTER_PREFIX, digits_after_prefix);
        intent.putExtra(EXTRA_INPUT_TYPE, input_type);
        return intent;
    }

    /**
     * Returns null when the intent has no such extra.
     */
    private String getCardNumber() {
        return getIntent().getStringExtra(EXTRA_CARDNUMBER);
    }

    /**
     * Defaults to 0 when the extra is absent; this value is both the input length limit and the
     * denominator of the indicator.
     */
    private int getDigitsAfterPrefix() {
        return getIntent().getIntExtra(EXTRA_DIGITS_AFTER_PREFIX, 0);
    }

    /**
     * Falls back to plain text input when the caller supplied no input type.
     */
    private int getInputType() {
        return getIntent().getIntExtra(EXTRA_INPUT_TYPE, InputType.TYPE_CLASS_TEXT);
    }

    private String getPrefix() {
        return getIntent().getStringExtra(EXTRA_PREFIX);
    }

    /**
     * Must run before anything uses the presenter, because the presenter field is only set by the
     * injection step.
     */
    private void injectDependencies() {
        component = ForgotPasswordComponent.builder()
                .appComponent(getAppComponent())
                .build();
        getComponent().injectForgotPassword(this);
        // The presenter is assigned by the injection on the line above; attachView gives it this
        // screen for its callbacks.
        presenter.attachView(this);
    }

    /**
     * Only key-down is handled, so one Enter press sends one request; returning true consumes the
     * event, and every other key or action returns false and goes through normally.
     */
    private boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        // If the event is a key-down event on the "enter" button
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
            requestNewPassword();
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * Must run after ButterKnife.bind, since every field used here is a bound view.
     */
    private void onViewsReady() {
        // Enter in the field takes the same path as the send button, both ending in
        // requestNewPassword.
        mCardNumber.setOnKeyListener(this::onKey);
        mCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePassIndicator(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPostBtn.setText(translations.getTranslation("MKB_LoginForgotPassword"));
        mSubtitleView.setText(translations.getTranslation("MKB_LoginForgotPasswordMessage"));
        mTitleView.setText(translations.getTranslation("MKB_LoginPasswordResetSuccessTitle"));
        // The prefix from the intent is used as a translation key, not shown verbatim.
        mCardPrefixView.setText(translations.getTranslation(getPrefix()));

        mCardNumber.setHint(translations.getTranslation("MKB_LoginCardnumberHint"));
        // The limit comes from the intent; if the extra was never set it is 0, and the field then
        // accepts no characters.
        mCardNumber.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getDigitsAfterPrefix())});
        mCardNumber.setInputType(getInputType());

        mForgotPasswordBtn.setOnClickListener(this::onCancelClick);

        // The text watcher was added after any prefill from onCreate, so it did not fire for that
        // text; this call syncs the indicator once by hand.
        updatePassIndicator(mCardNumber.getText());
    }

    private void onDialogDismiss(DialogInterface dialog) {
        finish();
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's layout space, so the layout does not shift
     * when the first character is typed.
     */
    private void updatePassIndicator(CharSequence text) {
        if (text.length() == 0) {
            mPassIndicator.setVisibility(View.INVISIBLE);
        } else {
            mPassIndicator.setVisibility(View.VISIBLE);
            // Shows typed length against the limit; with 5 characters typed and a limit of 9 it
            // reads 5/9.
            mPassIndicator.setText(text.length()+"/"+getDigitsAfterPrefix());
        }
    }

    @Override
    public ForgotPasswordInjector getComponent() {
        return component;
    }

    @Override
    public void showLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showConfirm(String title, String message) {
    }

    @Override
    public void hideLoading() {
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_layout);
        setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_beige_light));
        // This runs before the views are bound, so attachView must not touch any view.
        injectDependencies();
        ButterKnife.bind(this);

        // The identifier is prefilled only when prefix plus identifier pass EmailValidator; an
        // absent string extra is null, and concatenation then yields the text null.
        if (EmailValidator.isValid(getPrefix() + getCardNumber())) {
            mCardNumber.setText(getCardNumber());
        }

        onViewsReady();
    }

    @Override
    protected void onDestroy() {
		// onClear unsubscribes the request and detaches this view, so a result arriving after
		// destruction is not applied to this screen.
		presenter.onClear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs another screen view.
        logScreenView(this, getString(R.string.analytics_screen_forgot_password));
    }

	/**
	 * Reached by the bound button click and by the Enter key handler.
	 */
	@OnClick(R.id.forgot_password_layout_btn)
    void requestNewPassword() {
        // Hides any earlier notification before the new result arrives.
        mCardNumberError.setVisibility(View.GONE);
        // The presenter receives the prefix joined to the typed text, for example prefix AB and
        // input 123 give AB123.
        presenter.sendNewPasswordRequest(getPrefix()+mCardNumber.getText().toString());
    }

    @Override
    public void showNotification(String message) {
        mCardNumberError.setVisibility(View.VISIBLE);
        // The message is treated as a translation key and translated before display.
        mNotificationView.setText(translations.getTranslation(message));
        animateFadeSlide(mNotificationView, 0.0f, mNotificationView.getMeasuredHeight() * -1);
    }

    @Override
    public void showErrorDialog(String message) {
        // No title is passed; any dismissal of the dialog finishes the activity through
        // onDialogDismiss.
        replaceDialog(
                null,
                translations.getTranslation(message),
                this::onDialogDismiss);
    }

}
