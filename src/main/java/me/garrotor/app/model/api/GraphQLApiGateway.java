/*
 * Copies the gateway status, transaction id and message of a payment authorization into a
 * Gson-serializable value for the transaction upload.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

import me.garrotor.app.PaymentAuthorizeMutation;

/**
 * Gateway result of a GraphQL payment authorization.
 */
@AutoValue
public abstract class GraphQLApiGateway {

  /**
   * Creates an instance from the gateway part of the payment authorization mutation.
   */
  public static GraphQLApiGateway create(PaymentAuthorizeMutation.Gateway gateway) {
    // Arguments follow the getter order. The gateway must be non-null, which ApiPayment checks
    // before calling.
    return new AutoValue_GraphQLApiGateway(gateway.status(), gateway.transactionId(), gateway.message());
  }

  public static TypeAdapter<GraphQLApiGateway> typeAdapter(Gson gson) {
    return new AutoValue_GraphQLApiGateway.GsonTypeAdapter(gson);
  }

  /**
   * This is boxed, so a null status from the mutation is kept as null instead of false.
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
