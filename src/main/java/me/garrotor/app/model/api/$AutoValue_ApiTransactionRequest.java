/*
 * Holds an immutable request of six nullable properties, with value equality, hashing and a string
 * form. The properties are an Integer amount, orderId, storeId and paymentMode strings, a
 * PaymentSwipeData and a RequestPaymentEmvData. The nested Builder assembles one through chained
 * setters. Its build() performs no checks, so a builder on which nothing was set yields an object
 * whose every getter returns null.
 */
package me.garrotor.app.model.api;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiTransactionRequest extends ApiTransactionRequest {

  private final Integer amount;
  private final String orderId;
  private final String storeId;
  private final String paymentMode;
  private final PaymentSwipeData paymentSwipeData;
  private final RequestPaymentEmvData paymentEmvData;

  /**
   * All six arguments may be null; the getters return them unchanged.
   */
  $AutoValue_ApiTransactionRequest(
      @Nullable Integer amount,
      @Nullable String orderId,
      @Nullable String storeId,
      @Nullable String paymentMode,
      @Nullable PaymentSwipeData paymentSwipeData,
      @Nullable RequestPaymentEmvData paymentEmvData) {
    this.amount = amount;
    this.orderId = orderId;
    this.storeId = storeId;
    this.paymentMode = paymentMode;
    this.paymentSwipeData = paymentSwipeData;
    this.paymentEmvData = paymentEmvData;
  }

  /**
   * Boxed Integer, so callers that unbox the amount must handle null.
   */
  @Nullable
  @Override
  public Integer getAmount() {
    return amount;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Nullable
  @Override
  public String getStoreId() {
    return storeId;
  }

  @Nullable
  @Override
  public String getPaymentMode() {
    return paymentMode;
  }

  @Nullable
  @Override
  public PaymentSwipeData getPaymentSwipeData() {
    return paymentSwipeData;
  }

  @Nullable
  @Override
  public RequestPaymentEmvData getPaymentEmvData() {
    return paymentEmvData;
  }

  /**
   * The nested swipe and EMV values are printed through their own toString.
   */
  @Override
  public String toString() {
    return "ApiTransactionRequest{"
        + "amount=" + amount + ", "
        + "orderId=" + orderId + ", "
        + "storeId=" + storeId + ", "
        + "paymentMode=" + paymentMode + ", "
        + "paymentSwipeData=" + paymentSwipeData + ", "
        + "paymentEmvData=" + paymentEmvData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // PaymentSwipeData and RequestPaymentEmvData are compared through their own equals, so
    // equality goes only as deep as those types define it.
    if (o instanceof ApiTransactionRequest) {
      ApiTransactionRequest that = (ApiTransactionRequest) o;
      return ((this.amount == null) ? (that.getAmount() == null) : this.amount.equals(that.getAmount()))
          && ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && ((this.storeId == null) ? (that.getStoreId() == null) : this.storeId.equals(that.getStoreId()))
          && ((this.paymentMode == null) ? (that.getPaymentMode() == null) : this.paymentMode.equals(that.getPaymentMode()))
          && ((this.paymentSwipeData == null) ? (that.getPaymentSwipeData() == null) : this.paymentSwipeData.equals(that.getPaymentSwipeData()))
          && ((this.paymentEmvData == null) ? (that.getPaymentEmvData() == null) : this.paymentEmvData.equals(that.getPaymentEmvData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold in field order. Integer.hashCode is the
    // value itself, so an amount of 250 with all else null gives 1000003 XOR 250 before the next
    // multiply.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (amount == null) ? 0 : amount.hashCode();
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    h$ ^= (storeId == null) ? 0 : storeId.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentMode == null) ? 0 : paymentMode.hashCode();
    h$ *= 1000003;
    // For equals and hashCode to stay consistent, the nested objects' hashCode must agree with
    // their equals.
    h$ ^= (paymentSwipeData == null) ? 0 : paymentSwipeData.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentEmvData == null) ? 0 : paymentEmvData.hashCode();
    return h$;
  }

  /**
   * Holds one field per property, all starting null. Setters return this so calls can be chained,
   * and a later call to the same setter overwrites the earlier value.
   */
  static class Builder extends ApiTransactionRequest.Builder {
    private Integer amount;
    private String orderId;
    private String storeId;
    private String paymentMode;
    private PaymentSwipeData paymentSwipeData;
    private RequestPaymentEmvData paymentEmvData;
    Builder() {
    }
    @Override
    public ApiTransactionRequest.Builder amount(@Nullable Integer amount) {
      this.amount = amount;
      return this;
    }
    @Override
    public ApiTransactionRequest.Builder orderId(@Nullable String orderId) {
      this.orderId = orderId;
      return this;
    }
    @Override
    public ApiTransactionRequest.Builder storeId(@Nullable String storeId) {
      this.storeId = storeId;
      return this;
    }
    @Override
    public ApiTransactionRequest.Builder paymentMode(@Nullable String paymentMode) {
      this.paymentMode = paymentMode;
      return this;
    }
    @Override
    public ApiTransactionRequest.Builder paymentSwipeData(@Nullable PaymentSwipeData paymentSwipeData) {
      this.paymentSwipeData = paymentSwipeData;
      return this;
    }
    @Override
    public ApiTransactionRequest.Builder paymentEmvData(@Nullable RequestPaymentEmvData paymentEmvData) {
      this.paymentEmvData = paymentEmvData;
      return this;
    }
    /**
     * Never throws and passes the current values straight through, so the same builder can build
     * again after further setter calls.
     */
    @Override
    public ApiTransactionRequest build() {
      return new AutoValue_ApiTransactionRequest(
          this.amount,
          this.orderId,
          this.storeId,
          this.paymentMode,
          this.paymentSwipeData,
          this.paymentEmvData);
    }
  }

}
