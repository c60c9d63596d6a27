/*
 * One purchase as stored in the transactions table: items and prices, door and session times, who
 * paid and how, card data from the reader, and each step of pre-authorization, capture and server
 * sync. Values come from the builders, either blank or seeded from a byte-code, nursing or card
 * read. They are written with the generated toContentValues and read back with create(Cursor),
 * with each property mapped to the column named in @ColumnName. Columns with a @ColumnAdapter are
 * converted by that adapter class on both read and write, and builder(source) gives a copy to
 * change, since the value itself is immutable.
 */
package me.garrotor.app.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.gabrielittner.auto.value.cursor.ColumnAdapter;
import com.gabrielittner.auto.value.cursor.ColumnName;
import com.google.auto.value.AutoValue;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import me.garrotor.app.model.api.ApiPayment;
import me.garrotor.app.model.typeadapters.ApiPaymentTypeAdapter;
import me.garrotor.app.model.typeadapters.BooleanTypeAdapter;
import me.garrotor.app.model.typeadapters.CaptureResponseTypeAdapter;
import me.garrotor.app.model.typeadapters.CardTypeTypeAdapter;
import me.garrotor.app.model.typeadapters.DataResponseTypeAdapter;
import me.garrotor.app.model.typeadapters.DoubleListTypeAdapter;
import me.garrotor.app.model.typeadapters.PaymentStatusTypeAdapter;
import me.garrotor.app.model.typeadapters.PaymentSystemTypeAdapter;
import me.garrotor.app.model.typeadapters.PreAuthResponseTypeAdapter;
import me.garrotor.app.model.typeadapters.StringListTypeAdapter;
import me.garrotor.app.model.typeadapters.TransactionSensitiveAdapter;

@AutoValue
public abstract class TransactionItem {

  /**
   * A new transaction: not synced yet, with every time and counter at 0.
   */
  public static Builder builder() {
    // Seeds all twelve primitive properties, which AutoValue would otherwise reject as missing at
    // build(), so builder().build() works with every other field left null.
    return new AutoValue_TransactionItem.Builder()
        .createTimeInSeconds(0L)
        .stamp(0)
        .syncNeeded(true)
        .lastSynced(0L)
        .timeOpened(0L)
        .timeClosed(0L)
        .timeDoorOpened(0L)
        .timeDoorClosed(0L)
        .timePreauth(0L)
        .timeCapture(0L)
        .tabletProcessingDone(0)
        .isCanceled(false)
        .isExpressOrder(false);
  }

  /**
   * Copies every property, including syncNeeded and the time stamps, so a caller updating a stored
   * transaction changes only what it sets, such as paymentStatus.
   */
  public static Builder builder(TransactionItem source) {
    return new AutoValue_TransactionItem.Builder(source);
  }

  /**
   * Starts from the defaults of builder() and adds only the byte code and the user's email; every
   * payment and card field stays null.
   */
  public static Builder builder(ByteCodeData byteCodeData) {
    return builder()
        .byteCode(byteCodeData.getByteCode())
        .byteCodeEmail(byteCodeData.getUserEmail());
  }

  /**
   * Works like the byte-code variant but copies the nurse and patient ids.
   * NursingCredentialsData.isValid is not checked here, so empty ids are copied as they are.
   */
  public static Builder builder(NursingCredentialsData nursingCredentialsData) {
    return builder()
        .nurseID(nursingCredentialsData.getNurseID())
        .patientID(nursingCredentialsData.getPatientID());
  }

  /**
   * Takes the encrypted tracks of the card read; the card number and the holder's name come from
   * the masked track 1 ("%B<pan>^<last>/<first>^...") when it has them.
   */
  public static Builder builder(CreditCardData creditCardData) {
    // Reader fields, including the payment system, are copied verbatim and the encrypted tracks go
    // to track1 through track3. This method stores nothing from the masked track 1 except what the
    // pattern extracts from it.
    Builder builder = builder()
        .ksn(creditCardData.getKsn())
        .paymentSystem(creditCardData.getPaymentSystem())
        .arqc(creditCardData.getArqc())
        .padBytes(creditCardData.getPadBytes())
        .magnePrint(creditCardData.getMagnePrint())
        .magnePrintStatus(creditCardData.getMagnePrintStatus())
        .track1(creditCardData.getEncryptedTrack1())
        .track2(creditCardData.getEncryptedTrack2())
        .track3(creditCardData.getEncryptedTrack3())
        .deviceSerial(creditCardData.getDeviceSerial());
    String track1 = creditCardData.getMaskedTrack1();
    // A null masked track becomes an empty string, which the pattern cannot match, so the card
    // number and names stay null.
    Matcher matcher = TRACK_1.matcher(track1 == null ? "" : track1);
    // find is used instead of matches because the match may start after a leading "%". For
    // example, "%B1234********5678^DOE/JANE ^..." gives cardPan "1234********5678", lastName "DOE"
    // and firstName "JANE" after trim. "B1234^ACME^", which has no slash, gives lastName "ACME"
    // and firstName "".
    if (matcher.find()) {
      builder.cardPan(matcher.group(1))
          .lastName(matcher.group(2).trim())
          .firstName(matcher.group(3).trim());
    }
    return builder;
  }

  public static TransactionItem create(Cursor cursor) {
    return AutoValue_TransactionItem.createFromCursor(cursor);
  }

  @Nullable
  @ColumnName("order_id")
  public abstract String getOrderId();

  /**
   * Stored in seconds; getCreateTime gives the same instant in milliseconds.
   */
  @ColumnName("created")
  public abstract long getCreateTimeInSeconds();

  @ColumnName("stamp")
  public abstract int getStamp();

  /**
   * Held as a boolean in the value but converted by BooleanTypeAdapter for the column, as
   * is_express_order is; is_canceled has no adapter.
   */
  @ColumnName("sync_needed")
  @ColumnAdapter(BooleanTypeAdapter.class)
  public abstract boolean isSyncNeeded();

  @ColumnName("last_sync")
  public abstract long getLastSynced();

  /**
   * Purchased items are kept twice, in purchased_products and
   * purchased_products_for_payment_processing, each with its own price list. Each list is encoded
   * into a single column by StringListTypeAdapter or DoubleListTypeAdapter.
   */
  @Nullable
  @ColumnName("purchased_products")
  @ColumnAdapter(StringListTypeAdapter.class)
  public abstract List<String> getPurchasedProducts();

  @Nullable
  @ColumnName("purchased_products_prices")
  @ColumnAdapter(DoubleListTypeAdapter.class)
  public abstract List<Double> getPurchasedProductsPrices();

  @Nullable
  @ColumnName("purchased_products_for_payment_processing")
  @ColumnAdapter(StringListTypeAdapter.class)
  public abstract List<String> getPurchasedProductsForPaymentProcessing();

  @Nullable
  @ColumnName("purchased_products_prices_for_payment_processing")
  @ColumnAdapter(DoubleListTypeAdapter.class)
  public abstract List<Double> getPurchasedProductsPricesForPaymentProcessing();

  @ColumnName("time_opened")
  public abstract long getTimeOpened();

  @ColumnName("time_closed")
  public abstract long getTimeClosed();

  @ColumnName("time_door_opened")
  public abstract long getTimeDoorOpened();

  @ColumnName("time_door_closed")
  public abstract long getTimeDoorClosed();

  @Nullable
  @ColumnName("coupon")
  public abstract String getCoupon();

  /**
   * This column goes through TransactionSensitiveAdapter, as do the names, nursing ids, byte code
   * and byte-code email, so its stored form is whatever that adapter writes, not the plain string.
   */
  @Nullable
  @ColumnName("email")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getEmail();

  @Nullable
  @ColumnName("api_payment")
  @ColumnAdapter(ApiPaymentTypeAdapter.class)
  public abstract ApiPayment getApiPayment();

  @Nullable
  @ColumnName("payment_system")
  @ColumnAdapter(PaymentSystemTypeAdapter.class)
  public abstract PaymentSystem getPaymentSystem();

  @Nullable
  @ColumnName("payment_status")
  @ColumnAdapter(PaymentStatusTypeAdapter.class)
  public abstract PaymentStatus getPaymentStatus();

  @Nullable
  @ColumnName("payment_error_code")
  public abstract String getPaymentErrorCode();

  @Nullable
  @ColumnName("payment_error_message")
  public abstract String getPaymentErrorMessage();

  @Nullable
  @ColumnName("payment_error_message_user")
  public abstract String getPaymentErrorMessageUser();

  @Nullable
  @ColumnName("first_name")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getFirstName();

  @Nullable
  @ColumnName("last_name")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getLastName();

  @Nullable
  @ColumnName("ksn")
  public abstract String getKsn();

  @Nullable
  @ColumnName("arqc")
  public abstract String getArqc();

  @Nullable
  @ColumnName("pad_bytes")
  public abstract String getPadBytes();

  @Nullable
  @ColumnName("magne_print")
  public abstract String getMagnePrint();

  @Nullable
  @ColumnName("magne_print_status")
  public abstract String getMagnePrintStatus();

  @Nullable
  @ColumnName("track1")
  public abstract String getTrack1();

  @Nullable
  @ColumnName("track2")
  public abstract String getTrack2();

  @Nullable
  @ColumnName("track3")
  public abstract String getTrack3();

  /**
   * When set by builder(CreditCardData), it holds only the digits and '*' characters that group 1
   * of TRACK_1 allows.
   */
  @Nullable
  @ColumnName("card_pan")
  public abstract String getCardPan();

  @Nullable
  @ColumnName("device_serial")
  public abstract String getDeviceSerial();

  @Nullable
  @ColumnName("card_type")
  @ColumnAdapter(CardTypeTypeAdapter.class)
  public abstract CardType getCardType();

  @Nullable
  @ColumnName("nursing_nurse_id")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getNurseID();

  @Nullable
  @ColumnName("nursing_patient_id")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getPatientID();

  @Nullable
  @ColumnName("byte_code")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getByteCode();

  @Nullable
  @ColumnName("byte_code_email")
  @ColumnAdapter(TransactionSensitiveAdapter.class)
  public abstract String getByteCodeEmail();

  @Nullable
  @ColumnName("currency_code")
  public abstract String getCurrencyCode();

  @ColumnName("time_preauth")
  public abstract long getTimePreauth();

  @ColumnName("time_capture")
  public abstract long getTimeCapture();

  @Nullable
  @ColumnName("num_scans_completed")
  public abstract Integer getNumScansCompleted();

  /**
   * Pre-auth and capture each keep the terminal's response object, a confirm request, a confirm
   * response and an invoice number, each in its own column. This invoice column is separate from
   * the invoice number inside PreAuthResponse.
   */
  @Nullable
  @ColumnName("preauth_response_raw_message")
  @ColumnAdapter(PreAuthResponseTypeAdapter.class)
  public abstract PreAuthResponse getPreAuthResponse();

  @Nullable
  @ColumnName("preauth_confirm_request")
  public abstract Integer getPreAuthConfirmRequest();

  @Nullable
  @ColumnName("preauth_confirm_response")
  public abstract Integer getPreAuthConfirmResponse();

  @Nullable
  @ColumnName("preauth_invoice_number")
  public abstract Integer getPreAuthInvoiceNumber();

  @Nullable
  @ColumnName("capture_response_raw_message")
  @ColumnAdapter(CaptureResponseTypeAdapter.class)
  public abstract CaptureResponse getCaptureResponse();

  @Nullable
  @ColumnName("capture_confirm_request")
  public abstract Integer getCaptureConfirmRequest();

  @Nullable
  @ColumnName("capture_confirm_response")
  public abstract Integer getCaptureConfirmResponse();

  @Nullable
  @ColumnName("capture_invoice_number")
  public abstract Integer getCaptureInvoiceNumber();

  /**
   * A nullable Integer, but builder() sets it to 0, so null appears only when set explicitly or
   * read from a null column.
   */
  @Nullable
  @ColumnName("tablet_processing_done")
  public abstract Integer getTabletProcessingDone();

  @ColumnName("is_canceled")
  public abstract boolean getIsCanceled();

  @Nullable
  @ColumnName("data_response")
  @ColumnAdapter(DataResponseTypeAdapter.class)
  public abstract DataResponse getDataResponse();

  @ColumnName("is_express_order")
  @ColumnAdapter(BooleanTypeAdapter.class)
  public abstract boolean getIsExpressOrder();

  /**
   * Group 1 is the card number after 'B' (digits or '*'), group 2 the surname up to '/' or '^',
   * and group 3 the rest of the name field up to the next '^'. The slash is optional, so a name
   * without one leaves group 3 empty. Both name groups may match zero characters, so group(2) and
   * group(3) are never null once find succeeds.
   */
  private static final Pattern TRACK_1 = Pattern.compile("B([0-9*]+)\\^([^/^]*)/?([^^]*)\\^");

  /**
   * Converts the stored seconds to milliseconds; for example, 90 becomes 90000, and a value still
   * at builder()'s default gives 0.
   */
  public long getCreateTime() {
    return TimeUnit.SECONDS.toMillis(getCreateTimeInSeconds());
  }

  public abstract ContentValues toContentValues();

  /**
   * Setters match the getters one for one; the twelve primitive ones must be set before build(),
   * which builder() already does.
   */
  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder orderId(@Nullable String orderId);
    public abstract Builder createTimeInSeconds(long createTimeInSeconds);
    public abstract Builder stamp(int stamp);
    public abstract Builder syncNeeded(boolean syncNeeded);
    public abstract Builder lastSynced(long lastSynced);
    public abstract Builder purchasedProducts(@Nullable List<String> purchasedProducts);
    public abstract Builder purchasedProductsPrices(@Nullable List<Double> purchasedProductsPrices);
    public abstract Builder purchasedProductsForPaymentProcessing(@Nullable List<String> purchasedProductsForPaymentProcessing);
    public abstract Builder purchasedProductsPricesForPaymentProcessing(@Nullable List<Double> purchasedProductsPricesForPaymentProcessing);
    public abstract Builder timeOpened(long timeOpened);
    public abstract Builder timeClosed(long timeClosed);
    public abstract Builder timeDoorOpened(long timeDoorOpened);
    public abstract Builder timeDoorClosed(long timeDoorClosed);
    public abstract Builder coupon(@Nullable String coupon);
    public abstract Builder email(@Nullable String email);
    public abstract Builder apiPayment(@Nullable ApiPayment apiPayment);
    public abstract Builder paymentSystem(@Nullable PaymentSystem paymentSystem);
    public abstract Builder paymentStatus(@Nullable PaymentStatus paymentStatus);
    public abstract Builder paymentErrorCode(@Nullable String paymentErrorCode);
    public abstract Builder paymentErrorMessage(@Nullable String paymentErrorMessage);
    public abstract Builder paymentErrorMessageUser(@Nullable String paymentErrorMessageUser);
    public abstract Builder firstName(@Nullable String firstName);
    public abstract Builder lastName(@Nullable String lastName);
    public abstract Builder ksn(@Nullable String ksn);
    public abstract Builder arqc(@Nullable String arqc);
    public abstract Builder padBytes(@Nullable String padBytes);
    public abstract Builder magnePrint(@Nullable String magnePrint);
    public abstract Builder magnePrintStatus(@Nullable String magnePrintStatus);
    public abstract Builder track1(@Nullable String track1);
    public abstract Builder track2(@Nullable String track2);
    public abstract Builder track3(@Nullable String track3);
    public abstract Builder cardPan(@Nullable String cardPan);
    public abstract Builder deviceSerial(@Nullable String deviceSerial);
    public abstract Builder cardType(@Nullable CardType cardType);
    public abstract Builder nurseID(@Nullable String nurseID);
    public abstract Builder patientID(@Nullable String patientID);
    public abstract Builder byteCode(@Nullable String byteCode);
    public abstract Builder byteCodeEmail(@Nullable String byteCodeEmail);
    public abstract Builder currencyCode(@Nullable String currencyCode);
    public abstract Builder timePreauth(long timePreauth);
    public abstract Builder timeCapture(long timeCapture);
    public abstract Builder numScansCompleted(@Nullable Integer numScansCompleted);
    public abstract Builder preAuthResponse(@Nullable PreAuthResponse preAuthResponse);
    public abstract Builder preAuthConfirmRequest(@Nullable Integer preAuthConfirmRequest);
    public abstract Builder preAuthConfirmResponse(@Nullable Integer preAuthConfirmResponse);
    public abstract Builder preAuthInvoiceNumber(@Nullable Integer preAuthInvoiceNumber);
    public abstract Builder captureResponse(@Nullable CaptureResponse captureResponse);
    public abstract Builder captureConfirmRequest(@Nullable Integer captureConfirmRequest);
    public abstract Builder captureConfirmResponse(@Nullable Integer captureConfirmResponse);
    public abstract Builder captureInvoiceNumber(@Nullable Integer captureInvoiceNumber);
    public abstract Builder tabletProcessingDone(@Nullable Integer tabletProcessingDone);
    public abstract Builder isCanceled(boolean isCanceled);
    public abstract Builder dataResponse(@Nullable DataResponse dataResponse);
    public abstract Builder isExpressOrder(boolean isExpressOrder);
    public abstract TransactionItem build();
  }
}
