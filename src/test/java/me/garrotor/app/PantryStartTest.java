/*
 * Runs the whole start sequence against a local kiosk server. It checks that the kiosk got an ID,
 * that the server saw a login call, and that the landing fragment fills the main container.
 */
package me.garrotor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kioskserver.KioskServer;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.ui.activity.MainActivity;
import me.garrotor.app.ui.fragments.FragmentTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantryStartTest {

    @Test
    public void theStartedProgramLogsTheKioskInAndShowsItsLandingScreen() throws Exception {
        KioskServer server = KioskServer.start(0);
        try {
            MainActivity activity = StartKiosk.start(server);

            assertTrue(KioskInfo_.getInstance_(activity).isKioskHasId());
            // The server keeps each call it received by name, so a non-empty login list shows the
            // app called it at least once.
            assertFalse(server.received("login").isEmpty());
            assertEquals(FragmentTag.LANDING.getValue(),
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getTag());
        } finally {
            // The server is stopped in finally so a failed assertion does not leave it running.
            server.stop();
        }
    }
}
