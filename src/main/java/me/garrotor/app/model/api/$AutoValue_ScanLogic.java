/*
 * Groups nine nullable scan settings as a ScanLogic value: switching, a list of
 * AntennaConfiguration entries, readBehavior, tari, blf, tagEncoding, QAlgorithm, session and
 * target. Everything is fixed by the constructor and read through getters. equals, hashCode and
 * toString each walk the fields in that declaration order.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ScanLogic extends ScanLogic {

  private final String switching;
  /**
   * The list reference is kept as given, so mutating the caller's list afterwards changes what
   * getAntennasConfiguration returns and shifts equals and hashCode.
   */
  private final List<AntennaConfiguration> antennasConfiguration;
  private final String readBehavior;
  private final String tari;
  private final String blf;
  private final String tagEncoding;
  private final String QAlgorithm;
  private final String session;
  private final String target;

  /**
   * Nine positional parameters, eight of them Strings, so callers must keep this exact order;
   * swapping, say, session and target compiles but stores each value in the wrong field.
   */
  $AutoValue_ScanLogic(
      @Nullable String switching,
      @Nullable List<AntennaConfiguration> antennasConfiguration,
      @Nullable String readBehavior,
      @Nullable String tari,
      @Nullable String blf,
      @Nullable String tagEncoding,
      @Nullable String QAlgorithm,
      @Nullable String session,
      @Nullable String target) {
    this.switching = switching;
    this.antennasConfiguration = antennasConfiguration;
    this.readBehavior = readBehavior;
    this.tari = tari;
    this.blf = blf;
    this.tagEncoding = tagEncoding;
    this.QAlgorithm = QAlgorithm;
    this.session = session;
    this.target = target;
  }

  @Nullable
  @Override
  public String getSwitching() {
    return switching;
  }

  @Nullable
  @Override
  public List<AntennaConfiguration> getAntennasConfiguration() {
    return antennasConfiguration;
  }

  @Nullable
  @Override
  public String getReadBehavior() {
    return readBehavior;
  }

  @Nullable
  @Override
  public String getTari() {
    return tari;
  }

  @Nullable
  @Override
  public String getBlf() {
    return blf;
  }

  @Nullable
  @Override
  public String getTagEncoding() {
    return tagEncoding;
  }

  @Nullable
  @Override
  public String getQAlgorithm() {
    return QAlgorithm;
  }

  @Nullable
  @Override
  public String getSession() {
    return session;
  }

  @Nullable
  @Override
  public String getTarget() {
    return target;
  }

  @Override
  public String toString() {
    // The antenna list is printed with its own toString, so each AntennaConfiguration appears in
    // whatever form its class produces.
    return "ScanLogic{"
        + "switching=" + switching + ", "
        + "antennasConfiguration=" + antennasConfiguration + ", "
        + "readBehavior=" + readBehavior + ", "
        + "tari=" + tari + ", "
        + "blf=" + blf + ", "
        + "tagEncoding=" + tagEncoding + ", "
        + "QAlgorithm=" + QAlgorithm + ", "
        + "session=" + session + ", "
        + "target=" + target
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ScanLogic) {
      ScanLogic that = (ScanLogic) o;
      // Stops at the first differing field. The antennasConfiguration check uses List.equals,
      // which compares element by element in order, so the same antennas listed in a different
      // order count as unequal.
      return ((this.switching == null) ? (that.getSwitching() == null) : this.switching.equals(that.getSwitching()))
          && ((this.antennasConfiguration == null) ? (that.getAntennasConfiguration() == null) : this.antennasConfiguration.equals(that.getAntennasConfiguration()))
          && ((this.readBehavior == null) ? (that.getReadBehavior() == null) : this.readBehavior.equals(that.getReadBehavior()))
          && ((this.tari == null) ? (that.getTari() == null) : this.tari.equals(that.getTari()))
          && ((this.blf == null) ? (that.getBlf() == null) : this.blf.equals(that.getBlf()))
          && ((this.tagEncoding == null) ? (that.getTagEncoding() == null) : this.tagEncoding.equals(that.getTagEncoding()))
          && ((this.QAlgorithm == null) ? (that.getQAlgorithm() == null) : this.QAlgorithm.equals(that.getQAlgorithm()))
          && ((this.session == null) ? (that.getSession() == null) : this.session.equals(that.getSession()))
          && ((this.target == null) ? (that.getTarget() == null) : this.target.equals(that.getTarget()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Nine rounds of multiply by 1000003 then XOR; int overflow wraps silently, and a null field
    // contributes 0 but still shifts the later fields through the multiplication.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (switching == null) ? 0 : switching.hashCode();
    h$ *= 1000003;
    // List.hashCode depends on element order and on each AntennaConfiguration's own hashCode.
    h$ ^= (antennasConfiguration == null) ? 0 : antennasConfiguration.hashCode();
    h$ *= 1000003;
    h$ ^= (readBehavior == null) ? 0 : readBehavior.hashCode();
    h$ *= 1000003;
    h$ ^= (tari == null) ? 0 : tari.hashCode();
    h$ *= 1000003;
    h$ ^= (blf == null) ? 0 : blf.hashCode();
    h$ *= 1000003;
    h$ ^= (tagEncoding == null) ? 0 : tagEncoding.hashCode();
    h$ *= 1000003;
    h$ ^= (QAlgorithm == null) ? 0 : QAlgorithm.hashCode();
    h$ *= 1000003;
    h$ ^= (session == null) ? 0 : session.hashCode();
    h$ *= 1000003;
    h$ ^= (target == null) ? 0 : target.hashCode();
    return h$;
  }

}
