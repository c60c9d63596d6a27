/*
 * Carries the processor's status, transaction id and message from a payment authorization as an
 * immutable value. The generated Gson adapter writes it inside ApiTransactionResponse.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

import me.garrotor.app.PaymentAuthorizeMutation;

/**
 * Processor result of a GraphQL payment authorization.
 */
@AutoValue
public abstract class GraphQLApiProcessor {

  /**
   * Creates an instance from the processor part of the payment authorization mutation.
   */
  public static GraphQLApiProcessor create(PaymentAuthorizeMutation.Processor processor) {
    // Arguments are positional and follow the getter order. A null processor would throw here, so
    // ApiPayment calls this only when one is present.
    return new AutoValue_GraphQLApiProcessor(processor.status(), processor.transactionId(), processor.message());
  }

  public static TypeAdapter<GraphQLApiProcessor> typeAdapter(Gson gson) {
    return new AutoValue_GraphQLApiProcessor.GsonTypeAdapter(gson);
  }

  /**
   * This is a boxed Boolean, so a null status passes through unchanged.
   */
  @Nullable
  @SerializedName("status")
  public abstract Boolean getStatus();

  @Nullable
  @SerializedName("transactionId")
  public abstract String getTransactionId();

  @Nullable
  @SerializedName("message")
  public abstract String getMessage();
}
