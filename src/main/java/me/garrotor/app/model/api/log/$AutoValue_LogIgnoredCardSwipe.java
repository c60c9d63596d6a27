/*
 * Holds one record of a kiosk id, a time and two nullable strings, reason and type, in final
 * fields, and gives it value semantics. The constructor stores each argument as given, and the
 * getters return those fields. equals, hashCode and toString all read the same four fields in the
 * same order, so two records with matching fields behave as the same key in hash-based maps and
 * sets.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogIgnoredCardSwipe extends LogIgnoredCardSwipe {

  private final int kioskId;
  private final long time;
  private final String reason;
  private final String type;

  /**
   * No argument is checked; a null reason or type is stored and returned as null.
   */
  $AutoValue_LogIgnoredCardSwipe(
      int kioskId,
      long time,
      @Nullable String reason,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.reason = reason;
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
  public String getReason() {
    return reason;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogIgnoredCardSwipe{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "reason=" + reason + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LogIgnoredCardSwipe is accepted, not only this class, and its values are read through
    // its getters; two null strings count as equal.
    if (o instanceof LogIgnoredCardSwipe) {
      LogIgnoredCardSwipe that = (LogIgnoredCardSwipe) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.reason == null) ? (that.getReason() == null) : this.reason.equals(that.getReason()))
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
    // Folds the 64-bit time into 32 bits by xoring its high and low halves; for time 4294967297
    // both halves are 1, so this step adds 0.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (reason == null) ? 0 : reason.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
