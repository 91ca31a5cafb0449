/*
 * Drives the card login screen. It validates a card number to pick the login form, logs in,
 * registers a card through the action that matches the card type, and reads a card number from a
 * scanned URL. Each operation subscribes to a use case, and the anonymous subscriber reports back
 * to the attached view through safe calls. attachView must run before results can appear. onClear
 * cancels only the login and validation actions and then detaches the view. The mutable cardType
 * picks the registration path and the prefix removed from scanned numbers.
 */
package cardlogin

import android.net.Uri
import android.text.SpannableString
import android.text.util.Linkify
import android.util.Patterns
import api.model.VehicleLookupResult
import app.account.ActivateCardAction
import app.account.AuthenticateCardAction
import app.account.SetCardPasswordUseCase
import app.account.ValidateUserCardAction
import app.rx.LoginSubscriber
import app.melvemex.ErrorSubscriber
import card.CardType
import com.qualadex.domain.usecases.auth.IncorrectPasswordException
import util.CardNumberUtils

/**
 * cardType is set at construction and can be replaced by setCardType. Later calls to signUp and
 * handleLoginScan read the current value.
 */
class CardLoginPresenterImpl(private val mLogUserIn: AuthenticateCardAction, private val mCheckUserType: ValidateUserCardAction,
                             private val mSignupCard: ActivateCardAction, private val mActivateChargeCard: SetCardPasswordUseCase, private var cardType: CardType) : CardLoginPresenter {

    /**
     * Null before attachView and after onClear. Every callback uses safe calls, so results that arrive
     * without a view are dropped.
     */
    private var view: CardLoginView? = null

    override fun attachView(view: CardLoginView) {
        this.view = view
    }

    /**
     * The registration actions are not cancelled here. Their callbacks still go through view?, so
     * results that arrive after clearing are dropped.
     */
    override fun onClear() {
        mLogUserIn.unsubscribe()
        mCheckUserType.unsubscribe()
        view = null
    }

    override fun setCardType(cardType: CardType) {
        this.cardType = cardType
    }

    override fun getCardType(): CardType {
        return cardType
    }

    /**
     * Any card type other than FUELCARD or CHARGINGCARD reaches the empty branch. Nothing is
     * subscribed, and the view gets no further call after hideLoading.
     */
    override fun signUp(cardNumber: String, password: String, passwordRepeat: String) {
        view?.hideLoading()

        when (cardType) {
            CardType.FUELCARD -> registerFuelCard(cardNumber, password, passwordRepeat)
            CardType.CHARGINGCARD -> registerChargingCard(cardNumber, password, passwordRepeat)
            else -> {}
        }
    }

    private fun registerChargingCard(cardNumber: String, password: String, passwordRepeat: String) {
        // ErrorSubscriber delivers the result through onNext. Each override calls super before
        // updating the view.
        mActivateChargeCard.withCredentials(cardNumber, password, passwordRepeat).subscribe(object : ErrorSubscriber<VehicleLookupResult>() {
            override fun showError(message: String?) {
                view?.run {
                    showLoading()
                    showToast(message)
                }
            }

            override fun onNext(t: VehicleLookupResult?) {
                super.onNext(t)
                view?.apply {
                    showLoading()
                    showSignupSuccess()
                }

            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                view?.run {
                    showLoading()
                    // Only IncorrectPasswordException maps to a keyed message. Other errors are
                    // left to super.onError.
                    if (t is IncorrectPasswordException)
                        showErrorMessage("MKB_RegisterPasswordError")
                }
            }

        })
    }

    private fun registerFuelCard(cardNumber: String, password: String, passwordRepeat: String) {
        // LoginSubscriber splits failures into auth, validation and too-many-attempts callbacks,
        // which are overridden below.
        mSignupCard.withCredentials(cardNumber, password, passwordRepeat).subscribe(object : LoginSubscriber() {
            override fun showError(message: String) {
                view?.showToast(message)
            }

            // Auth errors go to showValidationError, while validation errors go to
            // showErrorMessage. logIn uses the same mapping.
            override fun onAuthError(msg: String) {
                view?.run {
                    showLoading()
                    showValidationError(msg)
                }

            }

            override fun onValidationError(msg: String) {
                view?.run {
                    showLoading()
                    showErrorMessage(msg)
                }
            }


            override fun onTooManyAttempts(message: String) {
                super.onTooManyAttempts(message)
                // Linkify marks phone numbers in the message as links, so a number quoted in the
                // text can be tapped.
                val string = SpannableString(message)
                Linkify.addLinks(string, Linkify.PHONE_NUMBERS)
                view?.showSpannableMessage(string)
            }

            override fun onSuccess(user: VehicleLookupResult) {
                view?.run {
                    showLoading()
                    showSignupSuccess()
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.showLoading()
            }

        })
    }

    /**
     * rememberLogin is passed to the action unchanged. On success the view gets the same
     * showSignupSuccess call as registration.
     */
    override fun logIn(cardNumber: String, password: String, rememberLogin: Boolean) {
        view?.hideLoading()

        mLogUserIn.setCardCredentials(cardNumber, password, rememberLogin).subscribe(object : LoginSubscriber() {
            override fun showError(message: String) {
                view?.showToast(message)
            }

            override fun onAuthError(msg: String) {
                view?.run {
                    showLoading()
                    showValidationError(msg)
                }
            }

            override fun onValidationError(msg: String) {
                view?.run {
                    showLoading()
                    showErrorMessage(msg)
                }
            }

            override fun onTooManyAttempts(message: String) {
                super.onTooManyAttempts(message)

                val string = SpannableString(message)
                Linkify.addLinks(string, Linkify.PHONE_NUMBERS)
                view?.showSpannableMessage(string)
            }

            override fun onSuccess(user: VehicleLookupResult) {
                view?.run {
                    showLoading()
                    showSignupSuccess()
                }

            }

            override fun onError(e: Throwable) {
                view?.run {
                    showLoading()
                    // Shown first, so that the message or dialog of the superclass handling replaces it.
                    showToast("Er is iets mis gegaan, probeer het alstublieft opnieuw.")
                }
                super.onError(e)
            }

        })
    }

    /**
     * With checkPattern false, any string is parsed. With checkPattern true, it must first match
     * Patterns.WEB_URL.
     */
    override fun handleLoginScan(cardNumberUrl: String, checkPattern: Boolean) {
        val validUrl = Patterns.WEB_URL.matcher(cardNumberUrl).matches()
        if (!checkPattern || validUrl) {
            val uri = Uri.parse(cardNumberUrl)
            if (uri != null) {
                var cardCode = uri.getQueryParameter("card_number")
                // The card_number query parameter must be present and pass
                // CardNumberUtils.isValid. The check runs before the prefix is removed, so the
                // shortened number is not checked again.
                if (cardCode != null && CardNumberUtils.isValid(cardCode)) {

                    // Strip the card type's prefix from the scanned card number
                    if (cardCode.startsWith(cardType.cardNumberPrefix())) {
                        // Keeps the text after a prefix of length n. For example, if the prefix
                        // had 2 characters, a 10-character number would leave its last 8.
                        cardCode = cardCode.substring(cardType.cardNumberPrefix().length, cardCode.length)
                    }

                    view?.showCardNumber(cardCode)
                    return
                }
            }
        }
        // Every failure ends in this one confirm dialog: a pattern mismatch, a missing parameter
        // or an invalid number.
        view?.showConfirm(null, "MKB_LoginScanErrorMessage")
    }

    /**
     * Cancels only card validation. Login is cancelled by onClear.
     */
    override fun dispose() {
        mCheckUserType.unsubscribe()
    }

    /**
     * The validation indicator is shown first and hidden again on each of the three callback paths
     * below.
     */
    override fun validateCard(cardNumber: String) {
        view?.showCardValidationLoading()

        mCheckUserType.setCardNumber(cardNumber).subscribe(object : ErrorSubscriber<String>() {
            override fun showError(message: String) {
                super.showError(message)
                view?.run {
                    showLoading()
                    hideCardValidationLoading()
                    showToast(message)
                }

            }

            override fun onNext(cardLoginMethod: String) {
                super.onNext(cardLoginMethod)
                view?.run {
                    hideCardValidationLoading()
                    showLoading()

                    // "pin" passes the current cardType and false for showToast. Any other
                    // unrecognised string shows no form, and only the loading indicators change.
                    when (cardLoginMethod) {
                        "password" -> showPasswordLogin()
                        "pin" -> showPinLogin(cardType, false)
                        "activate" -> showActivateCard()
                    }
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.run {
                    hideCardValidationLoading()
                    showLoading()
                }
            }
        })
    }
}
