/*
 * Holds one immutable card-reading record of fifteen values, with equality and hashing based on
 * every value. Records are made only through the nested Builder, whose build() rejects a missing
 * ksn and passes every other value through unchanged, null included. Builder(CreditCardData)
 * copies an existing record so a caller can change a few values and build a new record, leaving
 * the original as it was. The getters return the stored references exactly as the builder held
 * them at build time.
 */
package me.garrotor.app.model;

import javax.annotation.Nullable;

final class AutoValue_CreditCardData extends CreditCardData {

  private final String ksn;
  private final PaymentSystem paymentSystem;
  private final String arqc;
  private final String padBytes;
  private final String magnePrint;
  private final String magnePrintStatus;
  private final String maskedTrack1;
  private final String maskedTrack2;
  private final String maskedTrack3;
  private final String encryptedStatus;
  private final String encryptedTrack1;
  private final String encryptedTrack2;
  private final String encryptedTrack3;
  private final String deviceSerial;
  private final String sessionId;

  /**
   * Private, so build() is the only way in. No checks are made here, so the non-null rule for ksn
   * depends entirely on build().
   */
  private AutoValue_CreditCardData(
      String ksn,
      @Nullable PaymentSystem paymentSystem,
      @Nullable String arqc,
      @Nullable String padBytes,
      @Nullable String magnePrint,
      @Nullable String magnePrintStatus,
      @Nullable String maskedTrack1,
      @Nullable String maskedTrack2,
      @Nullable String maskedTrack3,
      @Nullable String encryptedStatus,
      @Nullable String encryptedTrack1,
      @Nullable String encryptedTrack2,
      @Nullable String encryptedTrack3,
      @Nullable String deviceSerial,
      @Nullable String sessionId) {
    this.ksn = ksn;
    this.paymentSystem = paymentSystem;
    this.arqc = arqc;
    this.padBytes = padBytes;
    this.magnePrint = magnePrint;
    this.magnePrintStatus = magnePrintStatus;
    this.maskedTrack1 = maskedTrack1;
    this.maskedTrack2 = maskedTrack2;
    this.maskedTrack3 = maskedTrack3;
    this.encryptedStatus = encryptedStatus;
    this.encryptedTrack1 = encryptedTrack1;
    this.encryptedTrack2 = encryptedTrack2;
    this.encryptedTrack3 = encryptedTrack3;
    this.deviceSerial = deviceSerial;
    this.sessionId = sessionId;
  }

  @Override
  public String getKsn() {
    return ksn;
  }

  @Nullable
  @Override
  public PaymentSystem getPaymentSystem() {
    return paymentSystem;
  }

  @Nullable
  @Override
  public String getArqc() {
    return arqc;
  }

  @Nullable
  @Override
  public String getPadBytes() {
    return padBytes;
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
  public String getMaskedTrack1() {
    return maskedTrack1;
  }

  @Nullable
  @Override
  public String getMaskedTrack2() {
    return maskedTrack2;
  }

  @Nullable
  @Override
  public String getMaskedTrack3() {
    return maskedTrack3;
  }

  @Nullable
  @Override
  public String getEncryptedStatus() {
    return encryptedStatus;
  }

  @Nullable
  @Override
  public String getEncryptedTrack1() {
    return encryptedTrack1;
  }

  @Nullable
  @Override
  public String getEncryptedTrack2() {
    return encryptedTrack2;
  }

  @Nullable
  @Override
  public String getEncryptedTrack3() {
    return encryptedTrack3;
  }

  @Nullable
  @Override
  public String getDeviceSerial() {
    return deviceSerial;
  }

  @Nullable
  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any CreditCardData is accepted, not only this class, and is read through its getters.
    // Another implementation holding the same values therefore compares equal. Each nullable value
    // matches when both sides are null or when equals holds.
    if (o instanceof CreditCardData) {
      CreditCardData that = (CreditCardData) o;
      // ksn is compared without a null guard because build() never lets it be null.
      return (this.ksn.equals(that.getKsn()))
          && (this.paymentSystem == null ? that.getPaymentSystem() == null : this.paymentSystem.equals(that.getPaymentSystem()))
          && (this.arqc == null ? that.getArqc() == null : this.arqc.equals(that.getArqc()))
          && (this.padBytes == null ? that.getPadBytes() == null : this.padBytes.equals(that.getPadBytes()))
          && (this.magnePrint == null ? that.getMagnePrint() == null : this.magnePrint.equals(that.getMagnePrint()))
          && (this.magnePrintStatus == null ? that.getMagnePrintStatus() == null : this.magnePrintStatus.equals(that.getMagnePrintStatus()))
          && (this.maskedTrack1 == null ? that.getMaskedTrack1() == null : this.maskedTrack1.equals(that.getMaskedTrack1()))
          && (this.maskedTrack2 == null ? that.getMaskedTrack2() == null : this.maskedTrack2.equals(that.getMaskedTrack2()))
          && (this.maskedTrack3 == null ? that.getMaskedTrack3() == null : this.maskedTrack3.equals(that.getMaskedTrack3()))
          && (this.encryptedStatus == null ? that.getEncryptedStatus() == null : this.encryptedStatus.equals(that.getEncryptedStatus()))
          && (this.encryptedTrack1 == null ? that.getEncryptedTrack1() == null : this.encryptedTrack1.equals(that.getEncryptedTrack1()))
          && (this.encryptedTrack2 == null ? that.getEncryptedTrack2() == null : this.encryptedTrack2.equals(that.getEncryptedTrack2()))
          && (this.encryptedTrack3 == null ? that.getEncryptedTrack3() == null : this.encryptedTrack3.equals(that.getEncryptedTrack3()))
          && (this.deviceSerial == null ? that.getDeviceSerial() == null : this.deviceSerial.equals(that.getDeviceSerial()))
          && (this.sessionId == null ? that.getSessionId() == null : this.sessionId.equals(that.getSessionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field, in declaration order, the hash is multiplied by 1000003 and then XORed with
    // that field's hash, using 0 for null. The int multiplication wraps on overflow, which is
    // harmless. Records that are equal under equals give the same result, so they behave correctly
    // as hash keys.
    int h = 1;
    h *= 1000003;
    h ^= this.ksn.hashCode();
    h *= 1000003;
    h ^= (paymentSystem == null) ? 0 : this.paymentSystem.hashCode();
    h *= 1000003;
    h ^= (arqc == null) ? 0 : this.arqc.hashCode();
    h *= 1000003;
    h ^= (padBytes == null) ? 0 : this.padBytes.hashCode();
    h *= 1000003;
    h ^= (magnePrint == null) ? 0 : this.magnePrint.hashCode();
    h *= 1000003;
    h ^= (magnePrintStatus == null) ? 0 : this.magnePrintStatus.hashCode();
    h *= 1000003;
    h ^= (maskedTrack1 == null) ? 0 : this.maskedTrack1.hashCode();
    h *= 1000003;
    h ^= (maskedTrack2 == null) ? 0 : this.maskedTrack2.hashCode();
    h *= 1000003;
    h ^= (maskedTrack3 == null) ? 0 : this.maskedTrack3.hashCode();
    h *= 1000003;
    h ^= (encryptedStatus == null) ? 0 : this.encryptedStatus.hashCode();
    h *= 1000003;
    h ^= (encryptedTrack1 == null) ? 0 : this.encryptedTrack1.hashCode();
    h *= 1000003;
    h ^= (encryptedTrack2 == null) ? 0 : this.encryptedTrack2.hashCode();
    h *= 1000003;
    h ^= (encryptedTrack3 == null) ? 0 : this.encryptedTrack3.hashCode();
    h *= 1000003;
    h ^= (deviceSerial == null) ? 0 : this.deviceSerial.hashCode();
    h *= 1000003;
    h ^= (sessionId == null) ? 0 : this.sessionId.hashCode();
    return h;
  }

  /**
   * A mutable collector that callers reach through the abstract CreditCardData.Builder type. Each
   * setter overwrites its one value and returns this for chaining. build() can be called
   * repeatedly, and each call makes a new record from the current values.
   */
  static final class Builder extends CreditCardData.Builder {
    private String ksn;
    private PaymentSystem paymentSystem;
    private String arqc;
    private String padBytes;
    private String magnePrint;
    private String magnePrintStatus;
    private String maskedTrack1;
    private String maskedTrack2;
    private String maskedTrack3;
    private String encryptedStatus;
    private String encryptedTrack1;
    private String encryptedTrack2;
    private String encryptedTrack3;
    private String deviceSerial;
    private String sessionId;
    /**
     * Starts with every value null, so build() throws until ksn(...) has been called.
     */
    Builder() {
    }
    /**
     * Copies the source's current values by reference. Later setter calls change only this
     * builder, not the source record.
     */
    Builder(CreditCardData source) {
      this.ksn = source.getKsn();
      this.paymentSystem = source.getPaymentSystem();
      this.arqc = source.getArqc();
      this.padBytes = source.getPadBytes();
      this.magnePrint = source.getMagnePrint();
      this.magnePrintStatus = source.getMagnePrintStatus();
      this.maskedTrack1 = source.getMaskedTrack1();
      this.maskedTrack2 = source.getMaskedTrack2();
      this.maskedTrack3 = source.getMaskedTrack3();
      this.encryptedStatus = source.getEncryptedStatus();
      this.encryptedTrack1 = source.getEncryptedTrack1();
      this.encryptedTrack2 = source.getEncryptedTrack2();
      this.encryptedTrack3 = source.getEncryptedTrack3();
      this.deviceSerial = source.getDeviceSerial();
      this.sessionId = source.getSessionId();
    }
    @Override
    public CreditCardData.Builder ksn(String ksn) {
      this.ksn = ksn;
      return this;
    }
    @Override
    public CreditCardData.Builder paymentSystem(@Nullable PaymentSystem paymentSystem) {
      this.paymentSystem = paymentSystem;
      return this;
    }
    @Override
    public CreditCardData.Builder arqc(@Nullable String arqc) {
      this.arqc = arqc;
      return this;
    }
    @Override
    public CreditCardData.Builder padBytes(@Nullable String padBytes) {
      this.padBytes = padBytes;
      return this;
    }
    @Override
    public CreditCardData.Builder magnePrint(@Nullable String magnePrint) {
      this.magnePrint = magnePrint;
      return this;
    }
    @Override
    public CreditCardData.Builder magnePrintStatus(@Nullable String magnePrintStatus) {
      this.magnePrintStatus = magnePrintStatus;
      return this;
    }
    @Override
    public CreditCardData.Builder maskedTrack1(@Nullable String maskedTrack1) {
      this.maskedTrack1 = maskedTrack1;
      return this;
    }
    @Override
    public CreditCardData.Builder maskedTrack2(@Nullable String maskedTrack2) {
      this.maskedTrack2 = maskedTrack2;
      return this;
    }
    @Override
    public CreditCardData.Builder maskedTrack3(@Nullable String maskedTrack3) {
      this.maskedTrack3 = maskedTrack3;
      return this;
    }
    @Override
    public CreditCardData.Builder encryptedStatus(@Nullable String encryptedStatus) {
      this.encryptedStatus = encryptedStatus;
      return this;
    }
    @Override
    public CreditCardData.Builder encryptedTrack1(@Nullable String encryptedTrack1) {
      this.encryptedTrack1 = encryptedTrack1;
      return this;
    }
    @Override
    public CreditCardData.Builder encryptedTrack2(@Nullable String encryptedTrack2) {
      this.encryptedTrack2 = encryptedTrack2;
      return this;
    }
    @Override
    public CreditCardData.Builder encryptedTrack3(@Nullable String encryptedTrack3) {
      this.encryptedTrack3 = encryptedTrack3;
      return this;
    }
    @Override
    public CreditCardData.Builder deviceSerial(@Nullable String deviceSerial) {
      this.deviceSerial = deviceSerial;
      return this;
    }
    @Override
    public CreditCardData.Builder sessionId(@Nullable String sessionId) {
      this.sessionId = sessionId;
      return this;
    }
    @Override
    public CreditCardData build() {
      // Collects the names of required values that are absent. ksn is the only one checked, so a
      // builder without it fails with "Missing required properties: ksn".
      String missing = "";
      if (this.ksn == null) {
        missing += " ksn";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order. All of them except paymentSystem
      // are Strings, so two swapped arguments would still compile but would store values in the
      // wrong fields.
      return new AutoValue_CreditCardData(
          this.ksn,
          this.paymentSystem,
          this.arqc,
          this.padBytes,
          this.magnePrint,
          this.magnePrintStatus,
          this.maskedTrack1,
          this.maskedTrack2,
          this.maskedTrack3,
          this.encryptedStatus,
          this.encryptedTrack1,
          this.encryptedTrack2,
          this.encryptedTrack3,
          this.deviceSerial,
          this.sessionId);
    }
  }

}
