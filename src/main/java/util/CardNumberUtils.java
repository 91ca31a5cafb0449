package util;

/**
 * Checks a card number read from a scan or a link.
 */
public final class CardNumberUtils {

    private static final int MAX_LENGTH = 32;

    private CardNumberUtils() {
    }

    /**
     * True for 1 to 32 digits and nothing else.
     */
    public static boolean isValid(String cardNumber) {
        if (cardNumber == null || cardNumber.isEmpty() || cardNumber.length() > MAX_LENGTH) {
            return false;
        }
        for (int i = 0; i < cardNumber.length(); i++) {
            char c = cardNumber.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
