package nl.qualadex.parkeren;

import org.junit.rules.ExternalResource;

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
        System.clearProperty("parkeren.settings.url");
        server.stop();
    }
}
