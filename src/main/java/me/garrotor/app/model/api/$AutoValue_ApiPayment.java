/*
 * Holds an immutable payment record with name fields, a primitive validate flag, card-reader
 * values, card type and number, nurse and patient identifiers, two bytecode strings, a
 * preauthorisation request and response, and a capture response. Each value has a camelCase getter
 * that returns the snake_case field unchanged. Equality, hashing and toString cover all sixteen
 * fields in declaration order. Unlike the other records in this package, it has no JSON adapter,
 * so any serialisation goes through code not declared here.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiPayment extends ApiPayment {

  private final String first_name;
  private final String last_name;
  /**
   * This is the only primitive field. It can never be null, so equals compares it with == and
   * hashCode folds it in directly.
   */
  private final int validate;
  private final String ksn;
  private final String magne_print;
  private final String magne_print_status;
  private final String track2;
  private final String card_pan;
  private final String card_type;
  private final String nurse_id;
  private final String patient_id;
  private final String bytecode;
  private final String bytecode_email;
  private final ApiTransactionResponse preauth_response;
  private final ApiTransactionRequest preauth_request;
  private final ApiTransactionResponse capture_response;

  /**
   * Stores every argument as given, with no null checks and no defensive copies. The nested
   * transaction objects are therefore shared with the caller, not cloned.
   */
  $AutoValue_ApiPayment(
      @Nullable String first_name,
      @Nullable String last_name,
      int validate,
      @Nullable String ksn,
      @Nullable String magne_print,
      @Nullable String magne_print_status,
      @Nullable String track2,
      @Nullable String card_pan,
      @Nullable String card_type,
      @Nullable String nurse_id,
      @Nullable String patient_id,
      @Nullable String bytecode,
      @Nullable String bytecode_email,
      @Nullable ApiTransactionResponse preauth_response,
      @Nullable ApiTransactionRequest preauth_request,
      @Nullable ApiTransactionResponse capture_response) {
    this.first_name = first_name;
    this.last_name = last_name;
    this.validate = validate;
    this.ksn = ksn;
    this.magne_print = magne_print;
    this.magne_print_status = magne_print_status;
    this.track2 = track2;
    this.card_pan = card_pan;
    this.card_type = card_type;
    this.nurse_id = nurse_id;
    this.patient_id = patient_id;
    this.bytecode = bytecode;
    this.bytecode_email = bytecode_email;
    this.preauth_response = preauth_response;
    this.preauth_request = preauth_request;
    this.capture_response = capture_response;
  }

  @Nullable
  @Override
  public String getFirstName() {
    return first_name;
  }

  @Nullable
  @Override
  public String getLastName() {
    return last_name;
  }

  @Override
  public int getValidate() {
    return validate;
  }

  @Nullable
  @Override
  public String getKsn() {
    return ksn;
  }

  @Nullable
  @Override
  public String getMagnePrint() {
    return magne_print;
  }

  @Nullable
  @Override
  public String getMagnePrintStatus() {
    return magne_print_status;
  }

  @Nullable
  @Override
  public String getTrack2() {
    return track2;
  }

  @Nullable
  @Override
  public String getCardPan() {
    return card_pan;
  }

  @Nullable
  @Override
  public String getCardType() {
    return card_type;
  }

  @Nullable
  @Override
  public String getNurseID() {
    return nurse_id;
  }

  @Nullable
  @Override
  public String getPatientID() {
    return patient_id;
  }

  @Nullable
  @Override
  public String getByteCode() {
    return bytecode;
  }

  @Nullable
  @Override
  public String getByteCodeEmail() {
    return bytecode_email;
  }

  @Nullable
  @Override
  public ApiTransactionResponse getPreAuthResponse() {
    return preauth_response;
  }

  @Nullable
  @Override
  public ApiTransactionRequest getPreAuthRequest() {
    return preauth_request;
  }

  @Nullable
  @Override
  public ApiTransactionResponse getCaptureResponse() {
    return capture_response;
  }

  @Override
  public String toString() {
    // Prints each of the sixteen fields by its snake_case name in declaration order. A null field
    // prints as "null", and each nested transaction object appears through its own toString.
    return "ApiPayment{"
        + "first_name=" + first_name + ", "
        + "last_name=" + last_name + ", "
        + "validate=" + validate + ", "
        + "ksn=" + ksn + ", "
        + "magne_print=" + magne_print + ", "
        + "magne_print_status=" + magne_print_status + ", "
        + "track2=" + track2 + ", "
        + "card_pan=" + card_pan + ", "
        + "card_type=" + card_type + ", "
        + "nurse_id=" + nurse_id + ", "
        + "patient_id=" + patient_id + ", "
        + "bytecode=" + bytecode + ", "
        + "bytecode_email=" + bytecode_email + ", "
        + "preauth_response=" + preauth_response + ", "
        + "preauth_request=" + preauth_request + ", "
        + "capture_response=" + capture_response
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ApiPayment, not just this subclass, and reads the other side only through its
    // getters. This keeps equality symmetric across different implementations of the same abstract
    // type.
    if (o instanceof ApiPayment) {
      ApiPayment that = (ApiPayment) o;
      // Fields are compared in declaration order and the check stops at the first mismatch. A null
      // field matches only a null value, and the nested request and response objects decide
      // equality through their own equals.
      return ((this.first_name == null) ? (that.getFirstName() == null) : this.first_name.equals(that.getFirstName()))
          && ((this.last_name == null) ? (that.getLastName() == null) : this.last_name.equals(that.getLastName()))
          && (this.validate == that.getValidate())
          && ((this.ksn == null) ? (that.getKsn() == null) : this.ksn.equals(that.getKsn()))
          && ((this.magne_print == null) ? (that.getMagnePrint() == null) : this.magne_print.equals(that.getMagnePrint()))
          && ((this.magne_print_status == null) ? (that.getMagnePrintStatus() == null) : this.magne_print_status.equals(that.getMagnePrintStatus()))
          && ((this.track2 == null) ? (that.getTrack2() == null) : this.track2.equals(that.getTrack2()))
          && ((this.card_pan == null) ? (that.getCardPan() == null) : this.card_pan.equals(that.getCardPan()))
          && ((this.card_type == null) ? (that.getCardType() == null) : this.card_type.equals(that.getCardType()))
          && ((this.nurse_id == null) ? (that.getNurseID() == null) : this.nurse_id.equals(that.getNurseID()))
          && ((this.patient_id == null) ? (that.getPatientID() == null) : this.patient_id.equals(that.getPatientID()))
          && ((this.bytecode == null) ? (that.getByteCode() == null) : this.bytecode.equals(that.getByteCode()))
          && ((this.bytecode_email == null) ? (that.getByteCodeEmail() == null) : this.bytecode_email.equals(that.getByteCodeEmail()))
          && ((this.preauth_response == null) ? (that.getPreAuthResponse() == null) : this.preauth_response.equals(that.getPreAuthResponse()))
          && ((this.preauth_request == null) ? (that.getPreAuthRequest() == null) : this.preauth_request.equals(that.getPreAuthRequest()))
          && ((this.capture_response == null) ? (that.getCaptureResponse() == null) : this.capture_response.equals(that.getCaptureResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and then XORs in the next field's hash,
    // counting null as 0. Because of this chaining, the order of fields matters: after the first
    // step h is 1000003 ^ hash(first_name), and every later field mixes in on top of that.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (first_name == null) ? 0 : first_name.hashCode();
    h$ *= 1000003;
    h$ ^= (last_name == null) ? 0 : last_name.hashCode();
    h$ *= 1000003;
    // The int is XOR-ed in as is. For example, validate 1 just flips the lowest bit of the running
    // hash.
    h$ ^= validate;
    h$ *= 1000003;
    h$ ^= (ksn == null) ? 0 : ksn.hashCode();
    h$ *= 1000003;
    h$ ^= (magne_print == null) ? 0 : magne_print.hashCode();
    h$ *= 1000003;
    h$ ^= (magne_print_status == null) ? 0 : magne_print_status.hashCode();
    h$ *= 1000003;
    h$ ^= (track2 == null) ? 0 : track2.hashCode();
    h$ *= 1000003;
    h$ ^= (card_pan == null) ? 0 : card_pan.hashCode();
    h$ *= 1000003;
    h$ ^= (card_type == null) ? 0 : card_type.hashCode();
    h$ *= 1000003;
    h$ ^= (nurse_id == null) ? 0 : nurse_id.hashCode();
    h$ *= 1000003;
    h$ ^= (patient_id == null) ? 0 : patient_id.hashCode();
    h$ *= 1000003;
    h$ ^= (bytecode == null) ? 0 : bytecode.hashCode();
    h$ *= 1000003;
    h$ ^= (bytecode_email == null) ? 0 : bytecode_email.hashCode();
    h$ *= 1000003;
    h$ ^= (preauth_response == null) ? 0 : preauth_response.hashCode();
    h$ *= 1000003;
    h$ ^= (preauth_request == null) ? 0 : preauth_request.hashCode();
    h$ *= 1000003;
    h$ ^= (capture_response == null) ? 0 : capture_response.hashCode();
    return h$;
  }

}
