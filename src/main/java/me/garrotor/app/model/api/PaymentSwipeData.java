/*
 * Holds the swipe data for a card payment request: the magnetic print and its status, both tracks
 * and the KSN. It is built through the builder and nested in ApiTransactionRequest under
 * paymentSwipeData. Its keys are snake_case even though the enclosing request uses camelCase.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class PaymentSwipeData {

  /**
   * All properties are nullable, so a partial swipe, such as one with only track2, still builds.
   */
  public static Builder builder() {
    return new AutoValue_PaymentSwipeData.Builder();
  }

  public static TypeAdapter<PaymentSwipeData> typeAdapter(Gson gson) {
    return new AutoValue_PaymentSwipeData.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("magne_print")
  public abstract String getMagnePrint();

  @Nullable
  @SerializedName("magne_print_status")
  public abstract String getMagnePrintStatus();

  @Nullable
  @SerializedName("track1")
  public abstract String getTrack1();

  @Nullable
  @SerializedName("track2")
  public abstract String getTrack2();

  @Nullable
  @SerializedName("ksn")
  public abstract String getKsn();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder magnePrint(@Nullable String magnePrint);
    public abstract Builder magnePrintStatus(@Nullable String magnePrintStatus);
    public abstract Builder track1(@Nullable String track1);
    public abstract Builder track2(@Nullable String track2);
    public abstract Builder ksn(@Nullable String ksn);
    public abstract PaymentSwipeData build();
  }
}
