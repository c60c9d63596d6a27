/*
 * Holds a kiosk id, a time and two nullable strings, type and status, as one value. The getters
 * return the stored fields, and equals, hashCode and toString read all four in declaration order:
 * kioskId, time, type, status.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogSyviviaCheck extends LogSyviviaCheck {

  private final int kioskId;
  private final long time;
  private final String type;
  private final String status;

  /**
   * Both strings may be null and are stored without checks, so callers of getStatus must handle
   * null.
   */
  $AutoValue_LogSyviviaCheck(
      int kioskId,
      long time,
      @Nullable String type,
      @Nullable String status) {
    this.kioskId = kioskId;
    this.time = time;
    this.type = type;
    this.status = status;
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

  @Nullable
  @Override
  public String getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "LogSyviviaCheck{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "type=" + type + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogSyviviaCheck) {
      LogSyviviaCheck that = (LogSyviviaCheck) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.status == null) ? (that.getStatus() == null) : this.status.equals(that.getStatus()));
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
    // A null status adds 0, so records differing only by a null versus non-null status usually
    // hash apart.
    h$ ^= (status == null) ? 0 : status.hashCode();
    return h$;
  }

}
