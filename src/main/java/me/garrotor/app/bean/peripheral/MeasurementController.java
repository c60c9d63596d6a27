/*
 * Loads the 1-wire kernel modules through the shell queue, then reads the thermometer directories
 * under the sysfs bus on one scheduler thread. Each run after the first starts a minute after the
 * previous one ends. Directories are sorted by name so each sensor keeps its type, and no more
 * than two are read. Each good reading is parsed from its w1_slave file and passed to the
 * listener. Bad checksums and read or parse failures are logged and skipped without stopping the
 * others.
 */
package me.garrotor.app.bean.peripheral;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.ShellQueue;
import me.garrotor.app.model.SensorTemperatureMeasurement;
import me.garrotor.app.model.SensorType;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Measures the board's 1-wire temperature sensors: the first one (by id) is in the fridge, the
 * second on the board. Each reading goes to the listener.
 */
@EBean(scope = EBean.Scope.Singleton)
public class MeasurementController {

    public interface OnMeasurementListener {
        void onMeasurement(SensorTemperatureMeasurement measurement);
    }

    static final String W1_DEVICES = "/sys/bus/w1/devices";
    /** The id prefix of the 1-wire thermometers. */
    static final String THERMOMETER = "28-";
    /**
     * The delay between the end of one measurement and the start of the next, in minutes.
     */
    static final long PERIOD_MINUTES = 1;

    @Bean ShellQueue shellQueue;

    /**
     * Read on the scheduler thread; until it is set, each run returns without reading any file.
     */
    private OnMeasurementListener listener;
    private ScheduledExecutorService measurements;

    public void setOnMeasurementListener(OnMeasurementListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the 1-wire drivers, then measures once a PERIOD_MINUTES.
     */
    public void init() {
        // Queued before scheduling. measure tolerates a devices directory that isn't there yet,
        // because listFiles then returns null.
        shellQueue.add("modprobe w1-gpio");
        shellQueue.add("modprobe w1-therm");
        // A second init queues modprobe again but never creates a second scheduler.
        synchronized (this) {
            if (measurements == null) {
                measurements = Executors.newSingleThreadScheduledExecutor();
                measurements.scheduleWithFixedDelay(this::measure, 0, PERIOD_MINUTES, TimeUnit.MINUTES);
            }
        }
    }

    void measure() {
        // listFiles returns null when the directory is missing or unreadable, and an empty array
        // when no name matches.
        File[] thermometers = new File(W1_DEVICES).listFiles((dir, name) -> name.startsWith(THERMOMETER));
        if (thermometers == null || listener == null) {
            return;
        }
        // File ordering compares path names, so the lower id sorts first and becomes FRIDGE.
        Arrays.sort(thermometers);
        SensorType[] types = {SensorType.FRIDGE, SensorType.BOARD};
        // Stops at the shorter of the two arrays: one thermometer yields only FRIDGE, and a third
        // one is never read.
        for (int i = 0; i < thermometers.length && i < types.length; i++) {
            try {
                // the reading ends with "t=" and the temperature in thousandths of a degree
                String reading = new String(Files.readAllBytes(new File(thermometers[i], "w1_slave").toPath()),
                        StandardCharsets.US_ASCII).trim();
                // Only the first line is checked for the trailing YES; a first line ending in NO
                // skips this sensor and moves on to the next one.
                if (!reading.split("\n", 2)[0].trim().endsWith("YES")) {
                    Timber.w("Thermometer %s failed its checksum", thermometers[i].getName());
                    continue;
                }
                // Example: "t=4312" gives 4.312 degrees and "t=-1250" gives -1.25.
                double celsius = Integer.parseInt(reading.substring(reading.lastIndexOf("t=") + 2)) / 1000.0;
                listener.onMeasurement(SensorTemperatureMeasurement.create(types[i], celsius));
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Thermometer %s not read", thermometers[i].getName());
            }
        }
    }
}
