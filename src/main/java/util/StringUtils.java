package util;

/**
 * Null-safe string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * "" for null, otherwise the text without leading and trailing white space.
     */
    public static String clean(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * "" for null, otherwise the text itself.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * "" for null, otherwise the text itself.
     */
    public static String orEmpty(String text) {
        return nullToEmpty(text);
    }

    /**
     * "" for null, otherwise the text without leading and trailing white space.
     */
    public static String sanitize(String text) {
        return clean(text);
    }

    /**
     * The text to put in a TextView: "" for null.
     */
    public static String toDisplayText(String text) {
        return nullToEmpty(text);
    }

    /**
     * Null for null or blank text, otherwise the trimmed text.
     */
    public static String trimOrNull(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * A colour as hex digits without "#" ("#FF0000" and " FF0000 " give "FF0000"); "" for null or
     * blank, never null.
     */
    public static String formatColorHex(String color) {
        String hex = clean(color);
        while (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        return hex;
    }
}
