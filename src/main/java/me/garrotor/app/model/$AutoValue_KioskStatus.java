/*
 * Immutable snapshot of seventeen status values: temperatures and their tags, battery figures, an
 * rfidAntenna array of longs, a time, uptimes, pending counts, a lockdown flag and a gcmId. The
 * constructor stores each argument as given and each getter returns it. equals, hashCode and
 * toString cover all seventeen. The single array field is handled by content through Arrays in all
 * three methods, while the two boxed Double fields may be null and are compared with
 * Double.equals.
 */
package me.garrotor.app.model;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.api.ApiTagTemperatureMeasurement;

abstract class $AutoValue_KioskStatus extends KioskStatus {

  private final int kioskId;
  /**
   * Boxed Double, so it can hold null, unlike the int, long and boolean fields around it.
   */
  private final Double fridgeTemperature;
  private final int fridgeTemperatureCount;
  private final Double boardTemperature;
  private final List<ApiTagTemperatureMeasurement> temperatureTags;
  private final int batteryStatus;
  private final int batteryLevel;
  /**
   * Array field. equals, hashCode and toString below compare, hash and print its elements rather
   * than its identity.
   */
  private final long[] rfidAntenna;
  private final long time;
  private final int happyHour;
  private final long undeliveredRequestsCount;
  private final long appUptime;
  private final long systemUptime;
  private final long pendingSyncTransactionNum;
  private final long pendingFinalizeTransactionNum;
  private final boolean lockedDown;
  private final String gcmId;

  $AutoValue_KioskStatus(
      int kioskId,
      @Nullable Double fridgeTemperature,
      int fridgeTemperatureCount,
      @Nullable Double boardTemperature,
      @Nullable List<ApiTagTemperatureMeasurement> temperatureTags,
      int batteryStatus,
      int batteryLevel,
      long[] rfidAntenna,
      long time,
      int happyHour,
      long undeliveredRequestsCount,
      long appUptime,
      long systemUptime,
      long pendingSyncTransactionNum,
      long pendingFinalizeTransactionNum,
      boolean lockedDown,
      @Nullable String gcmId) {
    this.kioskId = kioskId;
    this.fridgeTemperature = fridgeTemperature;
    this.fridgeTemperatureCount = fridgeTemperatureCount;
    this.boardTemperature = boardTemperature;
    this.temperatureTags = temperatureTags;
    this.batteryStatus = batteryStatus;
    this.batteryLevel = batteryLevel;
    this.rfidAntenna = rfidAntenna;
    this.time = time;
    this.happyHour = happyHour;
    this.undeliveredRequestsCount = undeliveredRequestsCount;
    this.appUptime = appUptime;
    this.systemUptime = systemUptime;
    this.pendingSyncTransactionNum = pendingSyncTransactionNum;
    this.pendingFinalizeTransactionNum = pendingFinalizeTransactionNum;
    this.lockedDown = lockedDown;
    this.gcmId = gcmId;
  }

  @Override
  public int getKioskId() {
    return kioskId;
  }

  @Nullable
  @Override
  public Double getFridgeTemperature() {
    return fridgeTemperature;
  }

  @Override
  public int getFridgeTemperatureCount() {
    return fridgeTemperatureCount;
  }

  @Nullable
  @Override
  public Double getBoardTemperature() {
    return boardTemperature;
  }

  @Nullable
  @Override
  public List<ApiTagTemperatureMeasurement> getTemperatureTags() {
    return temperatureTags;
  }

  @Override
  public int getBatteryStatus() {
    return batteryStatus;
  }

  @Override
  public int getBatteryLevel() {
    return batteryLevel;
  }

  @Override
  public long[] getRfidAntenna() {
    return rfidAntenna;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Override
  public int getHappyHour() {
    return happyHour;
  }

  @Override
  public long getUndeliveredRequestsCount() {
    return undeliveredRequestsCount;
  }

  @Override
  public long getAppUptime() {
    return appUptime;
  }

  @Override
  public long getSystemUptime() {
    return systemUptime;
  }

  @Override
  public long getPendingSyncTransactionNum() {
    return pendingSyncTransactionNum;
  }

  @Override
  public long getPendingFinalizeTransactionNum() {
    return pendingFinalizeTransactionNum;
  }

  @Override
  public boolean isLockedDown() {
    return lockedDown;
  }

  @Nullable
  @Override
  public String getGcmId() {
    return gcmId;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the antenna values element by element, for example [1, 2]; plain
    // concatenation would give only the array's type and identity hash.
    return "KioskStatus{"
        + "kioskId=" + kioskId + ", "
        + "fridgeTemperature=" + fridgeTemperature + ", "
        + "fridgeTemperatureCount=" + fridgeTemperatureCount + ", "
        + "boardTemperature=" + boardTemperature + ", "
        + "temperatureTags=" + temperatureTags + ", "
        + "batteryStatus=" + batteryStatus + ", "
        + "batteryLevel=" + batteryLevel + ", "
        + "rfidAntenna=" + Arrays.toString(rfidAntenna) + ", "
        + "time=" + time + ", "
        + "happyHour=" + happyHour + ", "
        + "undeliveredRequestsCount=" + undeliveredRequestsCount + ", "
        + "appUptime=" + appUptime + ", "
        + "systemUptime=" + systemUptime + ", "
        + "pendingSyncTransactionNum=" + pendingSyncTransactionNum + ", "
        + "pendingFinalizeTransactionNum=" + pendingFinalizeTransactionNum + ", "
        + "lockedDown=" + lockedDown + ", "
        + "gcmId=" + gcmId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // When the other object is also a $AutoValue_KioskStatus, its array field is read directly
    // instead of through getRfidAntenna. Either way Arrays.equals compares length and each
    // element, and treats two null arrays as equal.
    if (o instanceof KioskStatus) {
      KioskStatus that = (KioskStatus) o;
      // The doubles are compared with Double.equals, so two NaN values count as equal while 0.0
      // and -0.0 do not.
      return (this.kioskId == that.getKioskId())
          && ((this.fridgeTemperature == null) ? (that.getFridgeTemperature() == null) : this.fridgeTemperature.equals(that.getFridgeTemperature()))
          && (this.fridgeTemperatureCount == that.getFridgeTemperatureCount())
          && ((this.boardTemperature == null) ? (that.getBoardTemperature() == null) : this.boardTemperature.equals(that.getBoardTemperature()))
          && ((this.temperatureTags == null) ? (that.getTemperatureTags() == null) : this.temperatureTags.equals(that.getTemperatureTags()))
          && (this.batteryStatus == that.getBatteryStatus())
          && (this.batteryLevel == that.getBatteryLevel())
          && (Arrays.equals(this.rfidAntenna, (that instanceof $AutoValue_KioskStatus) ? (($AutoValue_KioskStatus) that).rfidAntenna : that.getRfidAntenna()))
          && (this.time == that.getTime())
          && (this.happyHour == that.getHappyHour())
          && (this.undeliveredRequestsCount == that.getUndeliveredRequestsCount())
          && (this.appUptime == that.getAppUptime())
          && (this.systemUptime == that.getSystemUptime())
          && (this.pendingSyncTransactionNum == that.getPendingSyncTransactionNum())
          && (this.pendingFinalizeTransactionNum == that.getPendingFinalizeTransactionNum())
          && (this.lockedDown == that.isLockedDown())
          && ((this.gcmId == null) ? (that.getGcmId() == null) : this.gcmId.equals(that.getGcmId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Follows the same pattern of multiplying by 1000003 and then XORing in each field in
    // declaration order. A change in any field, including one antenna element, alters every later
    // step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (fridgeTemperature == null) ? 0 : fridgeTemperature.hashCode();
    h$ *= 1000003;
    h$ ^= fridgeTemperatureCount;
    h$ *= 1000003;
    h$ ^= (boardTemperature == null) ? 0 : boardTemperature.hashCode();
    h$ *= 1000003;
    h$ ^= (temperatureTags == null) ? 0 : temperatureTags.hashCode();
    h$ *= 1000003;
    h$ ^= batteryStatus;
    h$ *= 1000003;
    h$ ^= batteryLevel;
    h$ *= 1000003;
    // Arrays.hashCode hashes the contents, which matches the Arrays.equals test, and returns 0 for
    // a null array.
    h$ ^= Arrays.hashCode(rfidAntenna);
    h$ *= 1000003;
    // Each long is folded into an int by XORing its upper and lower halves, as Long.hashCode does.
    // For example, a time of 5 contributes 5 because its upper half is 0.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= happyHour;
    h$ *= 1000003;
    h$ ^= (int) ((undeliveredRequestsCount >>> 32) ^ undeliveredRequestsCount);
    h$ *= 1000003;
    h$ ^= (int) ((appUptime >>> 32) ^ appUptime);
    h$ *= 1000003;
    h$ ^= (int) ((systemUptime >>> 32) ^ systemUptime);
    h$ *= 1000003;
    h$ ^= (int) ((pendingSyncTransactionNum >>> 32) ^ pendingSyncTransactionNum);
    h$ *= 1000003;
    h$ ^= (int) ((pendingFinalizeTransactionNum >>> 32) ^ pendingFinalizeTransactionNum);
    h$ *= 1000003;
    // The boolean contributes 1231 when true and 1237 when false, the same values as
    // Boolean.hashCode.
    h$ ^= lockedDown ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (gcmId == null) ? 0 : gcmId.hashCode();
    return h$;
  }

}
