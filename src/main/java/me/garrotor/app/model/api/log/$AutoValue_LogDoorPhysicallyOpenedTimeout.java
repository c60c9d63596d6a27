/*
 * An immutable record of a door left physically open past a timeout. It holds a kiosk id, a time,
 * an elapsedTime and an optional type. The constructor sets all four, and equality and hashing use
 * them in the same order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so a subclass must provide instances. It stores the values behind the
 * LogDoorPhysicallyOpenedTimeout getters.
 */
abstract class $AutoValue_LogDoorPhysicallyOpenedTimeout extends LogDoorPhysicallyOpenedTimeout {

  private final int kioskId;
  private final long time;
  private final long elapsedTime;
  private final String type;

  $AutoValue_LogDoorPhysicallyOpenedTimeout(
      int kioskId,
      long time,
      long elapsedTime,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.elapsedTime = elapsedTime;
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

  @Override
  public long getElapsedTime() {
    return elapsedTime;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogDoorPhysicallyOpenedTimeout{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "elapsedTime=" + elapsedTime + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Works for any LogDoorPhysicallyOpenedTimeout, read through its getters. The two long fields
    // are compared with ==; type equals only null when it is null.
    if (o instanceof LogDoorPhysicallyOpenedTimeout) {
      LogDoorPhysicallyOpenedTimeout that = (LogDoorPhysicallyOpenedTimeout) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && (this.elapsedTime == that.getElapsedTime())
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
    // Folds the high and low 32 bits of time together. For example, 0x100000002 gives 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    // elapsedTime is a long too, so it gets the same fold. An elapsedTime of 0x100000002 would
    // also contribute 3.
    h$ ^= (int) ((elapsedTime >>> 32) ^ elapsedTime);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
