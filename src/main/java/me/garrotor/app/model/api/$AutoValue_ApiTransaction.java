/*
 * Holds an immutable transaction record of nineteen properties, with value equality, hashing and a
 * string form covering all of them. createTimeInSeconds and time are primitive longs; every other
 * property is nullable. The nested Builder collects values through chained setters, and build()
 * passes them in order to the concrete subclass's constructor. build() refuses to run if either
 * required long was never set.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_ApiTransaction extends ApiTransaction {

  /**
   * Of the fields below, only createTimeInSeconds and time are primitives. Every other field,
   * including the boxed Long and Integer ones, can be null.
   */
  private final String orderId;
  private final String paymentSystem;
  private final String email;
  private final String coupon;
  private final long createTimeInSeconds;
  private final Long timeOpened;
  private final Long timeClosed;
  private final Long timeDoorOpened;
  private final Long timeDoorClosed;
  private final Integer stamp;
  private final List<PurchasedProduct> products;
  private final List<PurchasedProduct> productsForPaymentProcessing;
  private final ApiPayment payment;
  private final long time;
  private final String currencyCode;
  private final Long timePreauth;
  private final Long timeCapture;
  private final Integer numScansCompleted;
  private final Integer tabletProcessingDone;

  /**
   * Takes the values in field order. The two long parameters cannot carry null, which is why
   * Builder.build checks them before calling this.
   */
  $AutoValue_ApiTransaction(
      @Nullable String orderId,
      @Nullable String paymentSystem,
      @Nullable String email,
      @Nullable String coupon,
      long createTimeInSeconds,
      @Nullable Long timeOpened,
      @Nullable Long timeClosed,
      @Nullable Long timeDoorOpened,
      @Nullable Long timeDoorClosed,
      @Nullable Integer stamp,
      @Nullable List<PurchasedProduct> products,
      @Nullable List<PurchasedProduct> productsForPaymentProcessing,
      @Nullable ApiPayment payment,
      long time,
      @Nullable String currencyCode,
      @Nullable Long timePreauth,
      @Nullable Long timeCapture,
      @Nullable Integer numScansCompleted,
      @Nullable Integer tabletProcessingDone) {
    this.orderId = orderId;
    this.paymentSystem = paymentSystem;
    this.email = email;
    this.coupon = coupon;
    this.createTimeInSeconds = createTimeInSeconds;
    this.timeOpened = timeOpened;
    this.timeClosed = timeClosed;
    this.timeDoorOpened = timeDoorOpened;
    this.timeDoorClosed = timeDoorClosed;
    this.stamp = stamp;
    this.products = products;
    this.productsForPaymentProcessing = productsForPaymentProcessing;
    this.payment = payment;
    this.time = time;
    this.currencyCode = currencyCode;
    this.timePreauth = timePreauth;
    this.timeCapture = timeCapture;
    this.numScansCompleted = numScansCompleted;
    this.tabletProcessingDone = tabletProcessingDone;
  }

  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Nullable
  @Override
  public String getPaymentSystem() {
    return paymentSystem;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public String getCoupon() {
    return coupon;
  }

  /**
   * Never null, unlike timeOpened and the other boxed time getters, because the field is a
   * primitive long.
   */
  @Override
  public long getCreateTimeInSeconds() {
    return createTimeInSeconds;
  }

  @Nullable
  @Override
  public Long getTimeOpened() {
    return timeOpened;
  }

  @Nullable
  @Override
  public Long getTimeClosed() {
    return timeClosed;
  }

  @Nullable
  @Override
  public Long getTimeDoorOpened() {
    return timeDoorOpened;
  }

  @Nullable
  @Override
  public Long getTimeDoorClosed() {
    return timeDoorClosed;
  }

  @Nullable
  @Override
  public Integer getStamp() {
    return stamp;
  }

  @Nullable
  @Override
  public List<PurchasedProduct> getProducts() {
    return products;
  }

  @Nullable
  @Override
  public List<PurchasedProduct> getProductsForPaymentProcessing() {
    return productsForPaymentProcessing;
  }

  @Nullable
  @Override
  public ApiPayment getPayment() {
    return payment;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getCurrencyCode() {
    return currencyCode;
  }

  @Nullable
  @Override
  public Long getTimePreauth() {
    return timePreauth;
  }

  @Nullable
  @Override
  public Long getTimeCapture() {
    return timeCapture;
  }

  @Nullable
  @Override
  public Integer getNumScansCompleted() {
    return numScansCompleted;
  }

  @Nullable
  @Override
  public Integer getTabletProcessingDone() {
    return tabletProcessingDone;
  }

  /**
   * Prints every field in declaration order. Nulls appear as the word null, and lists and payment
   * appear through their own toString.
   */
  @Override
  public String toString() {
    return "ApiTransaction{"
        + "orderId=" + orderId + ", "
        + "paymentSystem=" + paymentSystem + ", "
        + "email=" + email + ", "
        + "coupon=" + coupon + ", "
        + "createTimeInSeconds=" + createTimeInSeconds + ", "
        + "timeOpened=" + timeOpened + ", "
        + "timeClosed=" + timeClosed + ", "
        + "timeDoorOpened=" + timeDoorOpened + ", "
        + "timeDoorClosed=" + timeDoorClosed + ", "
        + "stamp=" + stamp + ", "
        + "products=" + products + ", "
        + "productsForPaymentProcessing=" + productsForPaymentProcessing + ", "
        + "payment=" + payment + ", "
        + "time=" + time + ", "
        + "currencyCode=" + currencyCode + ", "
        + "timePreauth=" + timePreauth + ", "
        + "timeCapture=" + timeCapture + ", "
        + "numScansCompleted=" + numScansCompleted + ", "
        + "tabletProcessingDone=" + tabletProcessingDone
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Primitive longs are compared with ==, and boxed values with equals. So a Long 5 here matches
    // a Long 5 in the other object even when the two are different boxes.
    if (o instanceof ApiTransaction) {
      ApiTransaction that = (ApiTransaction) o;
      return ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && ((this.paymentSystem == null) ? (that.getPaymentSystem() == null) : this.paymentSystem.equals(that.getPaymentSystem()))
          && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && ((this.coupon == null) ? (that.getCoupon() == null) : this.coupon.equals(that.getCoupon()))
          && (this.createTimeInSeconds == that.getCreateTimeInSeconds())
          && ((this.timeOpened == null) ? (that.getTimeOpened() == null) : this.timeOpened.equals(that.getTimeOpened()))
          && ((this.timeClosed == null) ? (that.getTimeClosed() == null) : this.timeClosed.equals(that.getTimeClosed()))
          && ((this.timeDoorOpened == null) ? (that.getTimeDoorOpened() == null) : this.timeDoorOpened.equals(that.getTimeDoorOpened()))
          && ((this.timeDoorClosed == null) ? (that.getTimeDoorClosed() == null) : this.timeDoorClosed.equals(that.getTimeDoorClosed()))
          && ((this.stamp == null) ? (that.getStamp() == null) : this.stamp.equals(that.getStamp()))
          && ((this.products == null) ? (that.getProducts() == null) : this.products.equals(that.getProducts()))
          && ((this.productsForPaymentProcessing == null) ? (that.getProductsForPaymentProcessing() == null) : this.productsForPaymentProcessing.equals(that.getProductsForPaymentProcessing()))
          && ((this.payment == null) ? (that.getPayment() == null) : this.payment.equals(that.getPayment()))
          && (this.time == that.getTime())
          && ((this.currencyCode == null) ? (that.getCurrencyCode() == null) : this.currencyCode.equals(that.getCurrencyCode()))
          && ((this.timePreauth == null) ? (that.getTimePreauth() == null) : this.timePreauth.equals(that.getTimePreauth()))
          && ((this.timeCapture == null) ? (that.getTimeCapture() == null) : this.timeCapture.equals(that.getTimeCapture()))
          && ((this.numScansCompleted == null) ? (that.getNumScansCompleted() == null) : this.numScansCompleted.equals(that.getNumScansCompleted()))
          && ((this.tabletProcessingDone == null) ? (that.getTabletProcessingDone() == null) : this.tabletProcessingDone.equals(that.getTabletProcessingDone()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentSystem == null) ? 0 : paymentSystem.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (coupon == null) ? 0 : coupon.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit value into an int by XORing its high and low halves. For example, 5
    // contributes 5, while 4294967296 (one past the low 32 bits) contributes 1.
    h$ ^= (int) ((createTimeInSeconds >>> 32) ^ createTimeInSeconds);
    h$ *= 1000003;
    // Long.hashCode uses the same folding as the line above, so a non-null timeOpened hashes like
    // the primitive would, and null contributes 0.
    h$ ^= (timeOpened == null) ? 0 : timeOpened.hashCode();
    h$ *= 1000003;
    h$ ^= (timeClosed == null) ? 0 : timeClosed.hashCode();
    h$ *= 1000003;
    h$ ^= (timeDoorOpened == null) ? 0 : timeDoorOpened.hashCode();
    h$ *= 1000003;
    h$ ^= (timeDoorClosed == null) ? 0 : timeDoorClosed.hashCode();
    h$ *= 1000003;
    h$ ^= (stamp == null) ? 0 : stamp.hashCode();
    h$ *= 1000003;
    // products is hashed by List.hashCode, so reordering the purchased products changes the hash
    // just as it changes equals.
    h$ ^= (products == null) ? 0 : products.hashCode();
    h$ *= 1000003;
    h$ ^= (productsForPaymentProcessing == null) ? 0 : productsForPaymentProcessing.hashCode();
    h$ *= 1000003;
    h$ ^= (payment == null) ? 0 : payment.hashCode();
    h$ *= 1000003;
    // time is folded in the same way as createTimeInSeconds, keeping the hash consistent with the
    // == comparison in equals.
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (timePreauth == null) ? 0 : timePreauth.hashCode();
    h$ *= 1000003;
    h$ ^= (timeCapture == null) ? 0 : timeCapture.hashCode();
    h$ *= 1000003;
    h$ ^= (numScansCompleted == null) ? 0 : numScansCompleted.hashCode();
    h$ *= 1000003;
    h$ ^= (tabletProcessingDone == null) ? 0 : tabletProcessingDone.hashCode();
    return h$;
  }

  /**
   * Mirrors each property with a field. The two required longs are held as boxed Long so that null
   * can mark them as not yet set. The builder can be reused: setters overwrite earlier values, and
   * each build() call makes a new object from the current values.
   */
  static class Builder extends ApiTransaction.Builder {
    private String orderId;
    private String paymentSystem;
    private String email;
    private String coupon;
    private Long createTimeInSeconds;
    private Long timeOpened;
    private Long timeClosed;
    private Long timeDoorOpened;
    private Long timeDoorClosed;
    private Integer stamp;
    private List<PurchasedProduct> products;
    private List<PurchasedProduct> productsForPaymentProcessing;
    private ApiPayment payment;
    private Long time;
    private String currencyCode;
    private Long timePreauth;
    private Long timeCapture;
    private Integer numScansCompleted;
    private Integer tabletProcessingDone;
    /**
     * Starts with every property null, which for createTimeInSeconds and time means unset.
     */
    Builder() {
    }
    @Override
    public ApiTransaction.Builder orderId(@Nullable String orderId) {
      this.orderId = orderId;
      return this;
    }
    @Override
    public ApiTransaction.Builder paymentSystem(@Nullable String paymentSystem) {
      this.paymentSystem = paymentSystem;
      return this;
    }
    @Override
    public ApiTransaction.Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public ApiTransaction.Builder coupon(@Nullable String coupon) {
      this.coupon = coupon;
      return this;
    }
    @Override
    public ApiTransaction.Builder createTimeInSeconds(long createTimeInSeconds) {
      this.createTimeInSeconds = createTimeInSeconds;
      return this;
    }
    @Override
    public ApiTransaction.Builder timeOpened(@Nullable Long timeOpened) {
      this.timeOpened = timeOpened;
      return this;
    }
    @Override
    public ApiTransaction.Builder timeClosed(@Nullable Long timeClosed) {
      this.timeClosed = timeClosed;
      return this;
    }
    @Override
    public ApiTransaction.Builder timeDoorOpened(@Nullable Long timeDoorOpened) {
      this.timeDoorOpened = timeDoorOpened;
      return this;
    }
    @Override
    public ApiTransaction.Builder timeDoorClosed(@Nullable Long timeDoorClosed) {
      this.timeDoorClosed = timeDoorClosed;
      return this;
    }
    @Override
    public ApiTransaction.Builder stamp(@Nullable Integer stamp) {
      this.stamp = stamp;
      return this;
    }
    @Override
    public ApiTransaction.Builder products(@Nullable List<PurchasedProduct> products) {
      this.products = products;
      return this;
    }
    @Override
    public ApiTransaction.Builder productsForPaymentProcessing(@Nullable List<PurchasedProduct> productsForPaymentProcessing) {
      this.productsForPaymentProcessing = productsForPaymentProcessing;
      return this;
    }
    @Override
    public ApiTransaction.Builder payment(@Nullable ApiPayment payment) {
      this.payment = payment;
      return this;
    }
    @Override
    public ApiTransaction.Builder time(long time) {
      this.time = time;
      return this;
    }
    @Override
    public ApiTransaction.Builder currencyCode(@Nullable String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    public ApiTransaction.Builder timePreauth(@Nullable Long timePreauth) {
      this.timePreauth = timePreauth;
      return this;
    }
    @Override
    public ApiTransaction.Builder timeCapture(@Nullable Long timeCapture) {
      this.timeCapture = timeCapture;
      return this;
    }
    @Override
    public ApiTransaction.Builder numScansCompleted(@Nullable Integer numScansCompleted) {
      this.numScansCompleted = numScansCompleted;
      return this;
    }
    @Override
    public ApiTransaction.Builder tabletProcessingDone(@Nullable Integer tabletProcessingDone) {
      this.tabletProcessingDone = tabletProcessingDone;
      return this;
    }
    @Override
    public ApiTransaction build() {
      // Names of unset required properties are appended, each with a leading space. With neither
      // set, the message reads "Missing required properties: createTimeInSeconds time"; with only
      // time missing, it ends in " time".
      String missing = "";
      if (this.createTimeInSeconds == null) {
        missing += " createTimeInSeconds";
      }
      if (this.time == null) {
        missing += " time";
      }
      // This check must come before the constructor call below. Otherwise a null Long passed to a
      // long parameter would unbox and throw a NullPointerException instead of this descriptive
      // IllegalStateException.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every optional property left unset reaches the constructor as null, and the two Longs are
      // unboxed here.
      return new AutoValue_ApiTransaction(
          this.orderId,
          this.paymentSystem,
          this.email,
          this.coupon,
          this.createTimeInSeconds,
          this.timeOpened,
          this.timeClosed,
          this.timeDoorOpened,
          this.timeDoorClosed,
          this.stamp,
          this.products,
          this.productsForPaymentProcessing,
          this.payment,
          this.time,
          this.currencyCode,
          this.timePreauth,
          this.timeCapture,
          this.numScansCompleted,
          this.tabletProcessingDone);
    }
  }

}
