/*
 * Holds the five swipe values of a PaymentSwipeData: magnePrint, magnePrintStatus, track1, track2
 * and ksn. Callers fill a Builder with chained setters and call build, which passes the collected
 * values in that order to the AutoValue_PaymentSwipeData constructor and returns the result as a
 * PaymentSwipeData. Every field may be null. Equality, hashing and toString go field by field in
 * the same order.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_PaymentSwipeData extends PaymentSwipeData {

  private final String magnePrint;
  private final String magnePrintStatus;
  private final String track1;
  private final String track2;
  private final String ksn;

  /**
   * All five parameters are positional Strings, so their order here must match the argument order
   * in Builder.build; a swap would still compile and would quietly mix the fields up.
   */
  $AutoValue_PaymentSwipeData(
      @Nullable String magnePrint,
      @Nullable String magnePrintStatus,
      @Nullable String track1,
      @Nullable String track2,
      @Nullable String ksn) {
    this.magnePrint = magnePrint;
    this.magnePrintStatus = magnePrintStatus;
    this.track1 = track1;
    this.track2 = track2;
    this.ksn = ksn;
  }

  @Nullable
  @Override
  public String getMagnePrint() {
    return magnePrint;
  }

  @Nullable
  @Override
  public String getMagnePrintStatus() {
    return magnePrintStatus;
  }

  @Nullable
  @Override
  public String getTrack1() {
    return track1;
  }

  @Nullable
  @Override
  public String getTrack2() {
    return track2;
  }

  @Nullable
  @Override
  public String getKsn() {
    return ksn;
  }

  @Override
  public String toString() {
    return "PaymentSwipeData{"
        + "magnePrint=" + magnePrint + ", "
        + "magnePrintStatus=" + magnePrintStatus + ", "
        + "track1=" + track1 + ", "
        + "track2=" + track2 + ", "
        + "ksn=" + ksn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentSwipeData) {
      PaymentSwipeData that = (PaymentSwipeData) o;
      // Five null-safe comparisons against the other object's getters; a single differing field,
      // such as track2, makes the objects unequal.
      return ((this.magnePrint == null) ? (that.getMagnePrint() == null) : this.magnePrint.equals(that.getMagnePrint()))
          && ((this.magnePrintStatus == null) ? (that.getMagnePrintStatus() == null) : this.magnePrintStatus.equals(that.getMagnePrintStatus()))
          && ((this.track1 == null) ? (that.getTrack1() == null) : this.track1.equals(that.getTrack1()))
          && ((this.track2 == null) ? (that.getTrack2() == null) : this.track2.equals(that.getTrack2()))
          && ((this.ksn == null) ? (that.getKsn() == null) : this.ksn.equals(that.getKsn()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Five rounds of multiply by 1000003 then XOR, in declaration order, with int overflow
    // wrapping silently; a null field adds 0 but still takes part in the multiplication.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (magnePrint == null) ? 0 : magnePrint.hashCode();
    h$ *= 1000003;
    h$ ^= (magnePrintStatus == null) ? 0 : magnePrintStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (track1 == null) ? 0 : track1.hashCode();
    h$ *= 1000003;
    h$ ^= (track2 == null) ? 0 : track2.hashCode();
    h$ *= 1000003;
    h$ ^= (ksn == null) ? 0 : ksn.hashCode();
    return h$;
  }

  /**
   * A mutable, unsynchronized collector. Any field left unset stays null, so calling build with no
   * setters gives an object whose five getters all return null. Setting the same field twice keeps
   * the last value.
   */
  static class Builder extends PaymentSwipeData.Builder {
    private String magnePrint;
    private String magnePrintStatus;
    private String track1;
    private String track2;
    private String ksn;
    Builder() {
    }
    /**
     * Each setter returns this builder typed as PaymentSwipeData.Builder, so calls can be chained
     * in any order.
     */
    @Override
    public PaymentSwipeData.Builder magnePrint(@Nullable String magnePrint) {
      this.magnePrint = magnePrint;
      return this;
    }
    @Override
    public PaymentSwipeData.Builder magnePrintStatus(@Nullable String magnePrintStatus) {
      this.magnePrintStatus = magnePrintStatus;
      return this;
    }
    @Override
    public PaymentSwipeData.Builder track1(@Nullable String track1) {
      this.track1 = track1;
      return this;
    }
    @Override
    public PaymentSwipeData.Builder track2(@Nullable String track2) {
      this.track2 = track2;
      return this;
    }
    @Override
    public PaymentSwipeData.Builder ksn(@Nullable String ksn) {
      this.ksn = ksn;
      return this;
    }
    @Override
    public PaymentSwipeData build() {
      // A new object is made on each call, so one builder can produce several instances, and
      // setters called later do not alter objects already built.
      return new AutoValue_PaymentSwipeData(
          this.magnePrint,
          this.magnePrintStatus,
          this.track1,
          this.track2,
          this.ksn);
    }
  }

}
