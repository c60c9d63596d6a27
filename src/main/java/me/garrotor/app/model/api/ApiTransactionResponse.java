/*
 * Provides one response shape shared by two payment paths. The f-prefixed fields and the raw
 * message come from the ePay terminal, while status, message, amount, order id, gateway and
 * processor come from a GraphQL authorization. ApiPayment fills one side and leaves the other
 * null. Every property is nullable, so either shape parses through the same generated Gson
 * adapter.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

@AutoValue
public abstract class ApiTransactionResponse {

  public static TypeAdapter<ApiTransactionResponse> typeAdapter(Gson gson) {
    return new AutoValue_ApiTransactionResponse.GsonTypeAdapter(gson);
  }

  /**
   * The getter order fixes the 25-slot positional constructor that ApiPayment calls directly, so
   * adding, removing or moving a property shifts every later slot there.
   */
  @Nullable
  @SerializedName("raw_message")
  public abstract String getRawMessage();

  @Nullable
  @SerializedName("f3_transaction_amount_1")
  public abstract Integer getF3TransactionAmount1();

  @Nullable
  @SerializedName("f4_transaction_amount_2")
  public abstract Integer getF4TransactionAmount2();

  @Nullable
  @SerializedName("f6_currency_label")
  public abstract String getF6CurrencyLabel();

  @Nullable
  @SerializedName("f7_pan")
  public abstract String getF7Pan();

  @Nullable
  @SerializedName("f8_invoice_number")
  public abstract Integer getF8InvoiceNumber();

  @Nullable
  @SerializedName("f10_approval_code")
  public abstract String getF10ApprovalCode();

  @Nullable
  @SerializedName("f11_authorization_return_code")
  public abstract String getF11AuthorizationReturnCode();

  @Nullable
  @SerializedName("f13_transaction_status")
  public abstract Integer getF13TransactionStatus();

  @Nullable
  @SerializedName("f14_transaction_type")
  public abstract Integer getF14TransactionType();

  @Nullable
  @SerializedName("f15_authorization_type")
  public abstract String getF15AuthorizationType();

  @Nullable
  @SerializedName("f16_transaction_date")
  public abstract String getF16TransactionDate();

  @Nullable
  @SerializedName("f17_transaction_time")
  public abstract String getF17TransactionTime();

  @Nullable
  @SerializedName("f19_card_name")
  public abstract String getF19CardName();

  @Nullable
  @SerializedName("f21_track2")
  public abstract String getF21Track2();

  @Nullable
  @SerializedName("f22_track1")
  public abstract String getF22Track1();

  @Nullable
  @SerializedName("f25_authorization_sequence")
  public abstract String getF25AuthorizationSequence();

  /**
   * These are slots 18 and 19, which ApiPayment fills from the transaction's confirm request and
   * response numbers on the ePay path.
   */
  @Nullable
  @SerializedName("transaction_confirm_request")
  public abstract Integer getTransactionConfirmRequest();

  @Nullable
  @SerializedName("transaction_confirm_response")
  public abstract Integer getTransactionConfirmResponse();

  /**
   * This is a boxed Boolean, so an ePay-shaped response, which never sets it, keeps null rather
   * than false.
   */
  @Nullable
  @SerializedName("status")
  public abstract Boolean getStatus();

  @Nullable
  @SerializedName("message")
  public abstract String getMessage();

  @Nullable
  @SerializedName("amount")
  public abstract Integer getAmount();

  @Nullable
  @SerializedName("orderId")
  public abstract String getOrderId();

  /**
   * Gateway and processor are wrapped from the mutation's gateway and processor parts only when
   * the mutation returned them.
   */
  @Nullable
  @SerializedName("gateway")
  public abstract GraphQLApiGateway getGateway();

  @Nullable
  @SerializedName("processor")
  public abstract GraphQLApiProcessor getProcessor();
}
