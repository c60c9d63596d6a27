/*
 * An immutable record of why the app restarted. It holds a kiosk id, a time, an optional reason
 * and an optional type. The constructor fixes all four fields, and toString, equals and hashCode
 * all read the same fields in the same order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogAppRestartReason extends LogAppRestartReason {

  private final int kioskId;
  private final long time;
  private final String appRestartReason;
  private final String type;

  $AutoValue_LogAppRestartReason(
      int kioskId,
      long time,
      @Nullable String appRestartReason,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.appRestartReason = appRestartReason;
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
  public String getAppRestartReason() {
    return appRestartReason;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogAppRestartReason{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "appRestartReason=" + appRestartReason + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LogAppRestartReason and compares it through its getters rather than its fields.
    // Strings that are null on both sides count as equal.
    if (o instanceof LogAppRestartReason) {
      LogAppRestartReason that = (LogAppRestartReason) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.appRestartReason == null) ? (that.getAppRestartReason() == null) : this.appRestartReason.equals(that.getAppRestartReason()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then multiplies by 1000003 before mixing in each field. Because of this, the
    // field order affects the hash: swapping appRestartReason and type usually gives a different
    // number.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // Xoring the high and low halves keeps both halves of time in the hash. For example,
    // 0x100000002 contributes 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (appRestartReason == null) ? 0 : appRestartReason.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
