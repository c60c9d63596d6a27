/*
 * Holds one transaction record: card-read data, buyer and product lists, payment status and
 * errors, pre-authorization and capture results, event timestamps and sync flags. Most fields are
 * mutable, so one instance can be filled in step by step as the transaction moves on, while the
 * creation time is kept in seconds and exposed in milliseconds.
 */
package com.syvavik.database.transaction

import java.util.concurrent.TimeUnit

/**
 * Only orderId, paymentSystem, cardType and paymentStatus lack defaults, so every construction
 * must supply them; as a data class, equality and copy cover all constructor fields.
 */
data class TransactionItemEntity(
    val orderId: String,
    var arqc: String? = null,
    var padBytes: String? = null,
    var paymentSystem: String,
    var ksn: String? = null,
    var magnePrint: String? = null,
    var magnePrintStatus: String? = null,
    var track1: String? = null,
    var track2: String? = null,
    var track3: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var cardPan: String? = null,
    val deviceSerial: String? = null,
    var cardType: String,
    val currencyCode: String = "",
    val createTimeInSeconds: Long = 0L,
    var stamp: Int = 0,
    var syncNeeded: Boolean = true,
    var lastSynced: Long = 0,
    var purchasedProducts: List<String>? = null,
    var purchasedProductsPrices: List<Double>? = null,
    var purchasedProductsForPaymentProcessing: List<String>? = null,
    var purchasedProductsPricesForPaymentProcessing: List<Double>? = null,
    var timeOpened: Long = 0,
    var timeClosed: Long = 0,
    var timeDoorOpened: Long = 0,
    var timeDoorClosed: Long = 0,
    var coupon: String? = null,
    var email: String? = null,
    var apiPayment: String? = null,
    var paymentStatus: String,
    var paymentErrorCode: String? = null,     // код ошибки оплаты
    var paymentErrorMessage: String? = null,     // сообщение ошибки оплаты
    var paymentErrorMessageUser: String? = null,
    var nurseID: String? = null,
    var patientID: String? = null,
    val byteCode: String? = null,
    var byteCodeEmail: String? = null,
    val timePreauth: Long = 0,
    val timeCapture: Long = 0,
    var numScansCompleted: Int? = null,
    var preAuthResponse: String? = null,
    var preAuthConfirmRequest: Int? = null,
    var preAuthConfirmResponse: Int? = null,
    val preAuthInvoiceNumber: Int? = null,

    var captureResponse: String? = null,
    var captureConfirmRequest: Int? = null,
    var captureConfirmResponse: Int? = null,
    val captureInvoiceNumber: Int? = null,
    var tabletProcessingDone: Int = 0,
    var isCanceled: Boolean = false,
    val dataResponse: String? = null,
) {
    // Converts the stored seconds to milliseconds, so 90 becomes 90000; the default of 0 stays 0.
    fun getCreateTime(): Long {
        return TimeUnit.SECONDS.toMillis(createTimeInSeconds)
    }
}
