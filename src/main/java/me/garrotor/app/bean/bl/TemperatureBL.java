package me.garrotor.app.bean.bl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumMap;
import java.util.Map;

import me.garrotor.app.PantryApplication_;
import me.garrotor.app.model.SensorTemperatureMeasurement;
import me.garrotor.app.model.SensorType;
import me.garrotor.app.model.TagTemperatureMeasurement;

import org.androidannotations.annotations.EBean;

/**
 * The kiosk's temperatures: the latest measurements of the kit's sensors and of the temperature
 * tags, averaged over the last AVERAGE_COUNT of each. The sensors are due for a reading once a
 * READ_INTERVAL_MILLIS.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TemperatureBL {

    static final int AVERAGE_COUNT = 10;
    static final long READ_INTERVAL_MILLIS = 60 * 1000;

    private final Map<SensorType, Deque<Double>> sensorTemperatures = new EnumMap<>(SensorType.class);
    private final Deque<Double> tagTemperatures = new ArrayDeque<>();
    private long lastSensorReadAt;

    public static TemperatureBL getInstance() {
        return TemperatureBL_.getInstance_(PantryApplication_.getInstance());
    }

    public synchronized boolean shouldSensorTemperatureBeRead() {
        return System.currentTimeMillis() - lastSensorReadAt >= READ_INTERVAL_MILLIS;
    }

    public synchronized void addMeasurement(SensorTemperatureMeasurement measurement) {
        lastSensorReadAt = System.currentTimeMillis();
        Deque<Double> temperatures = sensorTemperatures.get(measurement.getSensorType());
        if (temperatures == null) {
            temperatures = new ArrayDeque<>();
            sensorTemperatures.put(measurement.getSensorType(), temperatures);
        }
        keep(temperatures, measurement.getTemperature());
    }

    public synchronized void addMeasurement(TagTemperatureMeasurement measurement) {
        keep(tagTemperatures, measurement.getTemperature());
    }

    /**
     * @return the average of the latest measurements of the sensor, or null before its first
     */
    public synchronized Double getAverageSensorTemperature(SensorType sensorType) {
        return average(sensorTemperatures.get(sensorType));
    }

    /**
     * @return the average of the latest tag measurements, or null before the first
     */
    public synchronized Double getAverageTagTemperature() {
        return average(tagTemperatures);
    }

    private static void keep(Deque<Double> temperatures, double temperature) {
        temperatures.addLast(temperature);
        if (temperatures.size() > AVERAGE_COUNT) {
            temperatures.removeFirst();
        }
    }

    private static Double average(Deque<Double> temperatures) {
        if (temperatures == null || temperatures.isEmpty()) {
            return null;
        }
        double sum = 0;
        for (double temperature : temperatures) {
            sum += temperature;
        }
        return sum / temperatures.size();
    }
}
