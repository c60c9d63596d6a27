/*
 * Assembles the payment section of a transaction upload from a TransactionItem. It carries the
 * cardholder name, card swipe data, card type, nurse and patient ids, bytecode fields, the
 * pre-authorization request and up to two ApiTransactionResponse records. create uses the GraphQL
 * authorization result for the pre-authorization when one is given, and otherwise uses the ePay
 * terminal's stored pre-authorization. The capture always comes from the terminal data.
 */
package me.garrotor.app.model.api;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

import me.garrotor.app.PaymentAuthorizeMutation;
import me.garrotor.app.model.CaptureResponse;
import me.garrotor.app.model.PreAuthResponse;
import me.garrotor.app.model.TransactionItem;

@AutoValue
public abstract class ApiPayment {

  /**
   * The payment data of a transaction. The pre-authorization response is the GraphQL one when it
   * is given, else the ePay terminal's; the capture response is the ePay terminal's.
   */
  public static ApiPayment create(TransactionItem transaction, boolean validate,
      PaymentAuthorizeMutation.Response response, ApiTransactionRequest request) {
    // Both responses are read once, so the null checks below and the raw-message lookups use the
    // same objects.
    PreAuthResponse preAuth = transaction.getPreAuthResponse();
    CaptureResponse capture = transaction.getCaptureResponse();
    // Constructor arguments are positional and must follow the getter order below. A validate
    // value of true is sent as 1 and false as 0, and card type is the enum constant's name or
    // null.
    return new AutoValue_ApiPayment(transaction.getFirstName(), transaction.getLastName(),
        validate ? 1 : 0, transaction.getKsn(), transaction.getMagnePrint(),
        transaction.getMagnePrintStatus(), transaction.getTrack2(), transaction.getCardPan(),
        transaction.getCardType() == null ? null : transaction.getCardType().name(),
        transaction.getNurseID(), transaction.getPatientID(), transaction.getByteCode(),
        transaction.getByteCodeEmail(),
        response != null ? graphQLResponse(response)
            : epayResponse(preAuth == null ? null : preAuth.getRawMessage(),
                transaction.getPreAuthInvoiceNumber(), transaction.getPreAuthConfirmRequest(),
                transaction.getPreAuthConfirmResponse()),
        request,
        epayResponse(capture == null ? null : capture.getRawMessage(),
            transaction.getCaptureInvoiceNumber(), transaction.getCaptureConfirmRequest(),
            transaction.getCaptureConfirmResponse()));
  }

  /**
   * Fills only the last six of the 25 response slots: status, message, amount, order id, gateway
   * and processor. The first 19 slots, which hold ePay terminal fields, stay null. Gateway and
   * processor are wrapped only when present.
   */
  private static ApiTransactionResponse graphQLResponse(PaymentAuthorizeMutation.Response response) {
    return new AutoValue_ApiTransactionResponse(null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, response.status(),
        response.message(), response.amount(), response.orderId(),
        response.gateway() == null ? null : GraphQLApiGateway.create(response.gateway()),
        response.processor() == null ? null : GraphQLApiProcessor.create(response.processor()));
  }

  /**
   * Returns null whenever there is no raw message. So a pre-auth or capture that is missing, or
   * that has no raw message, is left out entirely, even if its invoice or confirm numbers are set.
   */
  private static ApiTransactionResponse epayResponse(String rawMessage, Integer invoiceNumber,
      Integer confirmRequest, Integer confirmResponse) {
    if (rawMessage == null) {
      return null;
    }
    // Slot 1 is the raw message, slot 6 is the invoice number (f8), and slots 18 and 19 are the
    // confirm request and response; every other slot is null.
    return new AutoValue_ApiTransactionResponse(rawMessage, null, null, null, null, invoiceNumber,
        null, null, null, null, null, null, null, null, null, null, null, confirmRequest,
        confirmResponse, null, null, null, null, null, null);
  }

  public static TypeAdapter<ApiPayment> typeAdapter(Gson gson) {
    return new AutoValue_ApiPayment.GsonTypeAdapter(gson);
  }

  @Nullable
  @SerializedName("first_name")
  public abstract String getFirstName();

  @Nullable
  @SerializedName("last_name")
  public abstract String getLastName();

  /**
   * This is always 0 or 1, taken from the validate flag in create.
   */
  @SerializedName("validate")
  public abstract int getValidate();

  @Nullable
  @SerializedName("ksn")
  public abstract String getKsn();

  @Nullable
  @SerializedName("magne_print")
  public abstract String getMagnePrint();

  @Nullable
  @SerializedName("magne_print_status")
  public abstract String getMagnePrintStatus();

  @Nullable
  @SerializedName("track2")
  public abstract String getTrack2();

  @Nullable
  @SerializedName("card_pan")
  public abstract String getCardPan();

  @Nullable
  @SerializedName("card_type")
  public abstract String getCardType();

  @Nullable
  @SerializedName("nurse_id")
  public abstract String getNurseID();

  @Nullable
  @SerializedName("patient_id")
  public abstract String getPatientID();

  @Nullable
  @SerializedName("bytecode")
  public abstract String getByteCode();

  @Nullable
  @SerializedName("bytecode_email")
  public abstract String getByteCodeEmail();

  @Nullable
  @SerializedName("preauth_response")
  public abstract ApiTransactionResponse getPreAuthResponse();

  @Nullable
  @SerializedName("preauth_request")
  public abstract ApiTransactionRequest getPreAuthRequest();

  @Nullable
  @SerializedName("capture_response")
  public abstract ApiTransactionResponse getCaptureResponse();
}
