package validation;

import java.util.regex.Pattern;

/**
 * Checks what the password-reset screen sends: despite the name that is a card number (prefix and
 * digits, 10 to 20 digits in all), which is accepted, as is an e-mail address.
 */
public class EmailValidator {

    private static final Pattern CARD_NUMBER = Pattern.compile("\\d{10,20}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public static boolean isValid(String value) {
        if (value == null) {
            return false;
        }
        String trimmed = value.trim();
        return CARD_NUMBER.matcher(trimmed).matches() || EMAIL.matcher(trimmed).matches();
    }
}
