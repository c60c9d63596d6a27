/*
 * Checks that AuthManager refuses a wrong password, accepts a technician's correct one and reports
 * both attempts to the test server. Users are seeded on the server with hashed passwords before
 * StartKiosk runs, so the started program can check logins against them. attempts() then reads
 * back the server's log requests and keeps the auth-attempt records.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.StartKiosk;
import me.garrotor.app.util.PantryUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void aWrongPasswordIsRefusedATechnicianGetsNoRestockPanelAndEachAttemptIsLogged() throws Exception {
        // Passwords are seeded as PantryUtils.md5 hashes, while login is given the plain text, so
        // the kiosk must hash what it is given before comparing.
        kiosk.server.addUser("rita@pantry.test", "rita", PantryUtils.md5("restock!"), "Rita", "Stock", "restock");
        kiosk.server.addUser("ted@pantry.test", "ted", PantryUtils.md5("tech!"), "Ted", "Nician", "kioskaccess");
        StartKiosk.start(kiosk.server);
        AuthManager authManager = AuthManager_.getInstance_(kiosk.app());

        assertFalse(authManager.login(kiosk.app(), "rita", "guess"));
        // The technician logs in by email address and succeeds with the kioskaccess permission.
        assertTrue(authManager.login(kiosk.app(), "ted@pantry.test", "tech!"));

        // No activity is started after either login, so the kioskaccess user gets no restock
        // panel.
        assertNull(shadowOf(kiosk.app()).getNextStartedActivity());
        // Attempts reach the server after login returns, so wait until both are there before
        // reading them.
        kiosk.await(() -> attempts().size() == 2);
        JsonObject refused = attempts().stream().filter(log -> log.get("account").getAsString().equals("rita")).findFirst().get();
        assertEquals("Wrong login or password", refused.get("error").getAsString());
        // The refused attempt carries the md5 of the password that was tried, not the plain text.
        assertEquals(PantryUtils.md5("guess"), refused.get("password_hash").getAsString());
        JsonObject granted = attempts().stream().filter(log -> log.get("account").getAsString().equals("ted@pantry.test")).findFirst().get();
        assertFalse(granted.has("error"));
    }

    /**
     * Keeps only records whose type is LogAuthAttempt, so other log requests the kiosk sends do
     * not change the count of two.
     */
    private List<JsonObject> attempts() {
        return kiosk.server.received("log").stream()
                .filter(log -> log.has("type") && log.get("type").getAsString().equals("LogAuthAttempt"))
                .collect(Collectors.toList());
    }
}
