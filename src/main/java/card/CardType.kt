package card

import android.text.InputType

/**
 * The two kinds of card on the login screen. A card number is the card type's prefix followed by
 * the typed digits: a fuel card "306004" and 13 digits, a charging card "7077" and 12 digits. The
 * prefix is shown before the number field; the keys are translation keys.
 */
enum class CardType(
    private val prefix: String,
    private val digits: Int,
    private val numberTitleKey: String,
    private val subtitleKey: String
) {
    FUELCARD("306004", 13, "MKB_LoginCardnumberHint", "MKB_LoginPasswordPlaceholder"),
    CHARGINGCARD("7077", 12, "MKB_ChargingcardNumberPlaceholder", "MKB_ChargingcardPinHeader");

    fun displayName(): String = prefix

    fun cardNumberPrefix(): String = prefix

    fun maxLength(): Int = digits

    fun inputType(): Int = InputType.TYPE_CLASS_NUMBER

    fun passNumberTitleKey(): String = numberTitleKey

    fun authSubtitleKey(): String = subtitleKey
}
