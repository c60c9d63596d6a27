/*
 * Turns a stored transaction record into Android ContentValues for a database write. The
 * constructor forwards its fifty-four values to the parent, and toContentValues maps each property
 * onto a named column. Simple values are written with put, while booleans, lists, payment and
 * card-type objects, response objects and personal fields are handed to adapter classes that
 * decide how they are stored. Adding a property means adding both a constructor argument and a
 * column line here.
 */
package me.garrotor.app.model;

import android.content.ContentValues;

import java.util.List;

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

/**
 * AutoValue generated model objects representing a transaction item in database.
 */

 final class AutoValue_TransactionItem extends $AutoValue_TransactionItem {

    AutoValue_TransactionItem(String orderId, long createTimeInSeconds, int stamp, boolean syncNeeded, long lastSynced, List<String> purchasedProducts, List<Double> purchasedProductsPrices, List<String> purchasedProductsForPaymentProcessing, List<Double> purchasedProductsPricesForPaymentProcessing, long timeOpened, long timeClosed, long timeDoorOpened, long timeDoorClosed, String coupon, String email, ApiPayment apiPayment, PaymentSystem paymentSystem, PaymentStatus paymentStatus, String paymentErrorCode, String paymentErrorMessage, String paymentErrorMessageUser, String firstName, String lastName, String ksn, String arqc, String padBytes, String magnePrint, String magnePrintStatus, String track1, String track2, String track3, String cardPan, String deviceSerial, CardType cardType, String nurseID, String patientID, String byteCode, String byteCodeEmail, String currencyCode, long timePreauth, long timeCapture, Integer numScansCompleted, PreAuthResponse preAuthResponse, Integer preAuthConfirmRequest, Integer preAuthConfirmResponse, Integer preAuthInvoiceNumber, CaptureResponse captureResponse, Integer captureConfirmRequest, Integer captureConfirmResponse, Integer captureInvoiceNumber, Integer tabletProcessingDone, boolean isCanceled, DataResponse dataResponse, boolean isExpressOrder) {
        super(orderId, createTimeInSeconds, stamp, syncNeeded, lastSynced, purchasedProducts, purchasedProductsPrices, purchasedProductsForPaymentProcessing, purchasedProductsPricesForPaymentProcessing, timeOpened, timeClosed, timeDoorOpened, timeDoorClosed, coupon, email, apiPayment, paymentSystem, paymentStatus, paymentErrorCode, paymentErrorMessage, paymentErrorMessageUser, firstName, lastName, ksn, arqc, padBytes, magnePrint, magnePrintStatus, track1, track2, track3, cardPan, deviceSerial, cardType, nurseID, patientID, byteCode, byteCodeEmail, currencyCode, timePreauth, timeCapture, numScansCompleted, preAuthResponse, preAuthConfirmRequest, preAuthConfirmResponse, preAuthInvoiceNumber, captureResponse, captureConfirmRequest, captureConfirmResponse, captureInvoiceNumber, tabletProcessingDone, isCanceled, dataResponse, isExpressOrder);
    }

    @Override
    public ContentValues toContentValues() {
        // The initial size of 54 matches the 54 column lines below. It is only a capacity hint, so
        // a mismatch would cost a resize, not data.
        ContentValues values = new ContentValues(54);

        // A fresh set of eleven adapters is built on every call, and each is used only inside this
        // method.
        BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
        StringListTypeAdapter stringListTypeAdapter = new StringListTypeAdapter();
        DoubleListTypeAdapter doubleListTypeAdapter = new DoubleListTypeAdapter();
        TransactionSensitiveAdapter transactionSensitiveAdapter = new TransactionSensitiveAdapter();
        ApiPaymentTypeAdapter apiPaymentTypeAdapter = new ApiPaymentTypeAdapter();
        PaymentSystemTypeAdapter paymentSystemTypeAdapter = new PaymentSystemTypeAdapter();
        PaymentStatusTypeAdapter paymentStatusTypeAdapter = new PaymentStatusTypeAdapter();
        CardTypeTypeAdapter cardTypeTypeAdapter = new CardTypeTypeAdapter();
        PreAuthResponseTypeAdapter preAuthResponseTypeAdapter = new PreAuthResponseTypeAdapter();
        CaptureResponseTypeAdapter captureResponseTypeAdapter = new CaptureResponseTypeAdapter();
        DataResponseTypeAdapter dataResponseTypeAdapter = new DataResponseTypeAdapter();

        // Each key string is the column name, so renaming one moves the value to a different
        // column. Null Strings and Integers written with put, such as a missing coupon or
        // numScansCompleted, are stored as null.
        values.put("order_id", getOrderId());
        values.put("created", getCreateTimeInSeconds());
        values.put("stamp", getStamp());
        // syncNeeded goes through BooleanTypeAdapter rather than put, so its stored form is
        // whatever that adapter writes.
        booleanTypeAdapter.toContentValues(values, "sync_needed", isSyncNeeded());
        values.put("last_sync", getLastSynced());
        // ContentValues has no put for lists, so the string and double lists go through their
        // adapters. Product names and prices, and their payment-processing copies, land in four
        // separate columns.
        stringListTypeAdapter.toContentValues(values, "purchased_products", getPurchasedProducts());
        doubleListTypeAdapter.toContentValues(values, "purchased_products_prices", getPurchasedProductsPrices());
        stringListTypeAdapter.toContentValues(values, "purchased_products_for_payment_processing", getPurchasedProductsForPaymentProcessing());
        doubleListTypeAdapter.toContentValues(values, "purchased_products_prices_for_payment_processing", getPurchasedProductsPricesForPaymentProcessing());
        values.put("time_opened", getTimeOpened());
        values.put("time_closed", getTimeClosed());
        values.put("time_door_opened", getTimeDoorOpened());
        values.put("time_door_closed", getTimeDoorClosed());
        values.put("coupon", getCoupon());
        // email, first and last name, the nurse and patient IDs and both byte codes all pass
        // through TransactionSensitiveAdapter instead of put, so how they are stored is decided in
        // one place.
        transactionSensitiveAdapter.toContentValues(values, "email", getEmail());
        // The payment, payment system and payment status objects are handed to their own adapters
        // along with the column name to use.
        apiPaymentTypeAdapter.toContentValues(values, "api_payment", getApiPayment());
        paymentSystemTypeAdapter.toContentValues(values, "payment_system", getPaymentSystem());
        paymentStatusTypeAdapter.toContentValues(values, "payment_status", getPaymentStatus());
        values.put("payment_error_code", getPaymentErrorCode());
        values.put("payment_error_message", getPaymentErrorMessage());
        values.put("payment_error_message_user", getPaymentErrorMessageUser());
        transactionSensitiveAdapter.toContentValues(values, "first_name", getFirstName());
        transactionSensitiveAdapter.toContentValues(values, "last_name", getLastName());
        // The card-reader values from ksn through device_serial are plain Strings and are put as
        // they are.
        values.put("ksn", getKsn());
        values.put("arqc", getArqc());
        values.put("pad_bytes", getPadBytes());
        values.put("magne_print", getMagnePrint());
        values.put("magne_print_status", getMagnePrintStatus());
        values.put("track1", getTrack1());
        values.put("track2", getTrack2());
        values.put("track3", getTrack3());
        values.put("card_pan", getCardPan());
        values.put("device_serial", getDeviceSerial());
        cardTypeTypeAdapter.toContentValues(values, "card_type", getCardType());
        transactionSensitiveAdapter.toContentValues(values, "nursing_nurse_id", getNurseID());
        transactionSensitiveAdapter.toContentValues(values, "nursing_patient_id", getPatientID());
        transactionSensitiveAdapter.toContentValues(values, "byte_code", getByteCode());
        transactionSensitiveAdapter.toContentValues(values, "byte_code_email", getByteCodeEmail());
        values.put("currency_code", getCurrencyCode());
        // Preauth and capture times are longs put directly. The Integer request, response and
        // invoice numbers beside them may be null and are then stored as null.
        values.put("time_preauth", getTimePreauth());
        values.put("time_capture", getTimeCapture());
        values.put("num_scans_completed", getNumScansCompleted());
        // Only the preauth and capture response objects need adapters; the numbers written
        // alongside them go through plain put.
        preAuthResponseTypeAdapter.toContentValues(values, "preauth_response_raw_message", getPreAuthResponse());
        values.put("preauth_confirm_request", getPreAuthConfirmRequest());
        values.put("preauth_confirm_response", getPreAuthConfirmResponse());
        values.put("preauth_invoice_number", getPreAuthInvoiceNumber());
        captureResponseTypeAdapter.toContentValues(values, "capture_response_raw_message", getCaptureResponse());
        values.put("capture_confirm_request", getCaptureConfirmRequest());
        values.put("capture_confirm_response", getCaptureConfirmResponse());
        values.put("capture_invoice_number", getCaptureInvoiceNumber());
        values.put("tablet_processing_done", getTabletProcessingDone());
        values.put("is_canceled", getIsCanceled());
        dataResponseTypeAdapter.toContentValues(values, "data_response", getDataResponse());
        // is_express_order uses the same boolean adapter as sync_needed.
        booleanTypeAdapter.toContentValues(values, "is_express_order", getIsExpressOrder());

        return values;
    }

}
