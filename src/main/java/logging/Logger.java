/*
 * Tag-based logger in which every level method checks loggability but only warn writes anything.
 * warn passes to android.util.Log.w when the instance level, 4 by default, is at most 5, or when
 * the platform reports the tag loggable at that level.
 */
package logging;

import android.util.Log;

public class Logger {
    static final Logger DEFAULT = new Logger("FirebaseCrashlytics");
    private final String tag;
    private int level;

    public Logger(String tag) {
        this.tag = tag;
        this.level = 4;
    }

    private boolean isLoggable(int level) {
        // Passes when the requested level is at or above the instance level; only otherwise is
        // Log.isLoggable consulted. With the default level 4, levels 4 to 6 pass without calling
        // Log.
        return (this.level <= level) || Log.isLoggable(this.tag, level);
    }

    public static Logger getInstance() {
        return DEFAULT;
    }

    public void debug(String message) {
        this.debug(message, null);
    }

    public void debug(String message, Throwable cause) {
        // Only the level check is made; nothing is written at this level.
        this.isLoggable(3);
    }

    public void error(String message) {
        this.error(message, null);
    }

    public void error(String message, Throwable cause) {
        this.isLoggable(6);
    }

    public void info(String message) {
        this.info(message, null);
    }

    public void info(String message, Throwable cause) {
        this.isLoggable(4);
    }

    public void verbose(String message) {
        this.verbose(message, null);
    }

    public void verbose(String message, Throwable cause) {
        this.isLoggable(2);
    }

    public void warn(String message) {
        this.warn(message, null);
    }

    public void warn(String message, Throwable cause) {
        if (this.isLoggable(5)) {
            Log.w(this.tag, message, cause);
        }

    }
}
