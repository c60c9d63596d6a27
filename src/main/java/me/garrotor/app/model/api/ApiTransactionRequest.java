/*
 * Holds a payment request body with the amount, order and store ids, payment mode, and swipe or
 * EMV card data, built only through its builder. Unlike most types here, its JSON keys are
 * camelCase. ApiPayment stores it under preauth_request alongside the pre-authorization response.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiTransactionRequest {

  /**
   * Every property is nullable, so build() succeeds even when nothing was set, and unset keys stay
   * null.
   */
  public static Builder builder() {
    return new AutoValue_ApiTransactionRequest.Builder();
  }

  public static TypeAdapter<ApiTransactionRequest> typeAdapter(Gson gson) {
    return new AutoValue_ApiTransactionRequest.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("amount")
  public abstract Integer getAmount();

  @Nullable
  @SerializedName("orderId")
  public abstract String getOrderId();

  @Nullable
  @SerializedName("storeId")
  public abstract String getStoreId();

  @Nullable
  @SerializedName("paymentMode")
  public abstract String getPaymentMode();

  /**
   * Swipe data and EMV data are independent properties, and either or both may be set.
   */
  @Nullable
  @SerializedName("paymentSwipeData")
  public abstract PaymentSwipeData getPaymentSwipeData();

  @Nullable
  @SerializedName("paymentEmvData")
  public abstract RequestPaymentEmvData getPaymentEmvData();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder amount(@Nullable Integer amount);
    public abstract Builder orderId(@Nullable String orderId);
    public abstract Builder storeId(@Nullable String storeId);
    public abstract Builder paymentMode(@Nullable String paymentMode);
    public abstract Builder paymentSwipeData(@Nullable PaymentSwipeData paymentSwipeData);
    public abstract Builder paymentEmvData(@Nullable RequestPaymentEmvData paymentEmvData);
    public abstract ApiTransactionRequest build();
  }
}
