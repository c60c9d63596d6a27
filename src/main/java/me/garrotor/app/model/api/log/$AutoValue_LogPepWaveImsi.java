/*
 * Holds a kiosk id, a time, two nullable strings (pepWaveSimImsis and pepWaveCurrentSimImsi), a
 * nullable Set<String> pepWaveImsis and a nullable type as one value. The getters return the
 * stored fields, and equals, hashCode and toString read all six in declaration order. The set is
 * the only field whose contents can change after construction, and that change flows into every
 * value method.
 */
package me.garrotor.app.model.api.log;

import java.util.Set;

import javax.annotation.Nullable;

abstract class $AutoValue_LogPepWaveImsi extends LogPepWaveImsi {

  private final int kioskId;
  private final long time;
  private final String pepWaveSimImsis;
  private final String pepWaveCurrentSimImsi;
  private final Set<String> pepWaveImsis;
  private final String type;

  $AutoValue_LogPepWaveImsi(
      int kioskId,
      long time,
      @Nullable String pepWaveSimImsis,
      @Nullable String pepWaveCurrentSimImsi,
      @Nullable Set<String> pepWaveImsis,
      @Nullable String type) {
    this.kioskId = kioskId;
    this.time = time;
    this.pepWaveSimImsis = pepWaveSimImsis;
    this.pepWaveCurrentSimImsi = pepWaveCurrentSimImsi;
    // The set reference is stored as passed, so adding to or removing from that set later changes
    // getPepWaveImsis, equals and hashCode; a record already placed in a hash-based collection may
    // then no longer be found.
    this.pepWaveImsis = pepWaveImsis;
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
  public String getPepWaveSimImsis() {
    return pepWaveSimImsis;
  }

  @Nullable
  @Override
  public String getPepWaveCurrentSimImsi() {
    return pepWaveCurrentSimImsi;
  }

  @Nullable
  @Override
  public Set<String> getPepWaveImsis() {
    return pepWaveImsis;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Override
  public String toString() {
    return "LogPepWaveImsi{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "pepWaveSimImsis=" + pepWaveSimImsis + ", "
        + "pepWaveCurrentSimImsi=" + pepWaveCurrentSimImsi + ", "
        + "pepWaveImsis=" + pepWaveImsis + ", "
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogPepWaveImsi) {
      LogPepWaveImsi that = (LogPepWaveImsi) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.pepWaveSimImsis == null) ? (that.getPepWaveSimImsis() == null) : this.pepWaveSimImsis.equals(that.getPepWaveSimImsis()))
          && ((this.pepWaveCurrentSimImsi == null) ? (that.getPepWaveCurrentSimImsi() == null) : this.pepWaveCurrentSimImsi.equals(that.getPepWaveCurrentSimImsi()))
          && ((this.pepWaveImsis == null) ? (that.getPepWaveImsis() == null) : this.pepWaveImsis.equals(that.getPepWaveImsis()))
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
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (pepWaveSimImsis == null) ? 0 : pepWaveSimImsis.hashCode();
    h$ *= 1000003;
    h$ ^= (pepWaveCurrentSimImsi == null) ? 0 : pepWaveCurrentSimImsi.hashCode();
    h$ *= 1000003;
    // A Set's hashCode is the sum of its elements' hashes, so an empty set adds 0 here, exactly as
    // null does, even though equals keeps the two apart.
    h$ ^= (pepWaveImsis == null) ? 0 : pepWaveImsis.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    return h$;
  }

}
