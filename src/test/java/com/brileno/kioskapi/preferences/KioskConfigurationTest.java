/*
 * Checks that kiosk settings written through one configuration object are read back by a new one
 * on the same context. It also checks that the all-settings map gives an int setting as its text
 * form.
 */
package com.brileno.kioskapi.preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brileno.kioskapi.preferences.KioskConfiguration.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KioskConfigurationTest {

    @Test
    public void keepsSettingsAcrossInstances() {
        Context context = RuntimeEnvironment.getApplication();
        KioskConfiguration configuration = new KioskConfiguration(context);
        // Before anything is put, the RSSI threshold reads as the class's default constant.
        assertEquals(KioskConfiguration.DEFAULT_RSSI_THRESHOLD, configuration.getInt(Setting.RSSI_TEMPERATURE_THRESHOLD));

        configuration.put(Setting.RSSI_TEMPERATURE_THRESHOLD, -60);
        configuration.put(Setting.KIOSK_SERVER_URL, "http://127.0.0.1:8080/");

        // A second instance has no state in memory from the first, so these reads prove the values
        // were persisted.
        KioskConfiguration reopened = new KioskConfiguration(context);
        assertEquals(-60, reopened.getInt(Setting.RSSI_TEMPERATURE_THRESHOLD));
        assertEquals("http://127.0.0.1:8080/", reopened.getString(Setting.KIOSK_SERVER_URL));
        // every setting goes into the login request as text, whatever type it was put with
        assertEquals("-60", reopened.getAllConfigurationSettings().get(Setting.RSSI_TEMPERATURE_THRESHOLD.getKey()));
    }
}
