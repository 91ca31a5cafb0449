/*
 * Checks under Robolectric that, of one info, one error and one warn call on the shared Logger,
 * only the warning reaches the Android log under the tag FirebaseCrashlytics, with its message
 * unchanged.
 */
package logging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @Test
    public void onlyWarningsReachTheSystemLog() {
        Logger logger = Logger.getInstance();

        logger.info("cached");
        logger.error("failed");
        logger.warn("slow", null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        // ShadowLog records every Log call, so a size of one means the info and error calls wrote
        // nothing under this tag.
        assertEquals(1, logs.size());
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("slow", logs.get(0).msg);
    }
}
