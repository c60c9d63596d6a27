/*
 * Stores a kiosk id, a time and two nullable strings, errorCode and type, as one value. Its
 * getters, equals, hashCode and toString all use these four fields in declaration order.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

abstract class $AutoValue_LogOutOfService extends LogOutOfService {

  private final int kioskId;
  private final long time;
  private final String errorCode;
  private final String type;

  $AutoValue_LogOutOfService(
      int kioskId,
      long time,
      @Nullable String errorCode,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.errorCode = errorCode;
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
  public String getErrorCode() {
    return errorCode;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogOutOfService{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "errorCode=" + errorCode + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for a null o, so equals(null) falls through to false without a separate
    // null check.
    if (o instanceof LogOutOfService) {
      LogOutOfService that = (LogOutOfService) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.errorCode == null) ? (that.getErrorCode() == null) : this.errorCode.equals(that.getErrorCode()))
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
    // For time -1, both 32-bit halves are all ones, so their xor and this step's contribution are
    // 0.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (errorCode == null) ? 0 : errorCode.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
