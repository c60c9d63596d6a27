/*
 * Checks StatusSender's heartbeat. sendStatus posts a status record built from the sticky battery
 * broadcast, the latest TemperatureBL measurement and counts of pending syncs and queued retries.
 * With the server down, each failed heartbeat is queued for retry. Five failures bring no reboot
 * and the sixth brings one, counted through the commands Shell records. A second test checks that
 * the first heartbeat of a program started by StartKiosk carries the kiosk id from KioskInfo.
 */
package me.garrotor.app.bean.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.google.gson.JsonObject;

import eu.chainfire.libsuperuser.Shell;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.StartKiosk;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.model.SensorTemperatureMeasurement;
import me.garrotor.app.model.SensorType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusSenderTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    @Test
    public void heartbeatCarriesBatteryTemperatureAndCountsAndSixFailuresRequestAReboot() throws Exception {
        // Battery level and status are read from this sticky broadcast; a charging status is
        // reported as power 1.
        kiosk.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The fridge reading of 4.5 is reported as kiosk_temperature.
        TemperatureBL_.getInstance_(kiosk.app()).addMeasurement(SensorTemperatureMeasurement.create(SensorType.FRIDGE, 4.5));
        StatusSender statusSender = StatusSender_.getInstance_(kiosk.app());

        statusSender.sendStatus();
        kiosk.await(() -> kiosk.server.received("status").size() == 1);

        JsonObject status = kiosk.server.received("status").get(0);
        assertEquals(42, status.get("battery_level").getAsInt());
        assertEquals(1, status.get("power").getAsInt());
        assertEquals(4.5, status.get("kiosk_temperature").getAsDouble(), 0.001);
        assertEquals(0, status.get("num_transactions_pending_sync").getAsLong());
        assertEquals(0, status.get("retry_queue_length").getAsLong());
        assertTrue(status.has("rfid_3"));

        // Reboots are counted from this point, so shell commands given earlier do not affect the
        // check.
        long rebootsBefore = reboots();
        kiosk.stop();
        for (int failures = 1; failures <= 6; failures++) {
            // The check runs before each send, so after five failures there must still be no
            // reboot.
            assertEquals(rebootsBefore, reboots());
            statusSender.sendStatus();
            // The lambda needs an effectively final copy of the loop counter.
            int stored = failures;
            // Each failed heartbeat adds one undelivered request, so after n failures at least n
            // are queued.
            kiosk.await(() -> ResendUndeliveredRequestsBL_.getInstance_(kiosk.app()).getUndeliveredRequestsCount() >= stored);
        }
        // The sixth failure leads to exactly one reboot.
        kiosk.await(() -> reboots() == rebootsBefore + 1);
    }

    @Test
    public void theStartedProgramsFirstHeartbeatCarriesTheKioskId() throws Exception {
        StartKiosk.start(kiosk.server);

        kiosk.await(() -> !kiosk.server.received("status").isEmpty());
        assertEquals(KioskInfo_.getInstance_(kiosk.app()).getKioskId(),
                kiosk.server.received("status").get(0).get("kiosk_id").getAsInt());
    }

    /**
     * Counts the "reboot" commands given through Shell.
     */
    private static long reboots() {
        return Shell.commandsGiven().stream().filter("reboot"::equals).count();
    }
}
