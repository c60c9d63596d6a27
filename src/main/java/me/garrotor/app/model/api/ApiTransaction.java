/*
 * Turns a TransactionItem into the transaction JSON the server receives. builder copies
 * identifiers, timestamps and counters, and converts the two pairs of parallel EPC and price lists
 * into PurchasedProduct lists. It also embeds the ApiPayment built from the same transaction and
 * stamps the send time in seconds. It returns the Builder rather than a finished value, so a
 * caller can override any property and must still call build().
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import me.garrotor.app.PaymentAuthorizeMutation;
import me.garrotor.app.model.TransactionItem;

@AutoValue
public abstract class ApiTransaction {

  /**
   * The transaction as the server takes it, sent now. The authorization response of a GraphQL
   * payment, when there is one, goes into its payment.
   */
  public static Builder builder(TransactionItem transaction, boolean validate,
      PaymentAuthorizeMutation.Response response, ApiTransactionRequest request) {
    // This chain already sets both required primitives, createTimeInSeconds and time, so build()
    // on the returned builder will not fail for missing properties.
    return new AutoValue_ApiTransaction.Builder()
        .orderId(transaction.getOrderId())
        .paymentSystem(transaction.getPaymentSystem() == null ? null : transaction.getPaymentSystem().name())
        .email(transaction.getEmail())
        .coupon(transaction.getCoupon())
        .createTimeInSeconds(transaction.getCreateTimeInSeconds())
        .timeOpened(transaction.getTimeOpened())
        .timeClosed(transaction.getTimeClosed())
        .timeDoorOpened(transaction.getTimeDoorOpened())
        .timeDoorClosed(transaction.getTimeDoorClosed())
        .stamp(transaction.getStamp())
        .products(products(transaction.getPurchasedProducts(), transaction.getPurchasedProductsPrices()))
        .productsForPaymentProcessing(products(transaction.getPurchasedProductsForPaymentProcessing(),
            transaction.getPurchasedProductsPricesForPaymentProcessing()))
        .payment(ApiPayment.create(transaction, validate, response, request))
        .time(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        .currencyCode(transaction.getCurrencyCode())
        .timePreauth(transaction.getTimePreauth())
        .timeCapture(transaction.getTimeCapture())
        .numScansCompleted(transaction.getNumScansCompleted())
        .tabletProcessingDone(transaction.getTabletProcessingDone());
  }

  /**
   * Pairs each EPC with the price at the same index.
   */
  private static List<PurchasedProduct> products(List<String> epcs, List<Double> prices) {
    // A null EPC list gives a null result, while an empty list gives an empty result.
    if (epcs == null) {
      return null;
    }
    List<PurchasedProduct> products = new ArrayList<>();
    // Iteration is driven by the EPC list. The price list must be non-null and at least as long,
    // or get throws, and extra prices are ignored. For EPCs [A, B] and prices [1.5, 2.0, 3.0], the
    // result is (A, 1.5), (B, 2.0).
    for (int i = 0; i < epcs.size(); i++) {
      // PurchasedProduct's builder rejects a null EPC or price with a NullPointerException,
      // because neither property is nullable.
      products.add(PurchasedProduct.builder().epc(epcs.get(i)).price(prices.get(i)).build());
    }
    return products;
  }

  public static TypeAdapter<ApiTransaction> typeAdapter(Gson gson) {
    return new AutoValue_ApiTransaction.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("order_id")
  public abstract String getOrderId();

  @Nullable
  @SerializedName("payment_system")
  public abstract String getPaymentSystem();

  @Nullable
  @SerializedName("email")
  public abstract String getEmail();

  @Nullable
  @SerializedName("coupon")
  public abstract String getCoupon();

  /**
   * This is primitive and required, unlike the nullable open, close and door times beside it.
   */
  @SerializedName("created")
  public abstract long getCreateTimeInSeconds();

  @Nullable
  @SerializedName("time_opened")
  public abstract Long getTimeOpened();

  @Nullable
  @SerializedName("time_closed")
  public abstract Long getTimeClosed();

  @Nullable
  @SerializedName("time_door_opened")
  public abstract Long getTimeDoorOpened();

  @Nullable
  @SerializedName("time_door_closed")
  public abstract Long getTimeDoorClosed();

  @Nullable
  @SerializedName("stamp")
  public abstract Integer getStamp();

  @Nullable
  @SerializedName("purchased_products")
  public abstract List<PurchasedProduct> getProducts();

  @Nullable
  @SerializedName("purchased_products_for_payment_processing")
  public abstract List<PurchasedProduct> getProductsForPaymentProcessing();

  @Nullable
  @SerializedName("payment")
  public abstract ApiPayment getPayment();

  @SerializedName("time")
  public abstract long getTime();

  @Nullable
  @SerializedName("currency")
  public abstract String getCurrencyCode();

  @Nullable
  @SerializedName("time_preauth")
  public abstract Long getTimePreauth();

  @Nullable
  @SerializedName("time_capture")
  public abstract Long getTimeCapture();

  @Nullable
  @SerializedName("num_scans_completed")
  public abstract Integer getNumScansCompleted();

  @Nullable
  @SerializedName("tablet_processing_done")
  public abstract Integer getTabletProcessingDone();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder orderId(@Nullable String orderId);
    public abstract Builder paymentSystem(@Nullable String paymentSystem);
    public abstract Builder email(@Nullable String email);
    public abstract Builder coupon(@Nullable String coupon);
    public abstract Builder createTimeInSeconds(long createTimeInSeconds);
    public abstract Builder timeOpened(@Nullable Long timeOpened);
    public abstract Builder timeClosed(@Nullable Long timeClosed);
    public abstract Builder timeDoorOpened(@Nullable Long timeDoorOpened);
    public abstract Builder timeDoorClosed(@Nullable Long timeDoorClosed);
    public abstract Builder stamp(@Nullable Integer stamp);
    public abstract Builder products(@Nullable List<PurchasedProduct> products);
    public abstract Builder productsForPaymentProcessing(@Nullable List<PurchasedProduct> productsForPaymentProcessing);
    public abstract Builder payment(@Nullable ApiPayment payment);
    public abstract Builder time(long time);
    public abstract Builder currencyCode(@Nullable String currencyCode);
    public abstract Builder timePreauth(@Nullable Long timePreauth);
    public abstract Builder timeCapture(@Nullable Long timeCapture);
    public abstract Builder numScansCompleted(@Nullable Integer numScansCompleted);
    public abstract Builder tabletProcessingDone(@Nullable Integer tabletProcessingDone);
    public abstract ApiTransaction build();
  }
}
