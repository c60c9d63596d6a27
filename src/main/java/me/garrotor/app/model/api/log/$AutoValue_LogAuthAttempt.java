/*
 * An immutable record of one authentication attempt. It holds a kiosk id, a time, and four
 * optional strings: account, error, type and passwordHash. Values are fixed in the constructor.
 * Equality and hashing cover all six fields, so identical attempts made at the same time collapse
 * into one entry in a set.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract and can be used only through a subclass. It is the storage behind the
 * LogAuthAttempt getters.
 */
abstract class $AutoValue_LogAuthAttempt extends LogAuthAttempt {

  private final int kioskId;
  private final long time;
  private final String account;
  private final String error;
  private final String type;
  private final String passwordHash;

  $AutoValue_LogAuthAttempt(
      int kioskId,
      long time,
      @Nullable String account,
      @Nullable String error,
      @Nullable String type,
      @Nullable String passwordHash) {
    this.kioskId = kioskId;
    this.time = time;
    this.account = account;
    this.error = error;
    this.type = type;
    this.passwordHash = passwordHash;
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
  public String getAccount() {
    return account;
  }

  @Nullable
  @Override
  public String getError() {
    return error;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public String getPasswordHash() {
    return passwordHash;
  }

  /**
   * Prints every field, including account and passwordHash, so any text built from this object
   * contains both.
   */
  @Override
  public String toString() {
    return "LogAuthAttempt{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "account=" + account + ", "
        + "error=" + error + ", "
        + "type=" + type + ", "
        + "passwordHash=" + passwordHash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any LogAuthAttempt through its getters. Each of the four strings must match
    // exactly, or be null on both sides.
    if (o instanceof LogAuthAttempt) {
      LogAuthAttempt that = (LogAuthAttempt) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.account == null) ? (that.getAccount() == null) : this.account.equals(that.getAccount()))
          && ((this.error == null) ? (that.getError() == null) : this.error.equals(that.getError()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.passwordHash == null) ? (that.getPasswordHash() == null) : this.passwordHash.equals(that.getPasswordHash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // The 64-bit time is reduced to an int by xoring its upper and lower 32 bits. For example,
    // time 0x100000002 contributes 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (account == null) ? 0 : account.hashCode();
    h$ *= 1000003;
    h$ ^= (error == null) ? 0 : error.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    // A null passwordHash contributes 0, the same as any other absent string. The field is still
    // stepped past with the multiply, so its position still counts.
    h$ ^= (passwordHash == null) ? 0 : passwordHash.hashCode();
    return h$;
  }

}
