/*
 * Keeps a kiosk id, a time and two nullable strings, error and type, as one value. The constructor
 * stores them unchecked, and the getters, equals, hashCode and toString all work from these four
 * fields in the same order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogRestartGcm extends LogRestartGcm {

  private final int kioskId;
  private final long time;
  private final String error;
  private final String type;

  $AutoValue_LogRestartGcm(
      int kioskId,
      long time,
      @Nullable String error,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.error = error;
    this.type = type;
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
  public String getError() {
    return error;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogRestartGcm{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "error=" + error + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRestartGcm) {
      LogRestartGcm that = (LogRestartGcm) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.error == null) ? (that.getError() == null) : this.error.equals(that.getError()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // The xor of the two halves of time makes times that differ only in their upper 32 bits hash
    // differently; time 4294967296 adds 1.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
