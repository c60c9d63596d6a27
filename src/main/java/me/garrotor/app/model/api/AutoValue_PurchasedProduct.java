/*
 * Holds an immutable pair of an epc string and a Double price. Instances come only from the nested
 * Builder, whose build call checks that both values are set before calling the private
 * constructor. Equality, hashing and toString all use these same two properties.
 */
package me.garrotor.app.model.api;

import com.google.gson.annotations.SerializedName;

final class AutoValue_PurchasedProduct extends PurchasedProduct {

  private final String epc;

  private final Double price;

  private AutoValue_PurchasedProduct(String epc, Double price) {
    this.epc = epc;
    this.price = price;
  }

  @Override
  @SerializedName(value = "epc")
  public String getEpc() {
    return epc;
  }

  @Override
  @SerializedName(value = "price")
  public Double getPrice() {
    return price;
  }

  @Override
  public String toString() {
    return "PurchasedProduct{"
        + "epc=" + epc + ", "
        + "price=" + price
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PurchasedProduct) {
      PurchasedProduct that = (PurchasedProduct) o;
      // Any PurchasedProduct can match, since it is compared through its getters. The fields here
      // are never null because build rejects null values.
      return (this.epc.equals(that.getEpc()))
           && (this.price.equals(that.getPrice()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, an epc whose hash is 65 gives 1000003 ^ 65 = 999938 after the first two steps,
    // and the next multiply wraps around in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= epc.hashCode();
    h *= 1000003;
    h ^= price.hashCode();
    return h;
  }

  static final class Builder extends PurchasedProduct.Builder {
    private String epc;
    private Double price;

    Builder() {
    }

    Builder(PurchasedProduct source) {
      this.epc = source.getEpc();
      this.price = source.getPrice();
    }

    @Override
    public PurchasedProduct.Builder epc(String epc) {
      this.epc = epc;
      return this;
    }

    @Override
    public PurchasedProduct.Builder price(Double price) {
      this.price = price;
      return this;
    }

    @Override
    public PurchasedProduct build() {
      // The names of unset properties collect in this string, so when neither is set the message
      // reads "Missing required properties: epc price".
      String missing = "";
      if (this.epc == null) {
        missing += " epc";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PurchasedProduct(
          this.epc,
          this.price);
    }
  }

}
