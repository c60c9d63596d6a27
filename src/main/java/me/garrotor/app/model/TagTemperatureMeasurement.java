/*
 * Temperature read from one RFID tag, identified by its EPC, together with the time and the
 * reading cycle it came from.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TagTemperatureMeasurement {

  public abstract long getTime();

  public abstract double getTemperature();

  public abstract String getEpc();

  public abstract long getReadingCycleNumber();
}
