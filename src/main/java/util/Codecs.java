package util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The Dutch locale for prices and times, the parser of the server's date-times and the encoder of
 * form values.
 */
public final class Codecs {

    public static final Locale locale = new Locale("nl", "NL");

    /**
     * Parses ISO-8601 date-times such as "2024-05-01T10:00:00+02:00", keeping the offset they carry.
     */
    public static final DateTimeFormatter dateTimeParser = ISODateTimeFormat.dateTimeParser().withOffsetParsed();

    private Codecs() {
    }

    public static final class ParamCodec {

        private ParamCodec() {
        }

        /**
         * URL-encodes the value as UTF-8; with spaceAsPercent a space becomes "%20" instead of "+".
         * Null gives null.
         */
        public static String encode(String value, boolean spaceAsPercent) {
            if (value == null) {
                return null;
            }
            try {
                String encoded = URLEncoder.encode(value, "UTF-8");
                return spaceAsPercent ? encoded.replace("+", "%20") : encoded;
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
