/*
 * Checks that changing the RSSI threshold sends a "hack" alert to the kiosk server, naming the old
 * and new values. A value that is not a number must send nothing.
 */
package me.garrotor.app.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.db.InventoryProcessor;
import me.garrotor.app.db.InventoryProcessor_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertsManagerTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void changingAnRssiThresholdAlertsTheServerAndARejectedValueDoesNot() throws Exception {
        InventoryProcessor inventoryProcessor = InventoryProcessor_.getInstance_(kiosk.app());

        inventoryProcessor.setRssiThreshold("-60");
        kiosk.await(() -> kiosk.server.received("alert").size() == 1);

        JsonObject alert = kiosk.server.received("alert").get(0);
        assertEquals("hack", alert.get("type").getAsString());
        assertEquals("hack_rssi_threshold", alert.get("subject").getAsString());
        // The first alert gives -76 as the threshold in force before the first change.
        assertEquals("hack_rssi_threshold changed from -76 to -60", alert.get("body").getAsString());

        // The non-numeric value comes first. If it sent an alert, that alert would be the second
        // one received, and the "from -60 to -50" check would fail. So the check proves it neither
        // alerted nor changed the stored value.
        inventoryProcessor.setRssiThreshold("sixty");
        inventoryProcessor.setRssiThreshold("-50");
        kiosk.await(() -> kiosk.server.received("alert").size() == 2);
        assertEquals("hack_rssi_threshold changed from -60 to -50",
                kiosk.server.received("alert").get(1).get("body").getAsString());
    }
}
