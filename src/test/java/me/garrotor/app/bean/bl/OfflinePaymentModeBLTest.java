/*
 * Checks OfflinePaymentModeBL's switch. Starting returns true and sets the mode, and starting
 * again while the mode is on still returns true. Ending clears the mode. Once
 * DISABLE_OFFLINE_PAYMENTS is set, start returns false and leaves the mode off.
 */
package me.garrotor.app.bean.bl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflinePaymentModeBLTest {

    @Test
    public void offlineModeIsEnteredLeftAndRefusedWhereDisabled() {
        OfflinePaymentModeBL offlinePaymentModeBL = OfflinePaymentModeBL_.getInstance_(RuntimeEnvironment.getApplication());

        assertTrue(offlinePaymentModeBL.startOfflinePaymentMode());
        assertTrue(offlinePaymentModeBL.isOfflinePaymentMode());
        assertTrue(offlinePaymentModeBL.startOfflinePaymentMode());

        offlinePaymentModeBL.endOfflinePaymentMode();
        assertFalse(offlinePaymentModeBL.isOfflinePaymentMode());

        // The same bean sees the new setting, so the setting is read when start is called.
        new KioskConfiguration(RuntimeEnvironment.getApplication())
                .put(KioskConfiguration.Setting.DISABLE_OFFLINE_PAYMENTS, true);
        assertFalse(offlinePaymentModeBL.startOfflinePaymentMode());
        assertFalse(offlinePaymentModeBL.isOfflinePaymentMode());
    }
}
