package util;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The text to show for a value that may be missing: null shows as an empty text.
     */
    public static String toDisplayText(String value) {
        return value == null ? "" : value;
    }
}
