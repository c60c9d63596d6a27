/*
 * An immutable record of a card authorization. It holds a kiosk id, a time, and three optional
 * strings: body, authStatus and type. The constructor sets them once. equals and hashCode both
 * walk the same five fields in the same order, which keeps them consistent.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so a subclass must provide instances. It only stores the values behind
 * the LogCardAuth getters.
 */
abstract class $AutoValue_LogCardAuth extends LogCardAuth {

  private final int kioskId;
  private final long time;
  private final String body;
  private final String authStatus;
  private final String type;

  $AutoValue_LogCardAuth(
      int kioskId,
      long time,
      @Nullable String body,
      @Nullable String authStatus,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.body = body;
    this.authStatus = authStatus;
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
  public String getBody() {
    return body;
  }

  @Nullable
  @Override
  public String getAuthStatus() {
    return authStatus;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogCardAuth{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "body=" + body + ", "
        + "authStatus=" + authStatus + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any LogCardAuth is compared through its getters, so implementations other than this one can
    // still be equal. The body, authStatus and type strings treat null as equal only to null.
    if (o instanceof LogCardAuth) {
      LogCardAuth that = (LogCardAuth) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.body == null) ? (that.getBody() == null) : this.body.equals(that.getBody()))
          && ((this.authStatus == null) ? (that.getAuthStatus() == null) : this.authStatus.equals(that.getAuthStatus()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then xors in the next field. Equal field values
    // therefore always give equal hashes, as equals requires.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // Folds the two 32-bit halves of time together. For example, 0x100000002 becomes 3 after the
    // int cast.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (body == null) ? 0 : body.hashCode();
    h$ *= 1000003;
    h$ ^= (authStatus == null) ? 0 : authStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
