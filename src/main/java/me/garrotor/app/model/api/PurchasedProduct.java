/*
 * Holds one EPC and its price inside a transaction upload, built by ApiTransaction from parallel
 * lists. Neither property is nullable, so build() throws on a null value or an unset property.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class PurchasedProduct {

  public static Builder builder() {
    return new AutoValue_PurchasedProduct.Builder();
  }

  @SerializedName("epc")
  public abstract String getEpc();

  @SerializedName("price")
  public abstract Double getPrice();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder epc(String epc);
    public abstract Builder price(Double price);
    public abstract PurchasedProduct build();
  }
}
