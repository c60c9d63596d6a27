/*
 * Builds a KioskStatus and sends it to the server on a single background schedule. start() creates
 * the executor once and runs sendStatus at once, then five minutes after each send finishes.
 * sendStatus gathers every field from its collaborators at send time, and it logs a
 * RuntimeException from any of them, so the fixed-delay schedule is not stopped by one failed
 * send.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;
import android.os.SystemClock;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.BatteryInfo;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.KioskStatus;
import me.garrotor.app.model.SensorType;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

/**
 * The kiosk's status heartbeat: every five minutes the fridge and board temperatures, battery,
 * RFID antenna read counts, lockdown, queue and transaction counts go to the server. The session
 * client reboots the kiosk after six failed heartbeats in a row.
 */
public class StatusSender {

    private static final long STATUS_PERIOD_MINUTES = 5;

    SessionClient sessionClient;
    KioskInfo kioskInfo;
    BatteryInfo batteryInfo;
    TemperatureBL temperatureBL;
    KitController kitController;
    TransactionsDAO transactionsDAO;
    ResendUndeliveredRequestsBL resendUndeliveredRequestsBL;
    Context context;

    /**
     * Set when the instance is built, on the elapsed-realtime clock, which counts deep sleep and
     * ignores wall-clock changes; the uptime sent below is measured from this point, not from
     * boot.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private ScheduledExecutorService statusExecutor;

    public synchronized void start() {
        // Repeated calls, as from each successful kiosk login, leave the one schedule running
        // instead of adding another.
        if (statusExecutor != null) return;
        statusExecutor = Executors.newSingleThreadScheduledExecutor();
        statusExecutor.scheduleWithFixedDelay(this::sendStatus, 0, STATUS_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    public void sendStatus() {
        try {
            // The arguments are positional and must keep KioskStatus.create's order. The
            // temperatures are null until TemperatureBL has a measurement for that sensor. The two
            // elapsed values are seconds since this sender was created and since boot: a sender
            // created 90,000 ms after boot that sends at 390,000 ms gives 300 and 390.
            sessionClient.sendKioskStatus(KioskStatus.create(
                    kioskInfo.getKioskId(),
                    temperatureBL.getAverageSensorTemperature(SensorType.FRIDGE),
                    0,
                    temperatureBL.getAverageSensorTemperature(SensorType.BOARD),
                    null,
                    batteryInfo.getBatteryStatus(context),
                    batteryInfo.getBatteryLevel(context),
                    getAntennaReadings(),
                    PantryUtils.getSecondsSince1970(),
                    new KioskConfiguration(context).getInt(KioskConfiguration.Setting.HAPPY_HOUR_DISCOUNT),
                    resendUndeliveredRequestsBL.getUndeliveredRequestsCount(),
                    TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - startTime),
                    TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()),
                    transactionsDAO.getNeedSyncCount(),
                    transactionsDAO.getNeedsFinalizeCount(),
                    kioskInfo.isLockdown(),
                    kioskInfo.getGcmId()));
        } catch (RuntimeException e) {
            Timber.e(e, "Kiosk status not sent");
        }
    }

    /**
     * Null when the kit controller has no RFID driver, and the status then carries null for the
     * readings.
     */
    private long[] getAntennaReadings() {
        ZenmeLioDriver zenmeLioDriver = kitController.getZenmeLioDriver();
        return zenmeLioDriver == null ? null : zenmeLioDriver.getAntennaReadings(false);
    }
}
