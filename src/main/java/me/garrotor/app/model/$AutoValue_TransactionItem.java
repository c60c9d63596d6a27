/*
 * Represents one transaction as an immutable value of 54 properties covering order and sync data,
 * product lists, timestamps, payment, card and response fields. Values reach the package-private
 * constructor by two paths: the nested Builder, which lets callers set properties in any order and
 * whose build refuses to proceed until all twelve primitive-backed properties are set, and
 * createFromCursor, which reads every property by column name from the current row of an Android
 * Cursor. Once built, nothing changes a field; equals and hashCode cover all 54 properties and
 * toString prints them all.
 */
package me.garrotor.app.model;

import android.database.Cursor;

import java.util.List;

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

/**
 * Extended by AutoValue_TransactionItem, the class that both build and createFromCursor
 * instantiate. To change an existing item, copy it into Builder(TransactionItem), set the new
 * values and build again, since every field is final.
 */
abstract class $AutoValue_TransactionItem extends TransactionItem {

  /**
   * orderId is nullable and build does not require it, so an item may exist without one; equals
   * still compares it, with two nulls counting as equal.
   */
  private final String orderId;
  /**
   * This long is one of twelve primitive fields; they can never hold null, and each has a boxed
   * counterpart in Builder whose null state build treats as missing. createFromCursor fills this
   * one from the column named created.
   */
  private final long createTimeInSeconds;
  /**
   * An int that enters hashCode unchanged and is compared with == in equals; it is read from the
   * stamp column.
   */
  private final int stamp;
  /**
   * Unlike isCanceled, this flag is decoded from the cursor by BooleanTypeAdapter, and its
   * accessor uses the is prefix rather than getIs.
   */
  private final boolean syncNeeded;
  private final long lastSynced;
  /**
   * The four product lists are stored by reference, without copying. equals and hashCode call the
   * lists' own methods, so element order matters and any later change to a list changes this
   * item's equality and hash.
   */
  private final List<String> purchasedProducts;
  /**
   * Prices are Double lists, so equals compares elements with Double.equals, under which NaN
   * equals NaN and 0.0 differs from -0.0.
   */
  private final List<Double> purchasedProductsPrices;
  private final List<String> purchasedProductsForPaymentProcessing;
  private final List<Double> purchasedProductsPricesForPaymentProcessing;
  /**
   * The four open and close times are primitive longs required by build; each hashes by folding
   * its two 32-bit halves, as shown in hashCode below.
   */
  private final long timeOpened;
  private final long timeClosed;
  private final long timeDoorOpened;
  private final long timeDoorClosed;
  private final String coupon;
  private final String email;
  /**
   * The object-typed payment and response fields below are compared with their own equals and
   * hashed with their own hashCode, so whatever equality those types define carries over to this
   * item.
   */
  private final ApiPayment apiPayment;
  private final PaymentSystem paymentSystem;
  private final PaymentStatus paymentStatus;
  private final String paymentErrorCode;
  private final String paymentErrorMessage;
  private final String paymentErrorMessageUser;
  private final String firstName;
  private final String lastName;
  /**
   * The string fields from ksn through deviceSerial are read with plain getString in
   * createFromCursor, while cardType has its own adapter.
   */
  private final String ksn;
  private final String arqc;
  private final String padBytes;
  private final String magnePrint;
  private final String magnePrintStatus;
  private final String track1;
  private final String track2;
  private final String track3;
  private final String cardPan;
  private final String deviceSerial;
  private final CardType cardType;
  /**
   * nurseID and patientID, together with email, the two name fields and the two byteCode fields,
   * are the ones createFromCursor reads through TransactionSensitiveAdapter.
   */
  private final String nurseID;
  private final String patientID;
  private final String byteCode;
  private final String byteCodeEmail;
  private final String currencyCode;
  /**
   * timePreauth and timeCapture are primitive longs like the other times, so an item without them
   * cannot be built, and they are read as plain longs from the cursor.
   */
  private final long timePreauth;
  private final long timeCapture;
  /**
   * The Integer fields are boxed so that null can mean no value; createFromCursor checks isNull
   * for each of their columns, and equals treats two nulls as equal but null and 0 as different.
   */
  private final Integer numScansCompleted;
  private final PreAuthResponse preAuthResponse;
  private final Integer preAuthConfirmRequest;
  private final Integer preAuthConfirmResponse;
  private final Integer preAuthInvoiceNumber;
  private final CaptureResponse captureResponse;
  private final Integer captureConfirmRequest;
  private final Integer captureConfirmResponse;
  private final Integer captureInvoiceNumber;
  /**
   * tabletProcessingDone is an Integer rather than a boolean, so it can be null as well as any
   * number, and build does not require it.
   */
  private final Integer tabletProcessingDone;
  /**
   * isCanceled becomes true in createFromCursor only when its column holds exactly 1, while the
   * Builder accepts any boolean.
   */
  private final boolean isCanceled;
  private final DataResponse dataResponse;
  /**
   * Last in the field order, so it is the last value mixed into hashCode and the last constructor
   * argument.
   */
  private final boolean isExpressOrder;

  /**
   * Stores each argument as given, with no null checks and no copies. Primitive parameters force
   * callers to supply a value: build checks its boxed fields before calling, and createFromCursor
   * reads primitives straight from the row. The argument order is the field order, which both
   * callers repeat positionally.
   */
  $AutoValue_TransactionItem(
      @Nullable String orderId,
      long createTimeInSeconds,
      int stamp,
      boolean syncNeeded,
      long lastSynced,
      @Nullable List<String> purchasedProducts,
      @Nullable List<Double> purchasedProductsPrices,
      @Nullable List<String> purchasedProductsForPaymentProcessing,
      @Nullable List<Double> purchasedProductsPricesForPaymentProcessing,
      long timeOpened,
      long timeClosed,
      long timeDoorOpened,
      long timeDoorClosed,
      @Nullable String coupon,
      @Nullable String email,
      @Nullable ApiPayment apiPayment,
      @Nullable PaymentSystem paymentSystem,
      @Nullable PaymentStatus paymentStatus,
      @Nullable String paymentErrorCode,
      @Nullable String paymentErrorMessage,
      @Nullable String paymentErrorMessageUser,
      @Nullable String firstName,
      @Nullable String lastName,
      @Nullable String ksn,
      @Nullable String arqc,
      @Nullable String padBytes,
      @Nullable String magnePrint,
      @Nullable String magnePrintStatus,
      @Nullable String track1,
      @Nullable String track2,
      @Nullable String track3,
      @Nullable String cardPan,
      @Nullable String deviceSerial,
      @Nullable CardType cardType,
      @Nullable String nurseID,
      @Nullable String patientID,
      @Nullable String byteCode,
      @Nullable String byteCodeEmail,
      @Nullable String currencyCode,
      long timePreauth,
      long timeCapture,
      @Nullable Integer numScansCompleted,
      @Nullable PreAuthResponse preAuthResponse,
      @Nullable Integer preAuthConfirmRequest,
      @Nullable Integer preAuthConfirmResponse,
      @Nullable Integer preAuthInvoiceNumber,
      @Nullable CaptureResponse captureResponse,
      @Nullable Integer captureConfirmRequest,
      @Nullable Integer captureConfirmResponse,
      @Nullable Integer captureInvoiceNumber,
      @Nullable Integer tabletProcessingDone,
      boolean isCanceled,
      @Nullable DataResponse dataResponse,
      boolean isExpressOrder) {
    this.orderId = orderId;
    this.createTimeInSeconds = createTimeInSeconds;
    this.stamp = stamp;
    this.syncNeeded = syncNeeded;
    this.lastSynced = lastSynced;
    this.purchasedProducts = purchasedProducts;
    this.purchasedProductsPrices = purchasedProductsPrices;
    this.purchasedProductsForPaymentProcessing = purchasedProductsForPaymentProcessing;
    this.purchasedProductsPricesForPaymentProcessing = purchasedProductsPricesForPaymentProcessing;
    this.timeOpened = timeOpened;
    this.timeClosed = timeClosed;
    this.timeDoorOpened = timeDoorOpened;
    this.timeDoorClosed = timeDoorClosed;
    this.coupon = coupon;
    this.email = email;
    this.apiPayment = apiPayment;
    this.paymentSystem = paymentSystem;
    this.paymentStatus = paymentStatus;
    this.paymentErrorCode = paymentErrorCode;
    this.paymentErrorMessage = paymentErrorMessage;
    this.paymentErrorMessageUser = paymentErrorMessageUser;
    this.firstName = firstName;
    this.lastName = lastName;
    this.ksn = ksn;
    this.arqc = arqc;
    this.padBytes = padBytes;
    this.magnePrint = magnePrint;
    this.magnePrintStatus = magnePrintStatus;
    this.track1 = track1;
    this.track2 = track2;
    this.track3 = track3;
    this.cardPan = cardPan;
    this.deviceSerial = deviceSerial;
    this.cardType = cardType;
    this.nurseID = nurseID;
    this.patientID = patientID;
    this.byteCode = byteCode;
    this.byteCodeEmail = byteCodeEmail;
    this.currencyCode = currencyCode;
    this.timePreauth = timePreauth;
    this.timeCapture = timeCapture;
    this.numScansCompleted = numScansCompleted;
    this.preAuthResponse = preAuthResponse;
    this.preAuthConfirmRequest = preAuthConfirmRequest;
    this.preAuthConfirmResponse = preAuthConfirmResponse;
    this.preAuthInvoiceNumber = preAuthInvoiceNumber;
    this.captureResponse = captureResponse;
    this.captureConfirmRequest = captureConfirmRequest;
    this.captureConfirmResponse = captureConfirmResponse;
    this.captureInvoiceNumber = captureInvoiceNumber;
    this.tabletProcessingDone = tabletProcessingDone;
    this.isCanceled = isCanceled;
    this.dataResponse = dataResponse;
    this.isExpressOrder = isExpressOrder;
  }

  /**
   * Each getter returns the stored reference itself; the list getters hand back the same list that
   * was passed in, so modifying it through a getter also changes this item.
   */
  @Nullable
  @Override
  public String getOrderId() {
    return orderId;
  }

  @Override
  public long getCreateTimeInSeconds() {
    return createTimeInSeconds;
  }

  @Override
  public int getStamp() {
    return stamp;
  }

  /**
   * The boolean accessors use mixed prefixes: isSyncNeeded here, getIsCanceled and
   * getIsExpressOrder below. equals and Builder(TransactionItem) call these exact names, so
   * renaming one means updating those calls as well as the superclass declaration.
   */
  @Override
  public boolean isSyncNeeded() {
    return syncNeeded;
  }

  @Override
  public long getLastSynced() {
    return lastSynced;
  }

  @Nullable
  @Override
  public List<String> getPurchasedProducts() {
    return purchasedProducts;
  }

  @Nullable
  @Override
  public List<Double> getPurchasedProductsPrices() {
    return purchasedProductsPrices;
  }

  @Nullable
  @Override
  public List<String> getPurchasedProductsForPaymentProcessing() {
    return purchasedProductsForPaymentProcessing;
  }

  @Nullable
  @Override
  public List<Double> getPurchasedProductsPricesForPaymentProcessing() {
    return purchasedProductsPricesForPaymentProcessing;
  }

  @Override
  public long getTimeOpened() {
    return timeOpened;
  }

  @Override
  public long getTimeClosed() {
    return timeClosed;
  }

  @Override
  public long getTimeDoorOpened() {
    return timeDoorOpened;
  }

  @Override
  public long getTimeDoorClosed() {
    return timeDoorClosed;
  }

  @Nullable
  @Override
  public String getCoupon() {
    return coupon;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public ApiPayment getApiPayment() {
    return apiPayment;
  }

  @Nullable
  @Override
  public PaymentSystem getPaymentSystem() {
    return paymentSystem;
  }

  @Nullable
  @Override
  public PaymentStatus getPaymentStatus() {
    return paymentStatus;
  }

  @Nullable
  @Override
  public String getPaymentErrorCode() {
    return paymentErrorCode;
  }

  @Nullable
  @Override
  public String getPaymentErrorMessage() {
    return paymentErrorMessage;
  }

  @Nullable
  @Override
  public String getPaymentErrorMessageUser() {
    return paymentErrorMessageUser;
  }

  @Nullable
  @Override
  public String getFirstName() {
    return firstName;
  }

  @Nullable
  @Override
  public String getLastName() {
    return lastName;
  }

  @Nullable
  @Override
  public String getKsn() {
    return ksn;
  }

  @Nullable
  @Override
  public String getArqc() {
    return arqc;
  }

  @Nullable
  @Override
  public String getPadBytes() {
    return padBytes;
  }

  @Nullable
  @Override
  public String getMagnePrint() {
    return magnePrint;
  }

  @Nullable
  @Override
  public String getMagnePrintStatus() {
    return magnePrintStatus;
  }

  @Nullable
  @Override
  public String getTrack1() {
    return track1;
  }

  @Nullable
  @Override
  public String getTrack2() {
    return track2;
  }

  @Nullable
  @Override
  public String getTrack3() {
    return track3;
  }

  @Nullable
  @Override
  public String getCardPan() {
    return cardPan;
  }

  @Nullable
  @Override
  public String getDeviceSerial() {
    return deviceSerial;
  }

  @Nullable
  @Override
  public CardType getCardType() {
    return cardType;
  }

  @Nullable
  @Override
  public String getNurseID() {
    return nurseID;
  }

  @Nullable
  @Override
  public String getPatientID() {
    return patientID;
  }

  @Nullable
  @Override
  public String getByteCode() {
    return byteCode;
  }

  @Nullable
  @Override
  public String getByteCodeEmail() {
    return byteCodeEmail;
  }

  @Nullable
  @Override
  public String getCurrencyCode() {
    return currencyCode;
  }

  @Override
  public long getTimePreauth() {
    return timePreauth;
  }

  @Override
  public long getTimeCapture() {
    return timeCapture;
  }

  @Nullable
  @Override
  public Integer getNumScansCompleted() {
    return numScansCompleted;
  }

  @Nullable
  @Override
  public PreAuthResponse getPreAuthResponse() {
    return preAuthResponse;
  }

  @Nullable
  @Override
  public Integer getPreAuthConfirmRequest() {
    return preAuthConfirmRequest;
  }

  @Nullable
  @Override
  public Integer getPreAuthConfirmResponse() {
    return preAuthConfirmResponse;
  }

  @Nullable
  @Override
  public Integer getPreAuthInvoiceNumber() {
    return preAuthInvoiceNumber;
  }

  @Nullable
  @Override
  public CaptureResponse getCaptureResponse() {
    return captureResponse;
  }

  @Nullable
  @Override
  public Integer getCaptureConfirmRequest() {
    return captureConfirmRequest;
  }

  @Nullable
  @Override
  public Integer getCaptureConfirmResponse() {
    return captureConfirmResponse;
  }

  @Nullable
  @Override
  public Integer getCaptureInvoiceNumber() {
    return captureInvoiceNumber;
  }

  @Nullable
  @Override
  public Integer getTabletProcessingDone() {
    return tabletProcessingDone;
  }

  @Override
  public boolean getIsCanceled() {
    return isCanceled;
  }

  @Nullable
  @Override
  public DataResponse getDataResponse() {
    return dataResponse;
  }

  @Override
  public boolean getIsExpressOrder() {
    return isExpressOrder;
  }

  /**
   * Prints all 54 properties in declaration order as name=value pairs inside TransactionItem{...};
   * null fields print as null, lists use their own toString such as [a, b], and booleans print as
   * true or false, so an item with every property set yields one long single-line string.
   */
  @Override
  public String toString() {
    return "TransactionItem{"
        + "orderId=" + orderId + ", "
        + "createTimeInSeconds=" + createTimeInSeconds + ", "
        + "stamp=" + stamp + ", "
        + "syncNeeded=" + syncNeeded + ", "
        + "lastSynced=" + lastSynced + ", "
        + "purchasedProducts=" + purchasedProducts + ", "
        + "purchasedProductsPrices=" + purchasedProductsPrices + ", "
        + "purchasedProductsForPaymentProcessing=" + purchasedProductsForPaymentProcessing + ", "
        + "purchasedProductsPricesForPaymentProcessing=" + purchasedProductsPricesForPaymentProcessing + ", "
        + "timeOpened=" + timeOpened + ", "
        + "timeClosed=" + timeClosed + ", "
        + "timeDoorOpened=" + timeDoorOpened + ", "
        + "timeDoorClosed=" + timeDoorClosed + ", "
        + "coupon=" + coupon + ", "
        + "email=" + email + ", "
        + "apiPayment=" + apiPayment + ", "
        + "paymentSystem=" + paymentSystem + ", "
        + "paymentStatus=" + paymentStatus + ", "
        + "paymentErrorCode=" + paymentErrorCode + ", "
        + "paymentErrorMessage=" + paymentErrorMessage + ", "
        + "paymentErrorMessageUser=" + paymentErrorMessageUser + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "ksn=" + ksn + ", "
        + "arqc=" + arqc + ", "
        + "padBytes=" + padBytes + ", "
        + "magnePrint=" + magnePrint + ", "
        + "magnePrintStatus=" + magnePrintStatus + ", "
        + "track1=" + track1 + ", "
        + "track2=" + track2 + ", "
        + "track3=" + track3 + ", "
        + "cardPan=" + cardPan + ", "
        + "deviceSerial=" + deviceSerial + ", "
        + "cardType=" + cardType + ", "
        + "nurseID=" + nurseID + ", "
        + "patientID=" + patientID + ", "
        + "byteCode=" + byteCode + ", "
        + "byteCodeEmail=" + byteCodeEmail + ", "
        + "currencyCode=" + currencyCode + ", "
        + "timePreauth=" + timePreauth + ", "
        + "timeCapture=" + timeCapture + ", "
        + "numScansCompleted=" + numScansCompleted + ", "
        + "preAuthResponse=" + preAuthResponse + ", "
        + "preAuthConfirmRequest=" + preAuthConfirmRequest + ", "
        + "preAuthConfirmResponse=" + preAuthConfirmResponse + ", "
        + "preAuthInvoiceNumber=" + preAuthInvoiceNumber + ", "
        + "captureResponse=" + captureResponse + ", "
        + "captureConfirmRequest=" + captureConfirmRequest + ", "
        + "captureConfirmResponse=" + captureConfirmResponse + ", "
        + "captureInvoiceNumber=" + captureInvoiceNumber + ", "
        + "tabletProcessingDone=" + tabletProcessingDone + ", "
        + "isCanceled=" + isCanceled + ", "
        + "dataResponse=" + dataResponse + ", "
        + "isExpressOrder=" + isExpressOrder
        + "}";
  }

  /**
   * Accepts any TransactionItem, not only this subclass, and reads the other side through its
   * getters; the && chain stops at the first property that differs, so two items that differ only
   * in isExpressOrder pass every earlier check and fail on the last.
   */
  @Override
  public boolean equals(Object o) {
    // The same instance returns true at once, skipping the 54 comparisons.
    if (o == this) {
      return true;
    }
    // instanceof is false for null and for unrelated types, so both fall through to the final
    // false.
    if (o instanceof TransactionItem) {
      TransactionItem that = (TransactionItem) o;
      // Reference properties match when both are null or when equals holds; primitives are
      // compared with ==. The chain follows declaration order and covers the same properties as
      // hashCode, which is what keeps equal items hashing the same.
      return ((this.orderId == null) ? (that.getOrderId() == null) : this.orderId.equals(that.getOrderId()))
          && (this.createTimeInSeconds == that.getCreateTimeInSeconds())
          && (this.stamp == that.getStamp())
          && (this.syncNeeded == that.isSyncNeeded())
          && (this.lastSynced == that.getLastSynced())
          && ((this.purchasedProducts == null) ? (that.getPurchasedProducts() == null) : this.purchasedProducts.equals(that.getPurchasedProducts()))
          && ((this.purchasedProductsPrices == null) ? (that.getPurchasedProductsPrices() == null) : this.purchasedProductsPrices.equals(that.getPurchasedProductsPrices()))
          && ((this.purchasedProductsForPaymentProcessing == null) ? (that.getPurchasedProductsForPaymentProcessing() == null) : this.purchasedProductsForPaymentProcessing.equals(that.getPurchasedProductsForPaymentProcessing()))
          && ((this.purchasedProductsPricesForPaymentProcessing == null) ? (that.getPurchasedProductsPricesForPaymentProcessing() == null) : this.purchasedProductsPricesForPaymentProcessing.equals(that.getPurchasedProductsPricesForPaymentProcessing()))
          && (this.timeOpened == that.getTimeOpened())
          && (this.timeClosed == that.getTimeClosed())
          && (this.timeDoorOpened == that.getTimeDoorOpened())
          && (this.timeDoorClosed == that.getTimeDoorClosed())
          && ((this.coupon == null) ? (that.getCoupon() == null) : this.coupon.equals(that.getCoupon()))
          && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && ((this.apiPayment == null) ? (that.getApiPayment() == null) : this.apiPayment.equals(that.getApiPayment()))
          && ((this.paymentSystem == null) ? (that.getPaymentSystem() == null) : this.paymentSystem.equals(that.getPaymentSystem()))
          && ((this.paymentStatus == null) ? (that.getPaymentStatus() == null) : this.paymentStatus.equals(that.getPaymentStatus()))
          && ((this.paymentErrorCode == null) ? (that.getPaymentErrorCode() == null) : this.paymentErrorCode.equals(that.getPaymentErrorCode()))
          && ((this.paymentErrorMessage == null) ? (that.getPaymentErrorMessage() == null) : this.paymentErrorMessage.equals(that.getPaymentErrorMessage()))
          && ((this.paymentErrorMessageUser == null) ? (that.getPaymentErrorMessageUser() == null) : this.paymentErrorMessageUser.equals(that.getPaymentErrorMessageUser()))
          && ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
          && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
          && ((this.ksn == null) ? (that.getKsn() == null) : this.ksn.equals(that.getKsn()))
          && ((this.arqc == null) ? (that.getArqc() == null) : this.arqc.equals(that.getArqc()))
          && ((this.padBytes == null) ? (that.getPadBytes() == null) : this.padBytes.equals(that.getPadBytes()))
          && ((this.magnePrint == null) ? (that.getMagnePrint() == null) : this.magnePrint.equals(that.getMagnePrint()))
          && ((this.magnePrintStatus == null) ? (that.getMagnePrintStatus() == null) : this.magnePrintStatus.equals(that.getMagnePrintStatus()))
          && ((this.track1 == null) ? (that.getTrack1() == null) : this.track1.equals(that.getTrack1()))
          && ((this.track2 == null) ? (that.getTrack2() == null) : this.track2.equals(that.getTrack2()))
          && ((this.track3 == null) ? (that.getTrack3() == null) : this.track3.equals(that.getTrack3()))
          && ((this.cardPan == null) ? (that.getCardPan() == null) : this.cardPan.equals(that.getCardPan()))
          && ((this.deviceSerial == null) ? (that.getDeviceSerial() == null) : this.deviceSerial.equals(that.getDeviceSerial()))
          && ((this.cardType == null) ? (that.getCardType() == null) : this.cardType.equals(that.getCardType()))
          && ((this.nurseID == null) ? (that.getNurseID() == null) : this.nurseID.equals(that.getNurseID()))
          && ((this.patientID == null) ? (that.getPatientID() == null) : this.patientID.equals(that.getPatientID()))
          && ((this.byteCode == null) ? (that.getByteCode() == null) : this.byteCode.equals(that.getByteCode()))
          && ((this.byteCodeEmail == null) ? (that.getByteCodeEmail() == null) : this.byteCodeEmail.equals(that.getByteCodeEmail()))
          && ((this.currencyCode == null) ? (that.getCurrencyCode() == null) : this.currencyCode.equals(that.getCurrencyCode()))
          && (this.timePreauth == that.getTimePreauth())
          && (this.timeCapture == that.getTimeCapture())
          && ((this.numScansCompleted == null) ? (that.getNumScansCompleted() == null) : this.numScansCompleted.equals(that.getNumScansCompleted()))
          && ((this.preAuthResponse == null) ? (that.getPreAuthResponse() == null) : this.preAuthResponse.equals(that.getPreAuthResponse()))
          && ((this.preAuthConfirmRequest == null) ? (that.getPreAuthConfirmRequest() == null) : this.preAuthConfirmRequest.equals(that.getPreAuthConfirmRequest()))
          && ((this.preAuthConfirmResponse == null) ? (that.getPreAuthConfirmResponse() == null) : this.preAuthConfirmResponse.equals(that.getPreAuthConfirmResponse()))
          && ((this.preAuthInvoiceNumber == null) ? (that.getPreAuthInvoiceNumber() == null) : this.preAuthInvoiceNumber.equals(that.getPreAuthInvoiceNumber()))
          && ((this.captureResponse == null) ? (that.getCaptureResponse() == null) : this.captureResponse.equals(that.getCaptureResponse()))
          && ((this.captureConfirmRequest == null) ? (that.getCaptureConfirmRequest() == null) : this.captureConfirmRequest.equals(that.getCaptureConfirmRequest()))
          && ((this.captureConfirmResponse == null) ? (that.getCaptureConfirmResponse() == null) : this.captureConfirmResponse.equals(that.getCaptureConfirmResponse()))
          && ((this.captureInvoiceNumber == null) ? (that.getCaptureInvoiceNumber() == null) : this.captureInvoiceNumber.equals(that.getCaptureInvoiceNumber()))
          && ((this.tabletProcessingDone == null) ? (that.getTabletProcessingDone() == null) : this.tabletProcessingDone.equals(that.getTabletProcessingDone()))
          && (this.isCanceled == that.getIsCanceled())
          && ((this.dataResponse == null) ? (that.getDataResponse() == null) : this.dataResponse.equals(that.getDataResponse()))
          && (this.isExpressOrder == that.getIsExpressOrder());
    }
    return false;
  }

  /**
   * Mixes all 54 properties in declaration order: the running value is multiplied by 1000003 and
   * then XORed with the next property's hash. Because each step multiplies first, the same value
   * placed in two different properties changes the result differently; int overflow wraps silently
   * and is part of the scheme.
   */
  @Override
  public int hashCode() {
    // h$ carries the running hash; the first step turns the starting 1 into 1000003 before
    // orderId's hash is XORed in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (orderId == null) ? 0 : orderId.hashCode();
    h$ *= 1000003;
    // A long is folded to 32 bits by XORing its high half into its low half, as Long.hashCode
    // does: for 4294967301, which is 2^32 + 5, the high half 1 XOR the low half 5 gives 4, and a
    // time of 0 gives 0.
    h$ ^= (int) ((createTimeInSeconds >>> 32) ^ createTimeInSeconds);
    h$ *= 1000003;
    // stamp is already an int, so it is XORed in unchanged; a stamp of 0 leaves the running value
    // as it was after the multiply.
    h$ ^= stamp;
    h$ *= 1000003;
    // true contributes 1231 and false 1237, the Boolean.hashCode values, so a false flag still
    // changes the hash; with all else equal, flipping syncNeeded swaps 1237 for 1231 at this step.
    h$ ^= syncNeeded ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (int) ((lastSynced >>> 32) ^ lastSynced);
    h$ *= 1000003;
    // A null list adds 0 while an empty list adds 1 under the List hashCode contract, so null and
    // empty lists hash differently, just as equals tells them apart.
    h$ ^= (purchasedProducts == null) ? 0 : purchasedProducts.hashCode();
    h$ *= 1000003;
    h$ ^= (purchasedProductsPrices == null) ? 0 : purchasedProductsPrices.hashCode();
    h$ *= 1000003;
    h$ ^= (purchasedProductsForPaymentProcessing == null) ? 0 : purchasedProductsForPaymentProcessing.hashCode();
    h$ *= 1000003;
    h$ ^= (purchasedProductsPricesForPaymentProcessing == null) ? 0 : purchasedProductsPricesForPaymentProcessing.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((timeOpened >>> 32) ^ timeOpened);
    h$ *= 1000003;
    h$ ^= (int) ((timeClosed >>> 32) ^ timeClosed);
    h$ *= 1000003;
    h$ ^= (int) ((timeDoorOpened >>> 32) ^ timeDoorOpened);
    h$ *= 1000003;
    h$ ^= (int) ((timeDoorClosed >>> 32) ^ timeDoorClosed);
    h$ *= 1000003;
    h$ ^= (coupon == null) ? 0 : coupon.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    // Object fields use their own hashCode, so those types need hashCode consistent with their
    // equals for equal items to hash the same.
    h$ ^= (apiPayment == null) ? 0 : apiPayment.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentSystem == null) ? 0 : paymentSystem.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentStatus == null) ? 0 : paymentStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorCode == null) ? 0 : paymentErrorCode.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorMessage == null) ? 0 : paymentErrorMessage.hashCode();
    h$ *= 1000003;
    h$ ^= (paymentErrorMessageUser == null) ? 0 : paymentErrorMessageUser.hashCode();
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (ksn == null) ? 0 : ksn.hashCode();
    h$ *= 1000003;
    h$ ^= (arqc == null) ? 0 : arqc.hashCode();
    h$ *= 1000003;
    h$ ^= (padBytes == null) ? 0 : padBytes.hashCode();
    h$ *= 1000003;
    h$ ^= (magnePrint == null) ? 0 : magnePrint.hashCode();
    h$ *= 1000003;
    h$ ^= (magnePrintStatus == null) ? 0 : magnePrintStatus.hashCode();
    h$ *= 1000003;
    h$ ^= (track1 == null) ? 0 : track1.hashCode();
    h$ *= 1000003;
    h$ ^= (track2 == null) ? 0 : track2.hashCode();
    h$ *= 1000003;
    h$ ^= (track3 == null) ? 0 : track3.hashCode();
    h$ *= 1000003;
    h$ ^= (cardPan == null) ? 0 : cardPan.hashCode();
    h$ *= 1000003;
    h$ ^= (deviceSerial == null) ? 0 : deviceSerial.hashCode();
    h$ *= 1000003;
    h$ ^= (cardType == null) ? 0 : cardType.hashCode();
    h$ *= 1000003;
    h$ ^= (nurseID == null) ? 0 : nurseID.hashCode();
    h$ *= 1000003;
    h$ ^= (patientID == null) ? 0 : patientID.hashCode();
    h$ *= 1000003;
    h$ ^= (byteCode == null) ? 0 : byteCode.hashCode();
    h$ *= 1000003;
    h$ ^= (byteCodeEmail == null) ? 0 : byteCodeEmail.hashCode();
    h$ *= 1000003;
    h$ ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((timePreauth >>> 32) ^ timePreauth);
    h$ *= 1000003;
    h$ ^= (int) ((timeCapture >>> 32) ^ timeCapture);
    h$ *= 1000003;
    h$ ^= (numScansCompleted == null) ? 0 : numScansCompleted.hashCode();
    h$ *= 1000003;
    h$ ^= (preAuthResponse == null) ? 0 : preAuthResponse.hashCode();
    h$ *= 1000003;
    h$ ^= (preAuthConfirmRequest == null) ? 0 : preAuthConfirmRequest.hashCode();
    h$ *= 1000003;
    h$ ^= (preAuthConfirmResponse == null) ? 0 : preAuthConfirmResponse.hashCode();
    h$ *= 1000003;
    h$ ^= (preAuthInvoiceNumber == null) ? 0 : preAuthInvoiceNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (captureResponse == null) ? 0 : captureResponse.hashCode();
    h$ *= 1000003;
    h$ ^= (captureConfirmRequest == null) ? 0 : captureConfirmRequest.hashCode();
    h$ *= 1000003;
    h$ ^= (captureConfirmResponse == null) ? 0 : captureConfirmResponse.hashCode();
    h$ *= 1000003;
    h$ ^= (captureInvoiceNumber == null) ? 0 : captureInvoiceNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (tabletProcessingDone == null) ? 0 : tabletProcessingDone.hashCode();
    h$ *= 1000003;
    h$ ^= isCanceled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (dataResponse == null) ? 0 : dataResponse.hashCode();
    h$ *= 1000003;
    h$ ^= isExpressOrder ? 1231 : 1237;
    // The result depends only on property values, so two items with equal values in every property
    // hash the same, as equals requires.
    return h$;
  }

  /**
   * Collects properties one at a time before build creates the immutable item. Setters may be
   * called in any order and any number of times; each call overwrites the earlier value for that
   * property, so the last one wins. build does not reset the Builder, so one Builder can build
   * several items that share the same values and object references.
   */
  static class Builder extends TransactionItem.Builder {
    private String orderId;
    /**
     * The primitive properties are held in wrapper types so that null can mean not yet set; build
     * reports any that are still null instead of creating an item with a silent 0 or false.
     */
    private Long createTimeInSeconds;
    private Integer stamp;
    private Boolean syncNeeded;
    private Long lastSynced;
    private List<String> purchasedProducts;
    private List<Double> purchasedProductsPrices;
    private List<String> purchasedProductsForPaymentProcessing;
    private List<Double> purchasedProductsPricesForPaymentProcessing;
    private Long timeOpened;
    private Long timeClosed;
    private Long timeDoorOpened;
    private Long timeDoorClosed;
    private String coupon;
    private String email;
    private ApiPayment apiPayment;
    private PaymentSystem paymentSystem;
    private PaymentStatus paymentStatus;
    private String paymentErrorCode;
    private String paymentErrorMessage;
    private String paymentErrorMessageUser;
    private String firstName;
    private String lastName;
    private String ksn;
    private String arqc;
    private String padBytes;
    private String magnePrint;
    private String magnePrintStatus;
    private String track1;
    private String track2;
    private String track3;
    private String cardPan;
    private String deviceSerial;
    private CardType cardType;
    private String nurseID;
    private String patientID;
    private String byteCode;
    private String byteCodeEmail;
    private String currencyCode;
    private Long timePreauth;
    private Long timeCapture;
    private Integer numScansCompleted;
    private PreAuthResponse preAuthResponse;
    private Integer preAuthConfirmRequest;
    private Integer preAuthConfirmResponse;
    private Integer preAuthInvoiceNumber;
    private CaptureResponse captureResponse;
    private Integer captureConfirmRequest;
    private Integer captureConfirmResponse;
    private Integer captureInvoiceNumber;
    private Integer tabletProcessingDone;
    private Boolean isCanceled;
    private DataResponse dataResponse;
    private Boolean isExpressOrder;
    /**
     * Starts with every property null; the twelve required ones must each be set before build
     * succeeds.
     */
    Builder() {
    }
    /**
     * Copies all 54 properties from an existing item, so build succeeds straight away and callers
     * change only what they set afterwards. Lists and other objects are shared with the source
     * item, not copied, so the source and the new item may hold the same list instance.
     */
    Builder(TransactionItem source) {
      this.orderId = source.getOrderId();
      // Autoboxing the primitive getters here marks these properties as set, which is what lets
      // build pass without further calls.
      this.createTimeInSeconds = source.getCreateTimeInSeconds();
      this.stamp = source.getStamp();
      this.syncNeeded = source.isSyncNeeded();
      this.lastSynced = source.getLastSynced();
      this.purchasedProducts = source.getPurchasedProducts();
      this.purchasedProductsPrices = source.getPurchasedProductsPrices();
      this.purchasedProductsForPaymentProcessing = source.getPurchasedProductsForPaymentProcessing();
      this.purchasedProductsPricesForPaymentProcessing = source.getPurchasedProductsPricesForPaymentProcessing();
      this.timeOpened = source.getTimeOpened();
      this.timeClosed = source.getTimeClosed();
      this.timeDoorOpened = source.getTimeDoorOpened();
      this.timeDoorClosed = source.getTimeDoorClosed();
      this.coupon = source.getCoupon();
      this.email = source.getEmail();
      this.apiPayment = source.getApiPayment();
      this.paymentSystem = source.getPaymentSystem();
      this.paymentStatus = source.getPaymentStatus();
      this.paymentErrorCode = source.getPaymentErrorCode();
      this.paymentErrorMessage = source.getPaymentErrorMessage();
      this.paymentErrorMessageUser = source.getPaymentErrorMessageUser();
      this.firstName = source.getFirstName();
      this.lastName = source.getLastName();
      this.ksn = source.getKsn();
      this.arqc = source.getArqc();
      this.padBytes = source.getPadBytes();
      this.magnePrint = source.getMagnePrint();
      this.magnePrintStatus = source.getMagnePrintStatus();
      this.track1 = source.getTrack1();
      this.track2 = source.getTrack2();
      this.track3 = source.getTrack3();
      this.cardPan = source.getCardPan();
      this.deviceSerial = source.getDeviceSerial();
      this.cardType = source.getCardType();
      this.nurseID = source.getNurseID();
      this.patientID = source.getPatientID();
      this.byteCode = source.getByteCode();
      this.byteCodeEmail = source.getByteCodeEmail();
      this.currencyCode = source.getCurrencyCode();
      this.timePreauth = source.getTimePreauth();
      this.timeCapture = source.getTimeCapture();
      this.numScansCompleted = source.getNumScansCompleted();
      this.preAuthResponse = source.getPreAuthResponse();
      this.preAuthConfirmRequest = source.getPreAuthConfirmRequest();
      this.preAuthConfirmResponse = source.getPreAuthConfirmResponse();
      this.preAuthInvoiceNumber = source.getPreAuthInvoiceNumber();
      this.captureResponse = source.getCaptureResponse();
      this.captureConfirmRequest = source.getCaptureConfirmRequest();
      this.captureConfirmResponse = source.getCaptureConfirmResponse();
      this.captureInvoiceNumber = source.getCaptureInvoiceNumber();
      this.tabletProcessingDone = source.getTabletProcessingDone();
      // These two calls match the get-prefixed boolean accessors; the third boolean, syncNeeded,
      // was copied through isSyncNeeded above.
      this.isCanceled = source.getIsCanceled();
      this.dataResponse = source.getDataResponse();
      this.isExpressOrder = source.getIsExpressOrder();
    }
    /**
     * Each setter stores its argument and returns this so calls can be chained; passing null to a
     * nullable setter clears that property, and it will be null in the built item.
     */
    @Override
    public TransactionItem.Builder orderId(@Nullable String orderId) {
      this.orderId = orderId;
      return this;
    }
    /**
     * Primitive setters box their argument, so after any call, even with 0, the property counts as
     * set; nothing can unset it again short of starting a new Builder.
     */
    @Override
    public TransactionItem.Builder createTimeInSeconds(long createTimeInSeconds) {
      this.createTimeInSeconds = createTimeInSeconds;
      return this;
    }
    @Override
    public TransactionItem.Builder stamp(int stamp) {
      this.stamp = stamp;
      return this;
    }
    @Override
    public TransactionItem.Builder syncNeeded(boolean syncNeeded) {
      this.syncNeeded = syncNeeded;
      return this;
    }
    @Override
    public TransactionItem.Builder lastSynced(long lastSynced) {
      this.lastSynced = lastSynced;
      return this;
    }
    /**
     * The list is stored as passed; the built item and this Builder then share it.
     */
    @Override
    public TransactionItem.Builder purchasedProducts(@Nullable List<String> purchasedProducts) {
      this.purchasedProducts = purchasedProducts;
      return this;
    }
    /**
     * Prices are kept in a list separate from the product list; nothing here checks that the two
     * lists have the same length.
     */
    @Override
    public TransactionItem.Builder purchasedProductsPrices(@Nullable List<Double> purchasedProductsPrices) {
      this.purchasedProductsPrices = purchasedProductsPrices;
      return this;
    }
    @Override
    public TransactionItem.Builder purchasedProductsForPaymentProcessing(@Nullable List<String> purchasedProductsForPaymentProcessing) {
      this.purchasedProductsForPaymentProcessing = purchasedProductsForPaymentProcessing;
      return this;
    }
    @Override
    public TransactionItem.Builder purchasedProductsPricesForPaymentProcessing(@Nullable List<Double> purchasedProductsPricesForPaymentProcessing) {
      this.purchasedProductsPricesForPaymentProcessing = purchasedProductsPricesForPaymentProcessing;
      return this;
    }
    @Override
    public TransactionItem.Builder timeOpened(long timeOpened) {
      this.timeOpened = timeOpened;
      return this;
    }
    @Override
    public TransactionItem.Builder timeClosed(long timeClosed) {
      this.timeClosed = timeClosed;
      return this;
    }
    @Override
    public TransactionItem.Builder timeDoorOpened(long timeDoorOpened) {
      this.timeDoorOpened = timeDoorOpened;
      return this;
    }
    @Override
    public TransactionItem.Builder timeDoorClosed(long timeDoorClosed) {
      this.timeDoorClosed = timeDoorClosed;
      return this;
    }
    @Override
    public TransactionItem.Builder coupon(@Nullable String coupon) {
      this.coupon = coupon;
      return this;
    }
    @Override
    public TransactionItem.Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public TransactionItem.Builder apiPayment(@Nullable ApiPayment apiPayment) {
      this.apiPayment = apiPayment;
      return this;
    }
    @Override
    public TransactionItem.Builder paymentSystem(@Nullable PaymentSystem paymentSystem) {
      this.paymentSystem = paymentSystem;
      return this;
    }
    @Override
    public TransactionItem.Builder paymentStatus(@Nullable PaymentStatus paymentStatus) {
      this.paymentStatus = paymentStatus;
      return this;
    }
    @Override
    public TransactionItem.Builder paymentErrorCode(@Nullable String paymentErrorCode) {
      this.paymentErrorCode = paymentErrorCode;
      return this;
    }
    @Override
    public TransactionItem.Builder paymentErrorMessage(@Nullable String paymentErrorMessage) {
      this.paymentErrorMessage = paymentErrorMessage;
      return this;
    }
    @Override
    public TransactionItem.Builder paymentErrorMessageUser(@Nullable String paymentErrorMessageUser) {
      this.paymentErrorMessageUser = paymentErrorMessageUser;
      return this;
    }
    @Override
    public TransactionItem.Builder firstName(@Nullable String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public TransactionItem.Builder lastName(@Nullable String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public TransactionItem.Builder ksn(@Nullable String ksn) {
      this.ksn = ksn;
      return this;
    }
    @Override
    public TransactionItem.Builder arqc(@Nullable String arqc) {
      this.arqc = arqc;
      return this;
    }
    @Override
    public TransactionItem.Builder padBytes(@Nullable String padBytes) {
      this.padBytes = padBytes;
      return this;
    }
    @Override
    public TransactionItem.Builder magnePrint(@Nullable String magnePrint) {
      this.magnePrint = magnePrint;
      return this;
    }
    @Override
    public TransactionItem.Builder magnePrintStatus(@Nullable String magnePrintStatus) {
      this.magnePrintStatus = magnePrintStatus;
      return this;
    }
    @Override
    public TransactionItem.Builder track1(@Nullable String track1) {
      this.track1 = track1;
      return this;
    }
    @Override
    public TransactionItem.Builder track2(@Nullable String track2) {
      this.track2 = track2;
      return this;
    }
    @Override
    public TransactionItem.Builder track3(@Nullable String track3) {
      this.track3 = track3;
      return this;
    }
    @Override
    public TransactionItem.Builder cardPan(@Nullable String cardPan) {
      this.cardPan = cardPan;
      return this;
    }
    @Override
    public TransactionItem.Builder deviceSerial(@Nullable String deviceSerial) {
      this.deviceSerial = deviceSerial;
      return this;
    }
    @Override
    public TransactionItem.Builder cardType(@Nullable CardType cardType) {
      this.cardType = cardType;
      return this;
    }
    @Override
    public TransactionItem.Builder nurseID(@Nullable String nurseID) {
      this.nurseID = nurseID;
      return this;
    }
    @Override
    public TransactionItem.Builder patientID(@Nullable String patientID) {
      this.patientID = patientID;
      return this;
    }
    @Override
    public TransactionItem.Builder byteCode(@Nullable String byteCode) {
      this.byteCode = byteCode;
      return this;
    }
    @Override
    public TransactionItem.Builder byteCodeEmail(@Nullable String byteCodeEmail) {
      this.byteCodeEmail = byteCodeEmail;
      return this;
    }
    @Override
    public TransactionItem.Builder currencyCode(@Nullable String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }
    @Override
    public TransactionItem.Builder timePreauth(long timePreauth) {
      this.timePreauth = timePreauth;
      return this;
    }
    @Override
    public TransactionItem.Builder timeCapture(long timeCapture) {
      this.timeCapture = timeCapture;
      return this;
    }
    /**
     * numScansCompleted accepts null, unlike the primitive setters, so it can be cleared again
     * after being set.
     */
    @Override
    public TransactionItem.Builder numScansCompleted(@Nullable Integer numScansCompleted) {
      this.numScansCompleted = numScansCompleted;
      return this;
    }
    @Override
    public TransactionItem.Builder preAuthResponse(@Nullable PreAuthResponse preAuthResponse) {
      this.preAuthResponse = preAuthResponse;
      return this;
    }
    @Override
    public TransactionItem.Builder preAuthConfirmRequest(@Nullable Integer preAuthConfirmRequest) {
      this.preAuthConfirmRequest = preAuthConfirmRequest;
      return this;
    }
    @Override
    public TransactionItem.Builder preAuthConfirmResponse(@Nullable Integer preAuthConfirmResponse) {
      this.preAuthConfirmResponse = preAuthConfirmResponse;
      return this;
    }
    @Override
    public TransactionItem.Builder preAuthInvoiceNumber(@Nullable Integer preAuthInvoiceNumber) {
      this.preAuthInvoiceNumber = preAuthInvoiceNumber;
      return this;
    }
    @Override
    public TransactionItem.Builder captureResponse(@Nullable CaptureResponse captureResponse) {
      this.captureResponse = captureResponse;
      return this;
    }
    @Override
    public TransactionItem.Builder captureConfirmRequest(@Nullable Integer captureConfirmRequest) {
      this.captureConfirmRequest = captureConfirmRequest;
      return this;
    }
    @Override
    public TransactionItem.Builder captureConfirmResponse(@Nullable Integer captureConfirmResponse) {
      this.captureConfirmResponse = captureConfirmResponse;
      return this;
    }
    @Override
    public TransactionItem.Builder captureInvoiceNumber(@Nullable Integer captureInvoiceNumber) {
      this.captureInvoiceNumber = captureInvoiceNumber;
      return this;
    }
    @Override
    public TransactionItem.Builder tabletProcessingDone(@Nullable Integer tabletProcessingDone) {
      this.tabletProcessingDone = tabletProcessingDone;
      return this;
    }
    @Override
    public TransactionItem.Builder isCanceled(boolean isCanceled) {
      this.isCanceled = isCanceled;
      return this;
    }
    @Override
    public TransactionItem.Builder dataResponse(@Nullable DataResponse dataResponse) {
      this.dataResponse = dataResponse;
      return this;
    }
    @Override
    public TransactionItem.Builder isExpressOrder(boolean isExpressOrder) {
      this.isExpressOrder = isExpressOrder;
      return this;
    }
    /**
     * Checks only the twelve primitive-backed properties, collecting the name of each unset one,
     * and throws IllegalStateException when any is missing; reference properties left unset simply
     * become null in the item.
     */
    @Override
    public TransactionItem build() {
      // Names are appended with a leading space in field order, so a Builder missing only stamp
      // and isCanceled gives Missing required properties: stamp isCanceled, and a fresh Builder
      // with only orderId set reports createTimeInSeconds stamp syncNeeded lastSynced timeOpened
      // timeClosed timeDoorOpened timeDoorClosed timePreauth timeCapture isCanceled
      // isExpressOrder.
      String missing = "";
      // Each required property is tested by its own if, not an else-if, so every unset one is
      // recorded.
      if (this.createTimeInSeconds == null) {
        missing += " createTimeInSeconds";
      }
      if (this.stamp == null) {
        missing += " stamp";
      }
      if (this.syncNeeded == null) {
        missing += " syncNeeded";
      }
      if (this.lastSynced == null) {
        missing += " lastSynced";
      }
      if (this.timeOpened == null) {
        missing += " timeOpened";
      }
      if (this.timeClosed == null) {
        missing += " timeClosed";
      }
      if (this.timeDoorOpened == null) {
        missing += " timeDoorOpened";
      }
      if (this.timeDoorClosed == null) {
        missing += " timeDoorClosed";
      }
      if (this.timePreauth == null) {
        missing += " timePreauth";
      }
      if (this.timeCapture == null) {
        missing += " timeCapture";
      }
      if (this.isCanceled == null) {
        missing += " isCanceled";
      }
      if (this.isExpressOrder == null) {
        missing += " isExpressOrder";
      }
      // Checking every property before throwing lets one exception name all missing properties
      // rather than only the first.
      if (!missing.isEmpty()) {
        // The exception is thrown before any item exists, so a failed build leaves the Builder as
        // it was and it can be completed and built again.
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above guarantee that unboxing the wrapper fields in this call cannot meet a
      // null. Arguments follow the constructor's field order, so a new property must be inserted
      // at the same position here.
      return new AutoValue_TransactionItem(
          this.orderId,
          this.createTimeInSeconds,
          this.stamp,
          this.syncNeeded,
          this.lastSynced,
          this.purchasedProducts,
          this.purchasedProductsPrices,
          this.purchasedProductsForPaymentProcessing,
          this.purchasedProductsPricesForPaymentProcessing,
          this.timeOpened,
          this.timeClosed,
          this.timeDoorOpened,
          this.timeDoorClosed,
          this.coupon,
          this.email,
          this.apiPayment,
          this.paymentSystem,
          this.paymentStatus,
          this.paymentErrorCode,
          this.paymentErrorMessage,
          this.paymentErrorMessageUser,
          this.firstName,
          this.lastName,
          this.ksn,
          this.arqc,
          this.padBytes,
          this.magnePrint,
          this.magnePrintStatus,
          this.track1,
          this.track2,
          this.track3,
          this.cardPan,
          this.deviceSerial,
          this.cardType,
          this.nurseID,
          this.patientID,
          this.byteCode,
          this.byteCodeEmail,
          this.currencyCode,
          this.timePreauth,
          this.timeCapture,
          this.numScansCompleted,
          this.preAuthResponse,
          this.preAuthConfirmRequest,
          this.preAuthConfirmResponse,
          this.preAuthInvoiceNumber,
          this.captureResponse,
          this.captureConfirmRequest,
          this.captureConfirmResponse,
          this.captureInvoiceNumber,
          this.tabletProcessingDone,
          this.isCanceled,
          this.dataResponse,
          this.isExpressOrder);
    }
  }

  /**
   * Reads one item from the row the cursor currently points at, so the caller must move the cursor
   * to a valid row first; this method does not move it. Columns are looked up by name, so their
   * order in the query does not matter, but every column looked up with getColumnIndexOrThrow must
   * be present, or an IllegalArgumentException is thrown. Plain text and number columns are read
   * with typed getters, and the rest go through the adapters created below, each called with the
   * cursor and the column name.
   */
  static TransactionItem createFromCursor(Cursor cursor) {
    // New adapter instances are created on every call, once per row read; they are local and
    // discarded when the method returns.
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
    // For plain columns the index is looked up first and then read with the typed getter; a
    // missing column fails here instead of yielding a default.
    int orderIdColumnIndex = cursor.getColumnIndexOrThrow("order_id");
    String orderId = cursor.getString(orderIdColumnIndex);
    // Several column names differ from their properties: created feeds createTimeInSeconds,
    // last_sync feeds lastSynced, nursing_nurse_id feeds nurseID, and the response objects come
    // from columns ending in raw_message. Renaming a column or a property means updating the
    // string here.
    int createTimeInSecondsColumnIndex = cursor.getColumnIndexOrThrow("created");
    long createTimeInSeconds = cursor.getLong(createTimeInSecondsColumnIndex);
    int stampColumnIndex = cursor.getColumnIndexOrThrow("stamp");
    int stamp = cursor.getInt(stampColumnIndex);
    // syncNeeded goes through BooleanTypeAdapter, whereas isCanceled below is compared with 1
    // directly, so the two flags are decoded by different code.
    boolean syncNeeded = booleanTypeAdapter.fromCursor(cursor, "sync_needed");
    int lastSyncedColumnIndex = cursor.getColumnIndexOrThrow("last_sync");
    long lastSynced = cursor.getLong(lastSyncedColumnIndex);
    // The four product list columns are decoded by the list adapters, one for strings and one for
    // doubles; the lists they return are stored in the item unchanged.
    List<String> purchasedProducts = stringListTypeAdapter.fromCursor(cursor, "purchased_products");
    List<Double> purchasedProductsPrices = doubleListTypeAdapter.fromCursor(cursor, "purchased_products_prices");
    List<String> purchasedProductsForPaymentProcessing = stringListTypeAdapter.fromCursor(cursor, "purchased_products_for_payment_processing");
    List<Double> purchasedProductsPricesForPaymentProcessing = doubleListTypeAdapter.fromCursor(cursor, "purchased_products_prices_for_payment_processing");
    // The time columns are read with getLong and stored as they are; nothing here converts units
    // or checks that a close time follows its open time.
    int timeOpenedColumnIndex = cursor.getColumnIndexOrThrow("time_opened");
    long timeOpened = cursor.getLong(timeOpenedColumnIndex);
    int timeClosedColumnIndex = cursor.getColumnIndexOrThrow("time_closed");
    long timeClosed = cursor.getLong(timeClosedColumnIndex);
    int timeDoorOpenedColumnIndex = cursor.getColumnIndexOrThrow("time_door_opened");
    long timeDoorOpened = cursor.getLong(timeDoorOpenedColumnIndex);
    int timeDoorClosedColumnIndex = cursor.getColumnIndexOrThrow("time_door_closed");
    long timeDoorClosed = cursor.getLong(timeDoorClosedColumnIndex);
    // coupon is read as plain text, unlike email on the next line.
    int couponColumnIndex = cursor.getColumnIndexOrThrow("coupon");
    String coupon = cursor.getString(couponColumnIndex);
    // email, first_name, last_name, nursing_nurse_id, nursing_patient_id, byte_code and
    // byte_code_email are read through TransactionSensitiveAdapter rather than getString, so the
    // way those columns are stored must match that adapter, while the other string columns are
    // read raw.
    String email = transactionSensitiveAdapter.fromCursor(cursor, "email");
    // apiPayment, paymentSystem, paymentStatus, cardType, both responses and dataResponse each
    // come from their own adapter, given the column name.
    ApiPayment apiPayment = apiPaymentTypeAdapter.fromCursor(cursor, "api_payment");
    PaymentSystem paymentSystem = paymentSystemTypeAdapter.fromCursor(cursor, "payment_system");
    PaymentStatus paymentStatus = paymentStatusTypeAdapter.fromCursor(cursor, "payment_status");
    int paymentErrorCodeColumnIndex = cursor.getColumnIndexOrThrow("payment_error_code");
    String paymentErrorCode = cursor.getString(paymentErrorCodeColumnIndex);
    int paymentErrorMessageColumnIndex = cursor.getColumnIndexOrThrow("payment_error_message");
    String paymentErrorMessage = cursor.getString(paymentErrorMessageColumnIndex);
    int paymentErrorMessageUserColumnIndex = cursor.getColumnIndexOrThrow("payment_error_message_user");
    String paymentErrorMessageUser = cursor.getString(paymentErrorMessageUserColumnIndex);
    String firstName = transactionSensitiveAdapter.fromCursor(cursor, "first_name");
    String lastName = transactionSensitiveAdapter.fromCursor(cursor, "last_name");
    // The string columns from ksn through device_serial are read with getString and stored as they
    // are.
    int ksnColumnIndex = cursor.getColumnIndexOrThrow("ksn");
    String ksn = cursor.getString(ksnColumnIndex);
    int arqcColumnIndex = cursor.getColumnIndexOrThrow("arqc");
    String arqc = cursor.getString(arqcColumnIndex);
    int padBytesColumnIndex = cursor.getColumnIndexOrThrow("pad_bytes");
    String padBytes = cursor.getString(padBytesColumnIndex);
    int magnePrintColumnIndex = cursor.getColumnIndexOrThrow("magne_print");
    String magnePrint = cursor.getString(magnePrintColumnIndex);
    int magnePrintStatusColumnIndex = cursor.getColumnIndexOrThrow("magne_print_status");
    String magnePrintStatus = cursor.getString(magnePrintStatusColumnIndex);
    int track1ColumnIndex = cursor.getColumnIndexOrThrow("track1");
    String track1 = cursor.getString(track1ColumnIndex);
    int track2ColumnIndex = cursor.getColumnIndexOrThrow("track2");
    String track2 = cursor.getString(track2ColumnIndex);
    int track3ColumnIndex = cursor.getColumnIndexOrThrow("track3");
    String track3 = cursor.getString(track3ColumnIndex);
    int cardPanColumnIndex = cursor.getColumnIndexOrThrow("card_pan");
    String cardPan = cursor.getString(cardPanColumnIndex);
    int deviceSerialColumnIndex = cursor.getColumnIndexOrThrow("device_serial");
    String deviceSerial = cursor.getString(deviceSerialColumnIndex);
    // cardType uses its own adapter, while the neighbouring columns above are plain strings.
    CardType cardType = cardTypeTypeAdapter.fromCursor(cursor, "card_type");
    String nurseID = transactionSensitiveAdapter.fromCursor(cursor, "nursing_nurse_id");
    String patientID = transactionSensitiveAdapter.fromCursor(cursor, "nursing_patient_id");
    String byteCode = transactionSensitiveAdapter.fromCursor(cursor, "byte_code");
    String byteCodeEmail = transactionSensitiveAdapter.fromCursor(cursor, "byte_code_email");
    // currencyCode is stored as the raw string; no validation happens here.
    int currencyCodeColumnIndex = cursor.getColumnIndexOrThrow("currency_code");
    String currencyCode = cursor.getString(currencyCodeColumnIndex);
    int timePreauthColumnIndex = cursor.getColumnIndexOrThrow("time_preauth");
    long timePreauth = cursor.getLong(timePreauthColumnIndex);
    int timeCaptureColumnIndex = cursor.getColumnIndexOrThrow("time_capture");
    long timeCapture = cursor.getLong(timeCaptureColumnIndex);
    int numScansCompletedColumnIndex = cursor.getColumnIndexOrThrow("num_scans_completed");
    // Each nullable Integer column is tested with isNull first, so a SQL NULL becomes null in the
    // item; getInt returns a plain int and could not report the NULL on its own.
    Integer numScansCompleted = cursor.isNull(numScansCompletedColumnIndex) ? null : cursor.getInt(numScansCompletedColumnIndex);
    // The pre-auth response object is decoded from the preauth_response_raw_message column by its
    // own adapter.
    PreAuthResponse preAuthResponse = preAuthResponseTypeAdapter.fromCursor(cursor, "preauth_response_raw_message");
    int preAuthConfirmRequestColumnIndex = cursor.getColumnIndexOrThrow("preauth_confirm_request");
    Integer preAuthConfirmRequest = cursor.isNull(preAuthConfirmRequestColumnIndex) ? null : cursor.getInt(preAuthConfirmRequestColumnIndex);
    int preAuthConfirmResponseColumnIndex = cursor.getColumnIndexOrThrow("preauth_confirm_response");
    Integer preAuthConfirmResponse = cursor.isNull(preAuthConfirmResponseColumnIndex) ? null : cursor.getInt(preAuthConfirmResponseColumnIndex);
    int preAuthInvoiceNumberColumnIndex = cursor.getColumnIndexOrThrow("preauth_invoice_number");
    Integer preAuthInvoiceNumber = cursor.isNull(preAuthInvoiceNumberColumnIndex) ? null : cursor.getInt(preAuthInvoiceNumberColumnIndex);
    // The capture response is decoded from capture_response_raw_message by
    // CaptureResponseTypeAdapter, mirroring the pre-auth read.
    CaptureResponse captureResponse = captureResponseTypeAdapter.fromCursor(cursor, "capture_response_raw_message");
    int captureConfirmRequestColumnIndex = cursor.getColumnIndexOrThrow("capture_confirm_request");
    Integer captureConfirmRequest = cursor.isNull(captureConfirmRequestColumnIndex) ? null : cursor.getInt(captureConfirmRequestColumnIndex);
    int captureConfirmResponseColumnIndex = cursor.getColumnIndexOrThrow("capture_confirm_response");
    Integer captureConfirmResponse = cursor.isNull(captureConfirmResponseColumnIndex) ? null : cursor.getInt(captureConfirmResponseColumnIndex);
    int captureInvoiceNumberColumnIndex = cursor.getColumnIndexOrThrow("capture_invoice_number");
    Integer captureInvoiceNumber = cursor.isNull(captureInvoiceNumberColumnIndex) ? null : cursor.getInt(captureInvoiceNumberColumnIndex);
    int tabletProcessingDoneColumnIndex = cursor.getColumnIndexOrThrow("tablet_processing_done");
    Integer tabletProcessingDone = cursor.isNull(tabletProcessingDoneColumnIndex) ? null : cursor.getInt(tabletProcessingDoneColumnIndex);
    int isCanceledColumnIndex = cursor.getColumnIndexOrThrow("is_canceled");
    // Unlike syncNeeded and isExpressOrder, this flag is read inline with getInt: it is true only
    // when the stored value is exactly 1, and 0, 2, -1 or any other number gives false.
    boolean isCanceled = cursor.getInt(isCanceledColumnIndex) == 1;
    // dataResponse is decoded from the data_response column by its own adapter.
    DataResponse dataResponse = dataResponseTypeAdapter.fromCursor(cursor, "data_response");
    // isExpressOrder, like syncNeeded, uses BooleanTypeAdapter rather than the == 1 test above.
    boolean isExpressOrder = booleanTypeAdapter.fromCursor(cursor, "is_express_order");
    // Calls the constructor directly rather than going through Builder, so no missing-property
    // check runs; each primitive already holds the value read from its column, and the arguments
    // follow the constructor's declared order.
    return new AutoValue_TransactionItem(orderId, createTimeInSeconds, stamp, syncNeeded, lastSynced, purchasedProducts, purchasedProductsPrices, purchasedProductsForPaymentProcessing, purchasedProductsPricesForPaymentProcessing, timeOpened, timeClosed, timeDoorOpened, timeDoorClosed, coupon, email, apiPayment, paymentSystem, paymentStatus, paymentErrorCode, paymentErrorMessage, paymentErrorMessageUser, firstName, lastName, ksn, arqc, padBytes, magnePrint, magnePrintStatus, track1, track2, track3, cardPan, deviceSerial, cardType, nurseID, patientID, byteCode, byteCodeEmail, currencyCode, timePreauth, timeCapture, numScansCompleted, preAuthResponse, preAuthConfirmRequest, preAuthConfirmResponse, preAuthInvoiceNumber, captureResponse, captureConfirmRequest, captureConfirmResponse, captureInvoiceNumber, tabletProcessingDone, isCanceled, dataResponse, isExpressOrder);
  }

}
