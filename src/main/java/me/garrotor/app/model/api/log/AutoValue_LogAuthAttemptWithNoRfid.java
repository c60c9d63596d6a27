/*
 * Immutable value with a kiosk id, a time and a non-null type; its getters carry the JSON key
 * names for Gson, and equality compares all three fields.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.annotations.SerializedName;

final class AutoValue_LogAuthAttemptWithNoRfid extends LogAuthAttemptWithNoRfid {

  private final int kioskId;
  private final long time;
  private final String type;

  AutoValue_LogAuthAttemptWithNoRfid(
      int kioskId,
      long time,
      String type) {
    this.kioskId = kioskId;
    this.time = time;
    // The null check on type lets equals and hashCode below call methods on it without a check of
    // their own.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @SerializedName("kiosk_id")
  @Override
  public int getKioskId() {
    return kioskId;
  }

  @SerializedName("time")
  @Override
  public long getTime() {
    return time;
  }

  @SerializedName("type")
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogAuthAttemptWithNoRfid{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LogAuthAttemptWithNoRfid can compare equal, not only this class, because the comparison
    // goes through the getters.
    if (o instanceof LogAuthAttemptWithNoRfid) {
      LogAuthAttemptWithNoRfid that = (LogAuthAttemptWithNoRfid) o;
      return (this.kioskId == that.getKioskId())
           && (this.time == that.getTime())
           && (this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.kioskId;
    h$ *= 1000003;
    // The long is folded into int: for time 0x100000002, (time>>>32)^time is 0x100000003, and the
    // compound ^= keeps its low 32 bits, 3.
    h$ ^= (this.time >>> 32) ^ this.time;
    h$ *= 1000003;
    h$ ^= this.type.hashCode();
    return h$;
  }

}
