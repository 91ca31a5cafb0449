/*
 * Converts between Date and UTC ISO 8601 text with millisecond precision. Both directions use the
 * shared pattern, whose Z offset has no colon. format trims that offset down to a literal Z, and
 * parse rewrites the input into the colon-free form before parsing.
 */
package re.notifica.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ISODateFormatter {

    private static String dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    public static String format(Date date) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = simpleDateFormat.format(date);

        // Keep everything up to the milliseconds and mark the value as UTC
        dateString = dateString.substring(0, 23) + "Z";

        return dateString;
    }

    public static Date parse(String date) throws ParseException {
        if (date.length() < 24) {
            throw new ParseException("invalid date format", 0);
        }

        date = date.replace("Z", "+00:00");
        // This assumes exactly three fractional digits. The offset then starts at index 23, so
        // index 26 is its colon, and removing it turns "+00:00" into "+0000" as the Z pattern
        // needs.
        date = date.substring(0, 26) + date.substring(27);

        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.US);

        return format.parse(date);
    }

}
