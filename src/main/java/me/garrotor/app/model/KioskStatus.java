/*
 * Immutable snapshot of a kiosk's health, built in one call through create: fridge and board
 * temperatures, tag temperature readings, battery, RFID antenna values, uptimes, pending
 * transaction counts and lock-down state. AutoValue generates the value class with equals,
 * hashCode and toString, and its Parcelable extension lets the snapshot travel in a Bundle or
 * Intent.
 */
package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.api.ApiTagTemperatureMeasurement;

@AutoValue
public abstract class KioskStatus implements Parcelable {

  public static KioskStatus create(int kioskId, Double fridgeTemperature, int fridgeTemperatureCount,
      Double boardTemperature, List<ApiTagTemperatureMeasurement> temperatureTags, int batteryStatus,
      int batteryLevel, long[] rfidAntenna, long time, int happyHour, long undeliveredRequestsCount,
      long appUptime, long systemUptime, long pendingSyncTransactionNum,
      long pendingFinalizeTransactionNum, boolean lockedDown, String gcmId) {
    return new AutoValue_KioskStatus(kioskId, fridgeTemperature, fridgeTemperatureCount,
        boardTemperature, temperatureTags, batteryStatus, batteryLevel, rfidAntenna, time, happyHour,
        undeliveredRequestsCount, appUptime, systemUptime, pendingSyncTransactionNum,
        pendingFinalizeTransactionNum, lockedDown, gcmId);
  }

  public abstract int getKioskId();

  @Nullable
  public abstract Double getFridgeTemperature();

  public abstract int getFridgeTemperatureCount();

  @Nullable
  public abstract Double getBoardTemperature();

  @Nullable
  public abstract List<ApiTagTemperatureMeasurement> getTemperatureTags();

  public abstract int getBatteryStatus();

  public abstract int getBatteryLevel();

  public abstract long[] getRfidAntenna();

  public abstract long getTime();

  public abstract int getHappyHour();

  public abstract long getUndeliveredRequestsCount();

  public abstract long getAppUptime();

  public abstract long getSystemUptime();

  public abstract long getPendingSyncTransactionNum();

  public abstract long getPendingFinalizeTransactionNum();

  public abstract boolean isLockedDown();

  @Nullable
  public abstract String getGcmId();
}
