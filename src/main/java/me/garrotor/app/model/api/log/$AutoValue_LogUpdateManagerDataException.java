/*
 * Holds a kiosk id, a time and three nullable strings, type, reason and exceptionBody, as one
 * value in final fields. The constructor assigns the arguments as given, and the getters return
 * them. equals, hashCode and toString all read the five fields in the order kioskId, time, type,
 * reason, exceptionBody, so these three must be changed together.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogUpdateManagerDataException extends LogUpdateManagerDataException {

  private final int kioskId;
  private final long time;
  private final String type;
  private final String reason;
  private final String exceptionBody;

  /**
   * type, reason and exceptionBody are consecutive String parameters, so passing them in the wrong
   * order still compiles; the argument order must match the parameter order.
   */
  $AutoValue_LogUpdateManagerDataException(
      int kioskId,
      long time,
      @Nullable String type,
      @Nullable String reason,
      @Nullable String exceptionBody) {
    this.kioskId = kioskId;
    this.time = time;
    this.type = type;
    this.reason = reason;
    this.exceptionBody = exceptionBody;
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
  public String getReason() {
    return reason;
  }

  @Nullable
  @Override
  public String getExceptionBody() {
    return exceptionBody;
  }

  @Override
  public String toString() {
    // exceptionBody is printed in full, so the output grows with that text; null fields print as
    // null.
    return "LogUpdateManagerDataException{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "type=" + type + ", "
        + "reason=" + reason + ", "
        + "exceptionBody=" + exceptionBody
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogUpdateManagerDataException) {
      LogUpdateManagerDataException that = (LogUpdateManagerDataException) o;
      // The strings are compared through String.equals, so even a small difference in
      // exceptionBody makes two records unequal.
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.reason == null) ? (that.getReason() == null) : this.reason.equals(that.getReason()))
          && ((this.exceptionBody == null) ? (that.getExceptionBody() == null) : this.exceptionBody.equals(that.getExceptionBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The running value starts at 1 and is multiplied by 1000003 before each field's hash is xored
    // in; a null exceptionBody adds 0 to the last step.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (reason == null) ? 0 : reason.hashCode();
    h$ *= 1000003;
    h$ ^= (exceptionBody == null) ? 0 : exceptionBody.hashCode();
    return h$;
  }

}
