package com.qualadex.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Rounds half up to the given number of decimal places, e.g. round(52.123456, 4) = 52.1235.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException("places must not be negative");
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return new BigDecimal(Double.toString(value)).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The SHA-1 digest of the UTF-8 bytes of the text, as 40 lower-case hex digits.
     */
    public static String sha1(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
