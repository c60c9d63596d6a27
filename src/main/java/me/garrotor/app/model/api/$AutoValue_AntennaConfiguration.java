/*
 * Immutable value holding five nullable antenna reading settings, backing AntennaConfiguration's
 * abstract getters with final fields set once in the constructor. toString, equals and hashCode
 * walk the fields in the same order as the constructor. A new property therefore has to be added
 * to the field list, constructor, getter and all three of those methods together.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_AntennaConfiguration extends AntennaConfiguration {

  private final Integer antennaId;
  private final Integer readPower;
  private final List<Integer> frequencies;
  private final Integer readOnMs;
  private final Integer readOffMs;

  $AutoValue_AntennaConfiguration(
      @Nullable Integer antennaId,
      @Nullable Integer readPower,
      @Nullable List<Integer> frequencies,
      @Nullable Integer readOnMs,
      @Nullable Integer readOffMs) {
    this.antennaId = antennaId;
    this.readPower = readPower;
    this.frequencies = frequencies;
    this.readOnMs = readOnMs;
    this.readOffMs = readOffMs;
  }

  @Nullable
  @Override
  public Integer getAntennaId() {
    return antennaId;
  }

  @Nullable
  @Override
  public Integer getReadPower() {
    return readPower;
  }

  @Nullable
  @Override
  public List<Integer> getFrequencies() {
    return frequencies;
  }

  @Nullable
  @Override
  public Integer getReadOnMs() {
    return readOnMs;
  }

  @Nullable
  @Override
  public Integer getReadOffMs() {
    return readOffMs;
  }

  /**
   * Null fields print as the word null, e.g. "antennaId=null", and frequencies prints through the
   * list's own toString.
   */
  @Override
  public String toString() {
    return "AntennaConfiguration{"
        + "antennaId=" + antennaId + ", "
        + "readPower=" + readPower + ", "
        + "frequencies=" + frequencies + ", "
        + "readOnMs=" + readOnMs + ", "
        + "readOffMs=" + readOffMs
        + "}";
  }

  /**
   * Accepts any AntennaConfiguration, not only this class, and reads the other side through its
   * getters. A null field matches only a null. frequencies compares with List.equals, so the same
   * numbers in another order are unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AntennaConfiguration) {
      AntennaConfiguration that = (AntennaConfiguration) o;
      return ((this.antennaId == null) ? (that.getAntennaId() == null) : this.antennaId.equals(that.getAntennaId()))
          && ((this.readPower == null) ? (that.getReadPower() == null) : this.readPower.equals(that.getReadPower()))
          && ((this.frequencies == null) ? (that.getFrequencies() == null) : this.frequencies.equals(that.getFrequencies()))
          && ((this.readOnMs == null) ? (that.getReadOnMs() == null) : this.readOnMs.equals(that.getReadOnMs()))
          && ((this.readOffMs == null) ? (that.getReadOffMs() == null) : this.readOffMs.equals(that.getReadOffMs()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash, with
   * null adding 0. For example, with antennaId null the first round leaves 1000003. Products wrap
   * silently on int overflow, so this stays consistent with equals.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (antennaId == null) ? 0 : antennaId.hashCode();
    h$ *= 1000003;
    h$ ^= (readPower == null) ? 0 : readPower.hashCode();
    h$ *= 1000003;
    h$ ^= (frequencies == null) ? 0 : frequencies.hashCode();
    h$ *= 1000003;
    h$ ^= (readOnMs == null) ? 0 : readOnMs.hashCode();
    h$ *= 1000003;
    h$ ^= (readOffMs == null) ? 0 : readOffMs.hashCode();
    return h$;
  }

}
