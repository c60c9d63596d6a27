package me.garrotor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import kioskserver.KioskServer;
import me.garrotor.app.bean.network.api.ApiManager_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the kiosk server stand-in on a free local port and points the app's server URL and internet
 * check settings at it for one test.
 */
public class KioskServerRule extends ExternalResource {

    public KioskServer server;
    private int port;

    @Override
    protected void before() throws Throwable {
        server = KioskServer.start(0);
        port = URI.create(server.url()).getPort();
        ApiManager_.getInstance_(app()).setKioskServerUrl(server.url(), true);
        new KioskConfiguration(app()).put(NetworkConnectionMonitor.INTERNET_PROBE_URL, server.url() + "generate_204");
    }

    @Override
    protected void after() {
        server.stop();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server goes away; calls to it fail as unreachable. */
    public void stop() {
        server.stop();
    }

    /** The server comes back on the same port. */
    public void restart() throws Exception {
        server = KioskServer.start(port);
    }

    /** Waits up to ten seconds for the condition, running the main looper meanwhile. */
    public void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
