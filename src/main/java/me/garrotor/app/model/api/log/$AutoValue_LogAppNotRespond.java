/*
 * An immutable record of an app that did not respond. It holds a kiosk id, a time, and two
 * optional strings, all set once in the constructor. Equality and hashing use all four fields in
 * the same order, so two separately built records with the same values match as set members or map
 * keys.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so instances come only from a further subclass. It supplies storage and
 * the value methods for LogAppNotRespond.
 */
abstract class $AutoValue_LogAppNotRespond extends LogAppNotRespond {

  private final int kioskId;
  private final long time;
  private final String anr;
  private final String anrReason;

  $AutoValue_LogAppNotRespond(
      int kioskId,
      long time,
      @Nullable String anr,
      @Nullable String anrReason) {
    this.kioskId = kioskId;
    this.time = time;
    this.anr = anr;
    this.anrReason = anrReason;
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
  public String getAnr() {
    return anr;
  }

  @Nullable
  @Override
  public String getAnrReason() {
    return anrReason;
  }

  @Override
  public String toString() {
    return "LogAppNotRespond{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "anr=" + anr + ", "
        + "anrReason=" + anrReason
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract LogAppNotRespond, and the other object is read through its
    // getters, so any implementation with equal values counts as equal. A null string equals only
    // null.
    if (o instanceof LogAppNotRespond) {
      LogAppNotRespond that = (LogAppNotRespond) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.anr == null) ? (that.getAnr() == null) : this.anr.equals(that.getAnr()))
          && ((this.anrReason == null) ? (that.getAnrReason() == null) : this.anrReason.equals(that.getAnrReason()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // Folds the 64-bit time into 32 bits by xoring its two halves. For example, 0x100000002 gives
    // 1 ^ 2 = 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (anr == null) ? 0 : anr.hashCode();
    h$ *= 1000003;
    h$ ^= (anrReason == null) ? 0 : anrReason.hashCode();
    return h$;
  }

}
