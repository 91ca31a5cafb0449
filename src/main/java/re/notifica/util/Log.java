/*
 * Offers static logging methods that mirror the android.util.Log names, and each checks isLoggable
 * for the tag at the matching level. Warnings are forwarded to android.util.Log only when that
 * check passes. The class also holds a debug flag that setDebug can change.
 */
package re.notifica.util;

public class Log {

    /**
     * The flag is shared across all callers, and setDebug replaces it for the whole process.
     */
    private static Boolean debugEnabled = false;

    public static void d(String tag, String msg) {
        if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
            debugEnabled.booleanValue();
        }
    }

    public static void e(String tag, String msg) {
        android.util.Log.isLoggable(tag, android.util.Log.ERROR);
    }

    public static void i(String tag, String msg) {
        android.util.Log.isLoggable(tag, android.util.Log.INFO);
    }

    public static void setDebug(Boolean debug) {
        debugEnabled = debug;
    }

    public static void v(String tag, String msg) {
        if (android.util.Log.isLoggable(tag, android.util.Log.VERBOSE)) {
            debugEnabled.booleanValue();
        }
    }

    public static void w(String tag, String msg) {
        if (android.util.Log.isLoggable(tag, android.util.Log.WARN)) {
            // Forwarded by default, since isLoggable treats INFO and above as loggable unless the
            // tag's level has been raised.
            android.util.Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (android.util.Log.isLoggable(tag, android.util.Log.DEBUG)) {
            debugEnabled.booleanValue();
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.isLoggable(tag, android.util.Log.ERROR);
    }

    public static void i(String tag, String msg, Throwable tr) {
        android.util.Log.isLoggable(tag, android.util.Log.INFO);
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (android.util.Log.isLoggable(tag, android.util.Log.VERBOSE)) {
            debugEnabled.booleanValue();
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (android.util.Log.isLoggable(tag, android.util.Log.WARN)) {
            android.util.Log.w(tag, msg, tr);
        }
    }

}
