/*
 * An immutable record of a payment terminal setup. It holds a kiosk id, a time, and three optional
 * strings: terminalId, host and type. The constructor sets all five fields. equals and hashCode
 * read them in one shared order, so equal values always give equal hashes.
 */
package me.garrotor.app.model.api.log;

import javax.annotation.Nullable;

/**
 * This class is abstract, so instances come from a subclass. It provides storage for the
 * LogEpayConfiguration getters.
 */
abstract class $AutoValue_LogEpayConfiguration extends LogEpayConfiguration {

  private final int kioskId;
  private final long time;
  private final String terminalId;
  private final String host;
  private final String type;

  $AutoValue_LogEpayConfiguration(
      int kioskId,
      long time,
      @Nullable String terminalId,
      @Nullable String host,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.terminalId = terminalId;
    this.host = host;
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
  public String getTerminalId() {
    return terminalId;
  }

  @Nullable
  @Override
  public String getHost() {
    return host;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogEpayConfiguration{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "terminalId=" + terminalId + ", "
        + "host=" + host + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any LogEpayConfiguration through its getters. terminalId, host and type
    // each match only if they are equal by equals or null on both sides.
    if (o instanceof LogEpayConfiguration) {
      LogEpayConfiguration that = (LogEpayConfiguration) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.terminalId == null) ? (that.getTerminalId() == null) : this.terminalId.equals(that.getTerminalId()))
          && ((this.host == null) ? (that.getHost() == null) : this.host.equals(that.getHost()))
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then multiplies by 1000003 before mixing in each field. This makes the position
    // matter: the same string in terminalId or in host gives different hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    // The 64-bit time is folded by xoring its halves. For example, 0x100000002 contributes 3.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (terminalId == null) ? 0 : terminalId.hashCode();
    h$ *= 1000003;
    h$ ^= (host == null) ? 0 : host.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
