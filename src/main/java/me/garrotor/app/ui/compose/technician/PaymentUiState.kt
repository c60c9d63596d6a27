/*
 * Immutable snapshot for a payment screen: input method and swipe status text, which of the credit
 * card or NFC layouts is visible, and the card data fields. Every field defaults to empty or
 * hidden.
 */
package me.garrotor.app.ui.compose.technician

data class PaymentUiState(
    val inputMethod: String = "",
    val swipeStatus: String = "",
    val isCreditCardLayoutVisible: Boolean = false,
    val isNfcLayoutVisible: Boolean = false,

    // Credit Card data fields
    val track1: String = "",
    val track2: String = "",
    val ksn: String = "",
    val arqc: String = "",
    val magnePrintStatus: String = "",
    val magnePrint: String = "",

    // NFC data fields
    val nfcCardNumber: String = ""
)
