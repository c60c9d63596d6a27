/*
 * An immutable record of a card reader serial number. It holds a kiosk id, a time, an optional
 * serial and an optional type. All four values come from the constructor and are compared and
 * hashed together.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so instances come from a subclass. It stores the values behind the
 * LogCardReaderSerial getters.
 */
abstract class $AutoValue_LogCardReaderSerial extends LogCardReaderSerial {

  private final int kioskId;
  private final long time;
  private final String serial;
  private final String type;

  $AutoValue_LogCardReaderSerial(
      int kioskId,
      long time,
      @Nullable String serial,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.serial = serial;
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
  public String getSerial() {
    return serial;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogCardReaderSerial{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "serial=" + serial + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any LogCardReaderSerial through its getters. Both strings must match by
    // equals, or be null on both sides.
    if (o instanceof LogCardReaderSerial) {
      LogCardReaderSerial that = (LogCardReaderSerial) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.serial == null) ? (that.getSerial() == null) : this.serial.equals(that.getSerial()))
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
    // The long time is folded to an int by xoring its halves. For example, 0x100000002 yields 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (serial == null) ? 0 : serial.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
