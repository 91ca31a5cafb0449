/*
 * Screen operations the card login presenter calls: validation progress, choosing the password,
 * pin or activation form, success, error messages and filling in a scanned number.
 */
package cardlogin

import android.text.Spannable
import app.mvp.FragmentUi
import card.CardType

interface CardLoginView : FragmentUi {
    fun showCardValidationLoading()
    fun hideCardValidationLoading()
    fun showPasswordLogin()
    fun showPinLogin(cardType: CardType, showToast: Boolean)
    fun showActivateCard()
    fun showSignupSuccess()
    fun showErrorMessage(message: String)
    fun showSpannableMessage(message: Spannable)
    fun showValidationError(message: String)
    fun showCardNumber(text: String)
}
