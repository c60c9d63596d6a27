/*
 * Holds a terminal id and a list of hosts as an EpayConfiguration value. Both fields are final and
 * may be null, are set once in the constructor, and are compared, hashed and printed field by
 * field.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_EpayConfiguration extends EpayConfiguration {

  private final String terminalId;
  /**
   * Stored exactly as passed, so later changes to the caller's list show through getHosts, equals
   * and hashCode.
   */
  private final List<String> hosts;

  $AutoValue_EpayConfiguration(
      @Nullable String terminalId,
      @Nullable List<String> hosts) {
    this.terminalId = terminalId;
    this.hosts = hosts;
  }

  @Nullable
  @Override
  public String getTerminalId() {
    return terminalId;
  }

  @Nullable
  @Override
  public List<String> getHosts() {
    return hosts;
  }

  @Override
  public String toString() {
    return "EpayConfiguration{"
        + "terminalId=" + terminalId + ", "
        + "hosts=" + hosts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EpayConfiguration) {
      EpayConfiguration that = (EpayConfiguration) o;
      // Reads the other side through its getters rather than its fields, so any EpayConfiguration
      // with the same values is equal; two nulls also count as equal.
      return ((this.terminalId == null) ? (that.getTerminalId() == null) : this.terminalId.equals(that.getTerminalId()))
          && ((this.hosts == null) ? (that.getHosts() == null) : this.hosts.equals(that.getHosts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with null as 0;
    // if both fields are null the result is 1000003 squared wrapped to int, which is -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (terminalId == null) ? 0 : terminalId.hashCode();
    h$ *= 1000003;
    h$ ^= (hosts == null) ? 0 : hosts.hashCode();
    return h$;
  }

}
