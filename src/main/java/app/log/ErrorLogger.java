package app.log;

import android.util.Log;

/**
 * Reports an error that was caught and handled, so that it is not lost.
 */
public final class ErrorLogger {

    private static final String TAG = "Parkeren";

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, "Handled error", throwable);
    }
}
