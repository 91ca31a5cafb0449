/*
 * Runs the login and card-activation screen for two card types, fuel card and charging card, and
 * shows whatever form the injected CardLoginPresenter asks for. onCreate injects the presenter,
 * binds the views, sets texts and listeners, and then handles a deep-link extra. A card number
 * reaches the presenter by typing it to the type's full length or by scanning it with
 * ScanActivity. The presenter answers through the CardLoginView callbacks, which fade in a
 * password, PIN or activation form and choose which stored click listener the action button uses.
 * Numbers sent to validateCard, logIn and signUp carry the type's display name as a prefix, and
 * visible text comes from the translations repository by key.
 */
package nl.qualadex.parkeren.ui.login.multiLogin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife

import javax.inject.Inject

import app.di.MultiLoginComponent
import app.di.MultiLoginInjector

import injection.BaseView

import cardlogin.CardLoginPresenter
import cardlogin.CardLoginView

import card.CardType

import nl.qualadex.parkeren.R
import nl.qualadex.parkeren.ui.base.BaseActivity
import nl.qualadex.parkeren.ui.qr.ScanActivity
import nl.qualadex.parkeren.utils.URLSpanNoUnderline
import nl.qualadex.parkeren.views.component.ProgressWheel
import nl.qualadex.parkeren.views.custom.PincodeView

import ui.DrawableTint
import ui.InputLimits
import ui.ViewAnimations

class MultiLoginActivity : BaseActivity(), BaseView<MultiLoginInjector>, CardLoginView {

    /**
     * Filled by field injection in injectDependencies and null until then, so every use goes
     * through a safe call.
     */
    @JvmField @Inject
    var presenter: CardLoginPresenter? = null
    /**
     * Built in injectDependencies; getComponent throws if it is read before that.
     */
    private var component: MultiLoginInjector? = null
    /**
     * Created once in onViewsReady and attached to the action button by showPasswordLogin,
     * showPinLogin or showActivateCard, depending on which form the presenter requests.
     */
    private var loginClickListener: View.OnClickListener? = null
    private var registerClickListener: View.OnClickListener? = null

    /**
     * Slide distance passed to every fade-slide animation, read from a dimension resource when the
     * views are bound.
     */
    @JvmField @BindDimen(R.dimen.spacing_400)
    var fieldTranslationY = 0f

    @JvmField @BindView(R.id.login_layout_cancel_btn)
    var closeBtn: ImageView? = null
    @JvmField @BindView(R.id.login_layout_title)
    var titleView: TextView? = null
    @JvmField @BindView(R.id.login_layout_subtitle)
    var subtitleView: TextView? = null
    @JvmField @BindView(R.id.login_layout_auth_subtitle)
    var authSubtitleView: TextView? = null
    /**
     * Duration passed to each ViewAnimations call.
     */
    private var animationDuration = 250

    @JvmField @BindView(R.id.login_layout_card_prefix)
    var cardPrefixView: TextView? = null
    @JvmField @BindView(R.id.login_layout_pass_edittext)
    var passView: EditText? = null
    @JvmField @BindView(R.id.login_layout_pass_loader)
    var passLoader: ProgressWheel? = null
    @JvmField @BindView(R.id.login_layout_qr_btn)
    var qrBtnView: ImageView? = null
    @JvmField @BindView(R.id.login_layout_password_field)
    var passwordView: EditText? = null
    @JvmField @BindView(R.id.login_layout_pincode_view)
    var pincodeView: PincodeView? = null
    @JvmField @BindView(R.id.login_layout_password_repeat_field)
    var passwordRepeatView: EditText? = null
    @JvmField @BindView(R.id.login_layout_error_notification)
    var notificationView: TextView? = null
    @JvmField @BindView(R.id.login_layout_action_btn)
    var actionBtn: TextView? = null
    @JvmField @BindView(R.id.help_title)
    var helpTitle: TextView? = null
    @JvmField @BindView(R.id.help_description)
    var helpDescription: TextView? = null
    @JvmField @BindView(R.id.login_layout_forgot_password)
    var forgotPassword: TextView? = null
    @JvmField @BindView(R.id.login_layout_pass_number_title)
    var passNumberTitle: TextView? = null
    @JvmField @BindView(R.id.login_layout_pass_indicator)
    var passIndicator: TextView? = null
    @JvmField @BindView(R.id.segmented_button_left_view)
    var segmentedLeftView: CardView? = null
    @JvmField @BindView(R.id.segmented_button_right_view)
    var segmentedRightView: CardView? = null
    @JvmField @BindView(R.id.segmented_button_left_text)
    var segmentedButtonLeftText: TextView? = null
    @JvmField @BindView(R.id.segmented_button_right_text)
    var segmentedButtonRightText: TextView? = null

    /**
     * Fills the description's placeholders with the phone and email translations, parses the
     * result as HTML, adds automatic links, then rewrites the link spans.
     */
    private fun setupHelpDescription() {
        val phone = mTranslationsRepository.getTranslation("MKB_LoginHelpPhone")
        val email = mTranslationsRepository.getTranslation("MKB_LoginHelpEmail")
        val description =
                mTranslationsRepository.getTranslation("MKB_LoginHelpDescription")
                        .formatWithArguments(phone,email)
        helpDescription?.text = HtmlCompat.fromHtml(description, 0)
        helpDescription?.let { Linkify.addLinks(it, Linkify.ALL) }
        helpDescription?.setMovementMethod(LinkMovementMethod.getInstance())
        // Must run last, because it rewrites the URLSpans that fromHtml and Linkify have just
        // created.
        helpDescription.handleLinks()
    }

    /**
     * With no presenter or no card type yet, the comparison fails and the login card-number hint
     * is used.
     */
    private fun cardNumberHintKey(): String {
        return if (presenter?.getCardType() === CardType.CHARGINGCARD)
            "MKB_ChargingcardNumberPlaceholder"
        else
            "MKB_LoginCardnumberHint"
    }

    /**
     * Prefix for card numbers sent to the presenter; falls back to the fuel card name when the
     * presenter or its card type is null.
     */
    private fun cardTypeName(): String? {
        return presenter?.getCardType()?.displayName() ?: CardType.FUELCARD.displayName()
    }

    /**
     * Copies the text into a SpannableString and replaces each URLSpan with a URLSpanNoUnderline
     * over the same start and end.
     */
    private fun TextView?.handleLinks() {
        val s = SpannableString(this?.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            val url = span.url
            // Removed before the replacement is set, so each range keeps exactly one link span.
            s.removeSpan(span)
            // phone links place a call once the call permission is granted
            val newSpan = if (url.contains("tel")) {
                object : URLSpanNoUnderline(url) {
                    override fun onClick(widget: View) {
                        // The call starts only from the granted callback, using the span's own URL
                        // as the call URI; denial does nothing.
                        requestCallPermission(object: BaseActivity.CallPermissionListener {
                            override fun onCallPermissionGranted() {
                                startActivity(Intent(Intent.ACTION_CALL, Uri.parse(url)))
                            }
                            override fun onCallPermissionDenied() {}
                        })
                    }
                }
            } else {
                URLSpanNoUnderline(url)
            }
            s.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Writes the rebuilt spannable back so the replacement spans take effect.
        this?.setText(s)
    }

    /**
     * Returns the screen to the number-only state: disposes the presenter's work, clears both
     * password fields and the PIN, hides the loader and fades out every auth view. Called on each
     * card type switch and when a complete number is edited.
     */
    private fun resetForm() {
        presenter?.dispose()
        passwordView?.setText("")
        passwordRepeatView?.setText("")
        pincodeView?.setText("")
        hideCardValidationLoading()
        ViewAnimations.fadeSlideOut(authSubtitleView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideOut(pincodeView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideOut(passwordView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideOut(forgotPassword, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideOut(passwordRepeatView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideOut(actionBtn, animationDuration, fieldTranslationY)
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, so the bound views exist; selectCardType
     * makes fuel card the starting type.
     */
    private fun onViewsReady() {
        titleView?.text = mTranslationsRepository.getTranslation("MKB_LoginTitle")
        subtitleView?.text = mTranslationsRepository.getTranslation("MKB_LoginSubtitle")
        selectCardType(CardType.FUELCARD)
        // Read after selectCardType so cardNumberHintKey sees the type that was just set.
        passView?.hint = mTranslationsRepository.getTranslation(cardNumberHintKey())
        passwordView?.hint = mTranslationsRepository.getTranslation("MKB_LoginPasswordPlaceholder")
        passwordRepeatView?.hint = mTranslationsRepository.getTranslation("MKB_RegisterPasswordConfirmHint")
        actionBtn?.text = mTranslationsRepository.getTranslation("MKB_LoginActionButton")
        helpTitle?.text = mTranslationsRepository.getTranslation("MKB_LoginHelpTitle")
        setupHelpDescription()
        forgotPassword?.text = mTranslationsRepository.getTranslation("MKB_LoginForgotPasswordButton")
        forgotPassword?.paintFlags = forgotPassword?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG) ?: 0
        // Hands the typed number and the current type's name, maximum length and input type to the
        // forgot-password screen; nothing happens while the presenter has no card type.
        forgotPassword?.setOnClickListener {
            presenter?.getCardType()
                    ?.let { cardType ->
                        startForgotPasswordActivity(this@MultiLoginActivity,
                                passView?.text.toString(), cardType.displayName(), cardType.maxLength(), cardType.inputType())
                    }
        }
        passView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            // Validation fires only when the length equals the type's maximum: with a maximum of
            // 10, the tenth digit sends the name plus all ten digits to validateCard, and shorter
            // input is never sent.
            override fun afterTextChanged(editable: Editable) {
                val textLength = editable.length
                presenter?.getCardType()?.let {
                    if (textLength == it.maxLength()) {
                        presenter?.validateCard(cardTypeName() + editable)
                    }
                }
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
                val maxLength = presenter?.getCardType()?.maxLength()
                if (maxLength != null) {
                    // Here i is the start and i2 the number of replaced characters. A change whose
                    // replaced range ends at the maximum means a complete number was edited: with
                    // a maximum of 10, deleting the last digit gives 9 + 1 = 10, so the auth form
                    // is reset until the number is validated again.
                    if (i + i2 == maxLength && i2 > 0) {
                        resetForm()
                    }
                }
                // The indicator shows the current length over the maximum, for example 7/10, and
                // is hidden while the field is empty.
                if (charSequence.isEmpty()) {
                    passIndicator?.visibility = View.INVISIBLE
                } else {
                    passIndicator?.visibility = View.VISIBLE
                    passIndicator?.text = "${charSequence.length}/$maxLength"
                }
            }
        })
        closeBtn?.setOnClickListener { finish() }
        // 1444 is the request code that onActivityResult matches for the scan result.
        qrBtnView?.setOnClickListener { startActivityForResult(Intent(this, ScanActivity::class.java), 1444) }
        hideKeyboardFromFocus()
        // Uses the password field when it has text and the PIN otherwise; the third argument tells
        // the presenter whether a PIN was entered.
        loginClickListener = View.OnClickListener { view ->
            val password = if (passwordView?.text?.isNotEmpty() == true)
                passwordView?.text.toString()
            else {
                pincodeView?.text ?: ""
            }
            presenter?.logIn(cardTypeName() + passView?.text, password,
                    pincodeView?.text?.isNotEmpty() == true )
        }
        // Sends the prefixed number with both password entries; this handler does not compare
        // them.
        registerClickListener = View.OnClickListener { view ->
            presenter?.signUp(
                    cardTypeName() + passView?.text,
                    passwordView?.text.toString(),
                    passwordRepeatView?.text.toString()
            )
        }
        segmentedButtonLeftText?.text = mTranslationsRepository.getTranslation("MKB_FuelcardSegment")
        segmentedButtonRightText?.text = mTranslationsRepository.getTranslation("MKB_ChargingcardSegment")
        // Both segments switch type through selectCardType, which also resets the form.
        segmentedLeftView?.setOnClickListener {
            selectCardType(CardType.FUELCARD)
        }
        segmentedRightView?.setOnClickListener {
            selectCardType(CardType.CHARGINGCARD)
        }
    }

    override fun showSpannableMessage(msg: Spannable) {
        showMessage(mTranslationsRepository.getTranslation("MKB_LoginAttemptsErrorTitle"), msg)
    }

    /**
     * Hides the PIN view outright, fades in the subtitle, password field, forgot link and button,
     * and binds the login handler; showActivateCard builds on this.
     */
    override fun showPasswordLogin() {
        authSubtitleView?.text = mTranslationsRepository.getTranslation("MKB_LoginPasswordPlaceholder")
        passwordView?.hint = mTranslationsRepository.getTranslation("MKB_LoginPasswordPlaceholder")
        actionBtn?.setOnClickListener(loginClickListener)
        pincodeView?.visibility = View.GONE
        ViewAnimations.fadeSlideIn(authSubtitleView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideIn(passwordView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideIn(forgotPassword, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideIn(actionBtn, animationDuration, fieldTranslationY)
        passwordView?.requestFocus()
        DrawableTint.tintCursor(this, passwordView)
    }

    override fun showErrorMessage(err: String) {
        notificationView?.text =
                mTranslationsRepository.getTranslation(err)
        // Slides the notification using 0 and its negative measured height: a view 48 px tall
        // gives -48f, and before the first layout measuredHeight is 0. showConfirm,
        // showValidationError and showToast use the same pattern.
        animateFadeSlide(notificationView, 0f, ((notificationView?.measuredHeight ?: 0) * -1).toFloat())
    }

    override fun showCardValidationLoading() {
        passIndicator?.visibility = View.INVISIBLE
        passLoader?.visibility = View.VISIBLE
    }

    /**
     * The register listener has to be set after showPasswordLogin, which binds the login listener;
     * the hints are also replaced, the forgot link is hidden and the repeat field is faded in.
     */
    override fun showActivateCard() {
        showPasswordLogin()
        passwordView?.hint = mTranslationsRepository.getTranslation("MKB_RegisterPasswordHint")
        passwordRepeatView?.hint = mTranslationsRepository.getTranslation("MKB_RegisterPasswordConfirmHint")
        forgotPassword?.visibility = View.GONE
        ViewAnimations.fadeSlideIn(passwordRepeatView, animationDuration, fieldTranslationY)
        actionBtn?.setOnClickListener(registerClickListener)
    }

    /**
     * The !! throws if this is called before injectDependencies has run in onCreate.
     */
    override fun getComponent(): MultiLoginInjector {
        return component!!
    }

    /**
     * attachView gives the presenter this activity as its CardLoginView, so its callbacks land in
     * the methods here.
     */
    private fun injectDependencies() {
        component = MultiLoginComponent.builder()
                .appComponent(appComponent)
                .build()
        getComponent().injectMultiLogin(this)
        presenter?.attachView(this)
    }

    /**
     * Passes the deep-link URI with false, where the scan path passes true, and then removes the
     * extra so handling the same Intent again does nothing. A null value is skipped but still
     * removed.
     */
    private fun handleDeepLink(intent: Intent?) {
        if (intent != null && intent.hasExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI")) {
            intent.getStringExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI")?.let {
                presenter?.handleLoginScan(it, false)
            }
            intent.removeExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI")
        }
    }

    /**
     * Replaces placeholders matched by the regex built from R.string.argument_placeholder with the
     * arguments, each wrapped in a font tag for the later HTML parse.
     */
    private fun String.formatWithArguments(vararg arguments: String) : String {
        val propertyName = getString(R.string.argument_placeholder)
        val placeHolder = Regex(propertyName)
        var message = this
        // Counts split pieces minus one after trailing empty pieces are dropped: with placeholder
        // P, "a P b P c" splits into three pieces, giving 2.
        val countArguments = placeHolder.split(this).dropLastWhile { it.isEmpty() }.toTypedArray().size - 1
        // Substitutes only when at least one placeholder exists and no more placeholders than
        // arguments; each argument then replaces the first remaining match in order, and arguments
        // beyond the placeholders find no match and change nothing.
        if (countArguments != 0 && countArguments <= arguments.size) {
            for (argument in arguments) {
                // inserted arguments are highlighted
                val result = "<font color='#a9228c'>$argument</font>"
                message = placeHolder.replaceFirst(message, result)
            }
        }
        return message
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scan request with RESULT_OK is handled; a result without the extra is ignored,
        // while a null or empty number shows the scan error.
        if (requestCode == 1444 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("nl.qualadex.parkeren.ui.qr.card.number")) {
                val cardnumber = data.getStringExtra("nl.qualadex.parkeren.ui.qr.card.number")
                if (cardnumber != null && cardnumber.isNotEmpty()) {
                    presenter?.handleLoginScan(cardnumber, true)
                } else {
                    showToast(
                        mTranslationsRepository.getTranslation("MKB_LoginScanErrorMessage"))
                }
            }
        }
    }

    /**
     * Injection comes before the views so the presenter exists during setup, binding comes before
     * onViewsReady, and the deep link is handled last, once presenter and views are ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transitionForward()
        setStatusBarColor2(ContextCompat.getColor(this, R.color.identity_beige_light))
        injectDependencies()
        setContentView(R.layout.multi_login_layout)
        ButterKnife.bind(this)
        onViewsReady()
        handleDeepLink(intent)
    }

    override fun onDestroy() {
        // Clears the presenter before the activity itself is torn down.
        presenter?.onClear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        logScreenView(this, getString(R.string.analytics_screen_login))
    }

    override fun showCardNumber(cardnumber: String) {
        // setText triggers the TextWatcher, so a full-length number set here is validated just
        // like typed input.
        passView?.setText(cardnumber)
    }

    override fun hideCardValidationLoading() {
        passIndicator?.visibility = View.VISIBLE
        passLoader?.visibility = View.GONE
    }

    override fun showPinLogin(cardType: CardType, isChargingCardStillInActivated: Boolean) {
        // A charging card that is still inactive gets the create-PIN header; otherwise the type's
        // own subtitle key is used.
        val headerTextKey = if (isChargingCardStillInActivated) {
            "MKB_ChargingcardCreatePinHeader"
        } else {
            cardType.authSubtitleKey()
        }
        authSubtitleView?.text = mTranslationsRepository.getTranslation(headerTextKey)
        actionBtn?.setOnClickListener(loginClickListener)
        passwordView?.visibility = View.GONE
        ViewAnimations.fadeSlideIn(authSubtitleView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideIn(pincodeView, animationDuration, fieldTranslationY)
        ViewAnimations.fadeSlideIn(actionBtn, animationDuration, fieldTranslationY)
        pincodeView?.showKeyboard(this)
    }

    override fun showConfirm(title: String?, message: String) {
        notificationView?.text = mTranslationsRepository.getTranslation(message)
        animateFadeSlide(notificationView, 0f, ((notificationView?.measuredHeight ?: 0) * -1).toFloat())
    }

    override fun hideLoading() {
        showProgressDialog()
    }

    override fun showValidationError(msg: String) {
        notificationView?.text = mTranslationsRepository.getTranslation(msg)
        animateFadeSlide(notificationView, 0f, ((notificationView?.measuredHeight ?: 0) * -1).toFloat())
    }

    override fun showSignupSuccess() {
        // Tells the caller that the login flag is set, then closes the screen.
        val resultIntent = Intent().apply {
            putExtra("MultiLoginActivity.RESULT_EXTRA_IS_LOGIN", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun showLoading() {
        dismissLoadingDialog()
        dismissAllDialogs()
    }

    override fun showToast(notification: String) {
        notificationView?.text = mTranslationsRepository.getTranslation(notification)
        animateFadeSlide(notificationView, 0f, ((notificationView?.measuredHeight ?: 0) * -1).toFloat())
    }

    /**
     * Resets the form first and sets the presenter's type before clearing passView, so the
     * TextWatcher fired by setText("") reads the new type's maximum. The indicator text is built
     * from the old length, then hidden by the watcher once the field is empty.
     */
    private fun selectCardType(cardType: CardType) {
        resetForm()
        presenter?.setCardType(cardType)
        cardPrefixView?.text = cardType.displayName()
        passNumberTitle?.text = mTranslationsRepository.getTranslation(cardType.passNumberTitleKey())
        authSubtitleView?.text = mTranslationsRepository.getTranslation(cardType.authSubtitleKey())
        passIndicator?.text = "${passView?.text?.length}/${cardType.maxLength()}"
        passView?.setText("")
        passView?.let {
            InputLimits.setMaxLength(it, cardType.maxLength())
        }
        passView?.inputType = cardType.inputType()
        passView?.hint = mTranslationsRepository.getTranslation(cardNumberHintKey())
        // Only the selected segment gets the green background and white text; the other is
        // transparent with gray text.
        val selectFuelCard = cardType == CardType.FUELCARD
        segmentedLeftView?.setCardBackgroundColor(if (selectFuelCard)
            getColor(R.color.identity_green_light) else Color.TRANSPARENT)
        segmentedRightView?.setCardBackgroundColor(if (!selectFuelCard)
            getColor(R.color.identity_green_light) else Color.TRANSPARENT)
        segmentedButtonLeftText?.setTextColor(
            getColor(if (selectFuelCard) R.color.white else R.color.gray_light))
        segmentedButtonRightText?.setTextColor(
            getColor(if (selectFuelCard) R.color.gray_light else R.color.white))
    }

    companion object {

        @JvmStatic
        fun launch(activity: Context?) {
            // A null context returns without starting anything.
            if (activity == null)
                return
            val intent = Intent(activity, MultiLoginActivity::class.java)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun launchWithDeepLink(activity: Context?, uri: String?) {
            if (activity == null)
                return

            val intent = Intent(activity, MultiLoginActivity::class.java).apply {
                // The uri is stored even when null; handleDeepLink then skips the null value.
                putExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI", uri)
            }
            activity.startActivity(intent)
        }
    }
}
