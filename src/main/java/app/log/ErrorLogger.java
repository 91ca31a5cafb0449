package app.log;

import android.util.Log;

/**
 * Reports an error that a caller has caught and handled: it goes to the log, the app carries on.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
