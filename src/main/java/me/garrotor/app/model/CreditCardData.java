/*
 * Immutable bundle of the data read from a payment card, made through builder(). Only the KSN is
 * required. The payment system and every string, including masked and encrypted copies of tracks 1
 * to 3, the device serial and the session id, may stay null. Nothing here checks the format of any
 * value.
 */
package me.garrotor.app.model;

import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

@AutoValue
public abstract class CreditCardData {

  public static Builder builder() {
    return new AutoValue_CreditCardData.Builder();
  }

  /**
   * The only non-null property: build() throws if ksn was never set.
   */
  public abstract String getKsn();

  /**
   * The only property that is not a String.
   */
  @Nullable
  public abstract PaymentSystem getPaymentSystem();

  @Nullable
  public abstract String getArqc();

  @Nullable
  public abstract String getPadBytes();

  @Nullable
  public abstract String getMagnePrint();

  @Nullable
  public abstract String getMagnePrintStatus();

  /**
   * Masked and encrypted track values are kept as separate fields, one for each of tracks 1 to 3.
   */
  @Nullable
  public abstract String getMaskedTrack1();

  @Nullable
  public abstract String getMaskedTrack2();

  @Nullable
  public abstract String getMaskedTrack3();

  @Nullable
  public abstract String getEncryptedStatus();

  @Nullable
  public abstract String getEncryptedTrack1();

  @Nullable
  public abstract String getEncryptedTrack2();

  @Nullable
  public abstract String getEncryptedTrack3();

  @Nullable
  public abstract String getDeviceSerial();

  @Nullable
  public abstract String getSessionId();

  /**
   * Each setter returns the builder so calls can be chained. Nullable properties default to null
   * when not set, so the shortest valid chain is ksn(...).build().
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder ksn(String ksn);
    public abstract Builder paymentSystem(@Nullable PaymentSystem paymentSystem);
    public abstract Builder arqc(@Nullable String arqc);
    public abstract Builder padBytes(@Nullable String padBytes);
    public abstract Builder magnePrint(@Nullable String magnePrint);
    public abstract Builder magnePrintStatus(@Nullable String magnePrintStatus);
    public abstract Builder maskedTrack1(@Nullable String maskedTrack1);
    public abstract Builder maskedTrack2(@Nullable String maskedTrack2);
    public abstract Builder maskedTrack3(@Nullable String maskedTrack3);
    public abstract Builder encryptedStatus(@Nullable String encryptedStatus);
    public abstract Builder encryptedTrack1(@Nullable String encryptedTrack1);
    public abstract Builder encryptedTrack2(@Nullable String encryptedTrack2);
    public abstract Builder encryptedTrack3(@Nullable String encryptedTrack3);
    public abstract Builder deviceSerial(@Nullable String deviceSerial);
    public abstract Builder sessionId(@Nullable String sessionId);
    public abstract CreditCardData build();
  }
}
