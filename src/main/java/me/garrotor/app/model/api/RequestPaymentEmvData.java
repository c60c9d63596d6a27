/*
 * Holds the EMV chip data for a payment request, an ARQC and a KSN. It is nested in
 * ApiTransactionRequest under paymentEmvData and created only through the builder.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class RequestPaymentEmvData {

  /**
   * Both properties are nullable, so build() never fails for a missing value, and an empty builder
   * yields both as null.
   */
  public static Builder builder() {
    return new AutoValue_RequestPaymentEmvData.Builder();
  }

  public static TypeAdapter<RequestPaymentEmvData> typeAdapter(Gson gson) {
    return new AutoValue_RequestPaymentEmvData.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("arqc")
  public abstract String getArqc();

  @Nullable
  @SerializedName("ksn")
  public abstract String getKsn();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder arqc(@Nullable String arqc);
    public abstract Builder ksn(@Nullable String ksn);
    public abstract RequestPaymentEmvData build();
  }
}
