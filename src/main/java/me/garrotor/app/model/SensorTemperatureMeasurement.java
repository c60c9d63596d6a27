/*
 * One temperature reading from a fridge or board sensor, stamped with the wall-clock time in
 * milliseconds at which create is called.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SensorTemperatureMeasurement {

  /**
   * A reading taken now.
   */
  public static SensorTemperatureMeasurement create(SensorType sensorType, double temperature) {
    // The generated constructor takes time, temperature and sensor type in getter order, not in
    // create's parameter order.
    return new AutoValue_SensorTemperatureMeasurement(System.currentTimeMillis(), temperature, sensorType);
  }

  public abstract long getTime();

  public abstract double getTemperature();

  public abstract SensorType getSensorType();
}
