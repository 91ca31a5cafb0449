package app.log;

import android.util.Log;

/**
 * Reports an error that was caught and handled (to the log; no crash reporter is used).
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, "handled error", throwable);
    }
}
