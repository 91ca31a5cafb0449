/*
 * Contract for the card login presenter, bound to a CardLoginView: card validation, login,
 * sign-up, reading scanned card URLs and a mutable card type.
 */
package cardlogin

import app.mvp.Listener
import card.CardType

interface CardLoginPresenter : Listener<CardLoginView> {
    fun validateCard(cardNumber: String)
    fun signUp(cardNumber: String, password: String, passwordRepeat: String)
    fun logIn(cardNumber: String, password: String, rememberLogin: Boolean)
    fun dispose()
    fun handleLoginScan(cardNumberUrl: String, checkPattern: Boolean)
    fun setCardType(cardType: CardType)
    fun getCardType(): CardType
}
