/*
 * An immutable record of one received GCM message. It holds a kiosk id and a time; the message id,
 * serial, sent time, text and payload; whether and why the message was ignored; the kiosk serial;
 * and a type. The constructor takes all eleven values in field order and sets each once. toString,
 * equals and hashCode all walk the eleven fields in that same order, so a field added here must be
 * added to every one of them to keep equal records hashing alike.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so instances come only from a subclass. It stores the values behind the
 * LogGcmReceived getters.
 */
abstract class $AutoValue_LogGcmReceived extends LogGcmReceived {

  private final int kioskId;
  private final long time;
  private final String gcmMessageId;
  private final String gcmSerial;
  /**
   * A primitive long, unlike the string fields, so it can never be null and is compared with ==
   * rather than equals.
   */
  private final long gcmSentTime;
  private final String gcmMessage;
  private final String gcmPayload;
  /**
   * A boxed Boolean, so it has three states: null, TRUE and FALSE. Null means the value was not
   * given, which is different from FALSE.
   */
  private final Boolean ignored;
  private final String ignoredReason;
  private final String kioskSerial;
  private final String type;

  $AutoValue_LogGcmReceived(
      int kioskId,
      long time,
      @Nullable String gcmMessageId,
      @Nullable String gcmSerial,
      long gcmSentTime,
      @Nullable String gcmMessage,
      @Nullable String gcmPayload,
      @Nullable Boolean ignored,
      @Nullable String ignoredReason,
      @Nullable String kioskSerial,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.gcmMessageId = gcmMessageId;
    this.gcmSerial = gcmSerial;
    this.gcmSentTime = gcmSentTime;
    this.gcmMessage = gcmMessage;
    this.gcmPayload = gcmPayload;
    this.ignored = ignored;
    this.ignoredReason = ignoredReason;
    this.kioskSerial = kioskSerial;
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
  public String getGcmMessageId() {
    return gcmMessageId;
  }

  @Nullable
  @Override
  public String getGcmSerial() {
    return gcmSerial;
  }

  @Override
  public long getGcmSentTime() {
    return gcmSentTime;
  }

  @Nullable
  @Override
  public String getGcmMessage() {
    return gcmMessage;
  }

  @Nullable
  @Override
  public String getGcmPayload() {
    return gcmPayload;
  }

  /**
   * The getter is named isIgnored, not getIgnored, and equals below calls it by that name.
   */
  @Nullable
  @Override
  public Boolean isIgnored() {
    return ignored;
  }

  @Nullable
  @Override
  public String getIgnoredReason() {
    return ignoredReason;
  }

  @Nullable
  @Override
  public String getKioskSerial() {
    return kioskSerial;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogGcmReceived{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "gcmMessageId=" + gcmMessageId + ", "
        + "gcmSerial=" + gcmSerial + ", "
        + "gcmSentTime=" + gcmSentTime + ", "
        + "gcmMessage=" + gcmMessage + ", "
        + "gcmPayload=" + gcmPayload + ", "
        + "ignored=" + ignored + ", "
        + "ignoredReason=" + ignoredReason + ", "
        + "kioskSerial=" + kioskSerial + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any LogGcmReceived through its getters. The two longs use ==, and every
    // nullable field, the Boolean included, matches only if it is equal by equals or null on both
    // sides.
    if (o instanceof LogGcmReceived) {
      LogGcmReceived that = (LogGcmReceived) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.gcmMessageId == null) ? (that.getGcmMessageId() == null) : this.gcmMessageId.equals(that.getGcmMessageId()))
          && ((this.gcmSerial == null) ? (that.getGcmSerial() == null) : this.gcmSerial.equals(that.getGcmSerial()))
          && (this.gcmSentTime == that.getGcmSentTime())
          && ((this.gcmMessage == null) ? (that.getGcmMessage() == null) : this.gcmMessage.equals(that.getGcmMessage()))
          && ((this.gcmPayload == null) ? (that.getGcmPayload() == null) : this.gcmPayload.equals(that.getGcmPayload()))
          && ((this.ignored == null) ? (that.isIgnored() == null) : this.ignored.equals(that.isIgnored()))
          && ((this.ignoredReason == null) ? (that.getIgnoredReason() == null) : this.ignoredReason.equals(that.getIgnoredReason()))
          && ((this.kioskSerial == null) ? (that.getKioskSerial() == null) : this.kioskSerial.equals(that.getKioskSerial()))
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
    // The long time is folded by xoring its two 32-bit halves. For example, 0x100000002 gives 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (gcmMessageId == null) ? 0 : gcmMessageId.hashCode();
    h$ *= 1000003;
    h$ ^= (gcmSerial == null) ? 0 : gcmSerial.hashCode();
    h$ *= 1000003;
    // gcmSentTime is folded the same way as time, so a sent time of 0x100000002 also contributes
    // 3.
    h$ ^= (int) ((gcmSentTime >>> 32) ^ gcmSentTime);
    h$ *= 1000003;
    h$ ^= (gcmMessage == null) ? 0 : gcmMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (gcmPayload == null) ? 0 : gcmPayload.hashCode();
    h$ *= 1000003;
    // Boolean.hashCode gives 1231 for true and 1237 for false, while null gives 0 here. All three
    // states therefore hash differently.
    h$ ^= (ignored == null) ? 0 : ignored.hashCode();
    h$ *= 1000003;
    h$ ^= (ignoredReason == null) ? 0 : ignoredReason.hashCode();
    h$ *= 1000003;
    h$ ^= (kioskSerial == null) ? 0 : kioskSerial.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
