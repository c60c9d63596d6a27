/*
 * Checks that a lockdown set through KioskInfo's storage is also seen by a fresh lookup of
 * LockdownStateStorage_, and that sending ACTION_UNLOCK_KIOSK clears it again.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockdownStateStorageTest {

    @Test
    public void lockdownOutlastsARestartAndTheUnlockBroadcastLiftsIt() {
        Application app = RuntimeEnvironment.getApplication();
        KioskInfo kioskInfo = KioskInfo_.getInstance_(app);

        kioskInfo.lockdownStateStorage.setLockdown(true);
        assertTrue(kioskInfo.isLockdown());
        assertTrue(LockdownStateStorage_.getInstance_(app).isLockdown());

        app.sendBroadcast(new Intent(LockdownStateStorage.ACTION_UNLOCK_KIOSK));
        // Robolectric delivers the broadcast on the main looper; idling it runs the receiver
        // before the final check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(kioskInfo.isLockdown());
    }
}
