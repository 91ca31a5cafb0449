package nl.qualadex.parkeren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/**
 * Starts the stand-in server on a free port of this machine and points the app's settings URL at it.
 */
public class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0);
        System.setProperty("parkeren.settings.url", server.url() + "app-settings/settings_gateway.json");
    }

    @Override
    protected void after() {
        settle();
        System.clearProperty("parkeren.settings.url");
        server.stop();
    }

    /**
     * Lets the app's work that is still under way (use cases on the job executor, their answers on the main
     * looper) end within the test; else it answers into the next test, whose setup runs it.
     */
    private static void settle() {
        ThreadPoolExecutor pool = ReflectionHelpers.getField(
                AndroidApplication.getInstance().getAppComponent().threadExecutor(), "threadPoolExecutor");
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
