/*
 * Holds a kiosk id, a time, a nullable type and an int retryCount as one value in final fields.
 * The getters return them, and equals, hashCode and toString read the four fields in declaration
 * order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogResetDynaFlex extends LogResetDynaFlex {

  private final int kioskId;
  private final long time;
  private final String type;
  /**
   * retryCount is a primitive, so it always has a value and always takes part in equality and
   * hashing.
   */
  private final int retryCount;

  $AutoValue_LogResetDynaFlex(
      int kioskId,
      long time,
      @Nullable String type,
      int retryCount) {
    this.kioskId = kioskId;
    this.time = time;
    this.type = type;
    this.retryCount = retryCount;
  }

  @Override
  public int getKioskId() {
    return kioskId;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public int getRetryCount() {
    return retryCount;
  }

  @Override
  public String toString() {
    return "LogResetDynaFlex{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "type=" + type + ", "
        + "retryCount=" + retryCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogResetDynaFlex) {
      LogResetDynaFlex that = (LogResetDynaFlex) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && (this.retryCount == that.getRetryCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    // The int is xored in directly, so retryCount 1 flips only the lowest bit of the product.
    h$ ^= retryCount;
    return h$;
  }

}
