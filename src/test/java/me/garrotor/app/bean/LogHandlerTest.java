/*
 * Checks that logCardAuth(true, body) produces one server log with that body, auth_status
 * "success" and a retry_count of 0.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import me.garrotor.app.KioskServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogHandlerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void cardAuthorisationIsLoggedOnTheServer() throws Exception {
        LogHandler_.getInstance_(kiosk.app()).logCardAuth(true, "Express transaction. Order ID: 7ABC");

        // The log is sent after the call returns, so wait for exactly one entry before reading
        // index 0.
        kiosk.await(() -> kiosk.server.received("log").size() == 1);
        JsonObject log = kiosk.server.received("log").get(0);
        assertEquals("Express transaction. Order ID: 7ABC", log.get("body").getAsString());
        assertEquals("success", log.get("auth_status").getAsString());
        // A first delivery reports zero retries.
        assertEquals(0, log.get("retry_count").getAsInt());
    }
}
