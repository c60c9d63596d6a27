/*
 * Checks that switching the SIM card mode sends the router a request and also stores the mode in
 * the kiosk configuration. A JDK HttpServer on a loopback port records each request URI into a
 * queue. Its address is saved as the router URL before the manager is built, and the queue is then
 * polled for the request the switch makes.
 */
package me.garrotor.app.peripheral;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PepwaveModemManagerTest {

    @Test
    public void simCardSwitchIsKeptAndSentToTheRouter() throws Exception {
        // the router: a web server on this machine that records what it is asked
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the router URL.
        HttpServer router = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        router.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        router.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            new KioskConfiguration(context).put(PepwaveModemManager.ROUTER_URL,
                    "http://127.0.0.1:" + router.getAddress().getPort());

            new PepwaveModemManager(context, ModemManager_.getInstance_(context))
                    .changeSimCardMode(PepwaveModemManager.SimCardMode.SIM_B);

            // poll waits up to ten seconds for the request, since it may arrive from another
            // thread. It gives null if no request came, which fails the assert.
            assertEquals("/sim?mode=SIM_B", asked.poll(10, TimeUnit.SECONDS));
            assertEquals("SIM_B", new KioskConfiguration(context).getString(KioskConfiguration.Setting.SIM_CARD_MODE));
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            router.stop(0);
        }
    }
}
