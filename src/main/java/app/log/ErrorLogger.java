package app.log;

import android.util.Log;

/**
 * Reports an error that was caught and handled: it is written to the log.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable e) {
        Log.e(TAG, "handled error", e);
    }
}
