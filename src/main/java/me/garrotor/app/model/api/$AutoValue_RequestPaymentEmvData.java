/*
 * Pairs an arqc string with a ksn string as a RequestPaymentEmvData value. Both may be null and
 * are set once through the constructor. Callers usually go through the nested Builder, whose build
 * passes arqc and then ksn to AutoValue_RequestPaymentEmvData.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_RequestPaymentEmvData extends RequestPaymentEmvData {

  private final String arqc;
  private final String ksn;

  /**
   * The arqc-then-ksn order must match Builder.build, since both are Strings and a swap would go
   * unnoticed by the compiler.
   */
  $AutoValue_RequestPaymentEmvData(
      @Nullable String arqc,
      @Nullable String ksn) {
    this.arqc = arqc;
    this.ksn = ksn;
  }

  @Nullable
  @Override
  public String getArqc() {
    return arqc;
  }

  @Nullable
  @Override
  public String getKsn() {
    return ksn;
  }

  @Override
  public String toString() {
    return "RequestPaymentEmvData{"
        + "arqc=" + arqc + ", "
        + "ksn=" + ksn
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestPaymentEmvData) {
      RequestPaymentEmvData that = (RequestPaymentEmvData) o;
      // Both fields must match, each compared null-safely through the other object's getters.
      return ((this.arqc == null) ? (that.getArqc() == null) : this.arqc.equals(that.getArqc()))
          && ((this.ksn == null) ? (that.getKsn() == null) : this.ksn.equals(that.getKsn()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two rounds of multiply-by-1000003-then-XOR, so swapping the arqc and ksn values generally
    // changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (arqc == null) ? 0 : arqc.hashCode();
    h$ *= 1000003;
    h$ ^= (ksn == null) ? 0 : ksn.hashCode();
    return h$;
  }

  /**
   * Unset fields stay null and a repeated setter call keeps the last value; the builder is not
   * synchronized.
   */
  static class Builder extends RequestPaymentEmvData.Builder {
    private String arqc;
    private String ksn;
    Builder() {
    }
    @Override
    public RequestPaymentEmvData.Builder arqc(@Nullable String arqc) {
      this.arqc = arqc;
      return this;
    }
    @Override
    public RequestPaymentEmvData.Builder ksn(@Nullable String ksn) {
      this.ksn = ksn;
      return this;
    }
    @Override
    public RequestPaymentEmvData build() {
      // Builds a fresh object on every call, so reusing the builder does not change earlier
      // results.
      return new AutoValue_RequestPaymentEmvData(
          this.arqc,
          this.ksn);
    }
  }

}
