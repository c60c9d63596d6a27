/*
 * Holds the result of a payment transaction as a TransactionResponse: an email, a payment status,
 * and three error fields holding a user-facing message, a plain message and a code. Callers set
 * values on the nested Builder through chained calls and then call build. build hands the five
 * values, in declaration order, to the AutoValue_TransactionResponse constructor. Every field may
 * be null. Equality, hashing and toString follow that same order.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_TransactionResponse extends TransactionResponse {

  private final String email;
  private final String paymentStatus;
  private final String paymentErrorMessageUser;
  private final String paymentErrorMessage;
  private final String paymentErrorCode;

  /**
   * The parameter order must match Builder.build exactly, because the five Strings would still
   * compile if two of them, such as paymentErrorMessage and paymentErrorMessageUser, were swapped.
   */
  $AutoValue_TransactionResponse(
      @Nullable String email,
      @Nullable String paymentStatus,
      @Nullable String paymentErrorMessageUser,
      @Nullable String paymentErrorMessage,
      @Nullable String paymentErrorCode) {
    this.email = email;
    this.paymentStatus = paymentStatus;
    this.paymentErrorMessageUser = paymentErrorMessageUser;
    this.paymentErrorMessage = paymentErrorMessage;
    this.paymentErrorCode = paymentErrorCode;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public String getPaymentStatus() {
    return paymentStatus;
  }

  @Nullable
  @Override
  public String getPaymentErrorMessageUser() {
    return paymentErrorMessageUser;
  }

  @Nullable
  @Override
  public String getPaymentErrorMessage() {
    return paymentErrorMessage;
  }

  @Nullable
  @Override
  public String getPaymentErrorCode() {
    return paymentErrorCode;
  }

  @Override
  public String toString() {
    // Prints every field, including email and all three error fields, with null shown as the word
    // null.
    return "TransactionResponse{"
        + "email=" + email + ", "
        + "paymentStatus=" + paymentStatus + ", "
        + "paymentErrorMessageUser=" + paymentErrorMessageUser + ", "
        + "paymentErrorMessage=" + paymentErrorMessage + ", "
        + "paymentErrorCode=" + paymentErrorCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransactionResponse) {
      TransactionResponse that = (TransactionResponse) o;
      // Each of the five fields is compared null-safely against the other object's getters; the
      // chain stops at the first mismatch.
      return ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && ((this.paymentStatus == null) ? (that.getPaymentStatus() == null) : this.paymentStatus.equals(that.getPaymentStatus()))
          && ((this.paymentErrorMessageUser == null) ? (that.getPaymentErrorMessageUser() == null) : this.paymentErrorMessageUser.equals(that.getPaymentErrorMessageUser()))
          && ((this.paymentErrorMessage == null) ? (that.getPaymentErrorMessage() == null) : this.paymentErrorMessage.equals(that.getPaymentErrorMessage()))
          && ((this.paymentErrorCode == null) ? (that.getPaymentErrorCode() == null) : this.paymentErrorCode.equals(that.getPaymentErrorCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order-sensitive combination: the hash is multiplied by 1000003 before each field's hash (or
    // 0 for null) is XOR-ed in, so equal objects always hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentStatus == null) ? 0 : paymentStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorMessageUser == null) ? 0 : paymentErrorMessageUser.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorMessage == null) ? 0 : paymentErrorMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorCode == null) ? 0 : paymentErrorCode.hashCode();
    return h$;
  }

  /**
   * Mutable and not synchronized. Fields never set stay null, and calling a setter again replaces
   * the earlier value rather than combining with it.
   */
  static class Builder extends TransactionResponse.Builder {
    private String email;
    private String paymentStatus;
    private String paymentErrorMessageUser;
    private String paymentErrorMessage;
    private String paymentErrorCode;
    Builder() {
    }
    /**
     * Returns this builder typed as TransactionResponse.Builder so setters can be chained.
     */
    @Override
    public TransactionResponse.Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public TransactionResponse.Builder paymentStatus(@Nullable String paymentStatus) {
      this.paymentStatus = paymentStatus;
      return this;
    }
    @Override
    public TransactionResponse.Builder paymentErrorMessageUser(@Nullable String paymentErrorMessageUser) {
      this.paymentErrorMessageUser = paymentErrorMessageUser;
      return this;
    }
    @Override
    public TransactionResponse.Builder paymentErrorMessage(@Nullable String paymentErrorMessage) {
      this.paymentErrorMessage = paymentErrorMessage;
      return this;
    }
    @Override
    public TransactionResponse.Builder paymentErrorCode(@Nullable String paymentErrorCode) {
      this.paymentErrorCode = paymentErrorCode;
      return this;
    }
    @Override
    public TransactionResponse build() {
      // Each call creates a new object from the builder's current values, so the builder can be
      // reused and later changes leave earlier results untouched.
      return new AutoValue_TransactionResponse(
          this.email,
          this.paymentStatus,
          this.paymentErrorMessageUser,
          this.paymentErrorMessage,
          this.paymentErrorCode);
    }
  }

}
