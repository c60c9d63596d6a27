/*
 * Carries the result of a payment transaction as a subtype of Response. It is built in code
 * through Builder, or read from JSON through typeAdapter. It exposes the email, the payment status
 * and three error details under snake_case keys.
 */
package me.garrotor.app.model.api;

import com.brileno.kioskapi.model.Response;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class TransactionResponse extends Response {

  public static Builder builder() {
    return new AutoValue_TransactionResponse.Builder();
  }

  public static TypeAdapter<TransactionResponse> typeAdapter(Gson gson) {
    return new AutoValue_TransactionResponse.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("email")
  public abstract String getEmail();

  @Nullable
  @SerializedName("payment_status")
  public abstract String getPaymentStatus();

  /**
   * Both this key and payment_error_message are kept. They are separate JSON fields, not two names
   * for one value.
   */
  @Nullable
  @SerializedName("payment_error_message_user")
  public abstract String getPaymentErrorMessageUser();

  @Nullable
  @SerializedName("payment_error_message")
  public abstract String getPaymentErrorMessage();

  @Nullable
  @SerializedName("payment_error_code")
  public abstract String getPaymentErrorCode();

  /**
   * Setter names drop the get prefix of the matching getters, and each setter accepts null.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder email(@Nullable String email);
    public abstract Builder paymentStatus(@Nullable String paymentStatus);
    public abstract Builder paymentErrorMessageUser(@Nullable String paymentErrorMessageUser);
    public abstract Builder paymentErrorMessage(@Nullable String paymentErrorMessage);
    public abstract Builder paymentErrorCode(@Nullable String paymentErrorCode);
    public abstract TransactionResponse build();
  }
}
