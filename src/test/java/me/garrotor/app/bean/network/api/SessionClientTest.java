/*
 * Tests login, server URL changes and the internet check against the server that KioskServerRule
 * runs, with each test taking its app from the rule in setUp. Login goes through
 * NetworkTestSupport.login, which idles the main looper until SessionClient's listener answers and
 * fails the test on a failed login. The assertions then read what ApiManager and KioskInfo_ hold
 * and what the server recorded for each endpoint. Shell.commandsGiven is sampled before an action,
 * so only the commands issued after it are checked.
 */
package me.garrotor.app.bean.network.api;

import static me.garrotor.app.bean.network.api.NetworkTestSupport.login;
import static me.garrotor.app.bean.network.api.NetworkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import eu.chainfire.libsuperuser.Shell;

import java.util.List;

import kioskserver.KioskServer;
import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionClientTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = kiosk.app();
    }

    @Test
    public void kioskLoginFillsKioskIdAndGraphQLToken() throws Exception {
        login(app);

        // The kiosk id is taken from the server's login answer, so it is already set when login
        // returns.
        assertEquals(1, KioskInfo_.getInstance_(app).getKioskId());
        String token = ApiManager.getInstance(app).getGraphQLAuthToken();
        assertFalse(token.isEmpty());
        // The next login hands the token back, and the server keeps it.
        login(app);
        // The server records logins in arrival order, so get(1) is the second login, the one that
        // must carry the token from the first.
        assertEquals(token, kiosk.server.received("login").get(1).get("graphql_auth_token").getAsString());
        assertEquals(token, ApiManager.getInstance(app).getGraphQLAuthToken());
    }

    @Test
    public void changedServerUrlIsUsedByTheNextCall() throws Exception {
        KioskServer moved = KioskServer.start(0);
        try {
            // Changing the URL alone sets off a login at the new server; the test makes no call of
            // its own.
            ApiManager.getInstance(app).setNewKioskServerUrl(moved.url());
            // the kiosk logs in there by itself and takes its kiosk id
            waitFor(() -> KioskInfo_.getInstance_(app).isKioskHasId());

            assertEquals(moved.url(), ApiManager.getInstance(app).getKioskServerUrl());
            assertEquals(1, moved.received("login").size());
            // The rule's server got no login at all, which shows that nothing went to the old URL
            // after the change.
            assertTrue(kiosk.server.received("login").isEmpty());
        } finally {
            // Stopped in finally so the second server's port is released even when an assertion
            // fails.
            moved.stop();
        }
    }

    @Test
    public void internetFoundByTheCheckLeavesTheNetworkAsItIs() throws Exception {
        HealthManager health = HealthManager_.getInstance_(app);
        health.addProblem(HealthManager.HealthProblem.NO_INTERNET);
        // Only the commands after this count are compared, so commands left by earlier setup don't
        // affect the result.
        int commandsBefore = Shell.commandsGiven().size();

        NetworkConnectionMonitor_.getInstance_(app).monitorInternetConnectivity();

        // kiosk.await blocks until the monitor has cleared the problem that was set by hand above.
        kiosk.await(() -> !health.getProblems().contains(HealthManager.HealthProblem.NO_INTERNET));
        List<String> commands = Shell.commandsGiven();
        // An empty slice means that finding the internet issued no shell command to reset the
        // network.
        assertTrue(commands.subList(commandsBefore, commands.size()).isEmpty());
    }
}
