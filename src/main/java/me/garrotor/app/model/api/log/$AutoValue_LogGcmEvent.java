/*
 * An immutable record of a GCM event. It holds a kiosk id, a time, and optional gcmEvent, gcmId
 * and type strings, all fixed in the constructor. Equality and hashing use all five fields in the
 * same order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so it can be used only through a subclass. It holds the values behind
 * the LogGcmEvent getters.
 */
abstract class $AutoValue_LogGcmEvent extends LogGcmEvent {

  private final int kioskId;
  private final long time;
  private final String gcmEvent;
  private final String gcmId;
  private final String type;

  $AutoValue_LogGcmEvent(
      int kioskId,
      long time,
      @Nullable String gcmEvent,
      @Nullable String gcmId,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.gcmEvent = gcmEvent;
    this.gcmId = gcmId;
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
  public String getGcmEvent() {
    return gcmEvent;
  }

  @Nullable
  @Override
  public String getGcmId() {
    return gcmId;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogGcmEvent{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "gcmEvent=" + gcmEvent + ", "
        + "gcmId=" + gcmId + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LogGcmEvent is compared through its getters. Each of the three strings must be equal, or
    // null on both sides.
    if (o instanceof LogGcmEvent) {
      LogGcmEvent that = (LogGcmEvent) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.gcmEvent == null) ? (that.getGcmEvent() == null) : this.gcmEvent.equals(that.getGcmEvent()))
          && ((this.gcmId == null) ? (that.getGcmId() == null) : this.gcmId.equals(that.getGcmId()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then xors in the next field. This keeps the hash
    // consistent with equals and sensitive to field order.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // Xoring time's high and low 32 bits keeps both halves in the hash. For example, 0x100000002
    // gives 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (gcmEvent == null) ? 0 : gcmEvent.hashCode();
    h$ *= 1000003;
    h$ ^= (gcmId == null) ? 0 : gcmId.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
