/*
 * Holds a kiosk id, a time and two nullable strings, rebootReason and type, as one value. The
 * getters return the stored fields, and equals, hashCode and toString read all four in declaration
 * order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogRebootReason extends LogRebootReason {

  private final int kioskId;
  private final long time;
  private final String rebootReason;
  private final String type;

  /**
   * The arguments are stored as given; nothing is checked, and a null rebootReason stays null.
   */
  $AutoValue_LogRebootReason(
      int kioskId,
      long time,
      @Nullable String rebootReason,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.rebootReason = rebootReason;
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
  public String getRebootReason() {
    return rebootReason;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogRebootReason{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "rebootReason=" + rebootReason + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogRebootReason) {
      LogRebootReason that = (LogRebootReason) o;
      // Primitive fields are compared with ==, strings with String.equals after a null check, so
      // reason text must match exactly, including case.
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.rebootReason == null) ? (that.getRebootReason() == null) : this.rebootReason.equals(that.getRebootReason()))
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
    // Both halves of the 64-bit time feed the hash; for time 4294967296 the high half is 1 and the
    // low half is 0, so this step adds 1.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (rebootReason == null) ? 0 : rebootReason.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
