/*
 * Runs a Nursing transaction and then opens the door or ends the transaction as failed, depending
 * on the payment status. It first closes any transaction left with the door in the wrong state,
 * then starts a new one with a fresh order ID and syncs it. The sync callback reloads the stored
 * item, checks the credentials locally when the status is null or UNKNOWN, and passes the final
 * status to handlePaymentStatus.
 */
package me.garrotor.app.transactions.domain

import android.content.Context
import android.content.Intent
import me.garrotor.app.R
import me.garrotor.app.model.NursingCredentialsData
import me.garrotor.app.model.PaymentStatus
import me.garrotor.app.model.TransactionItem
import timber.log.Timber

/**
 * Manager class for handling start/end of Nursing transactions.
 */
open class NursingTransactionManager : TransactionManager() {

    companion object {
        /**
         * Volatile so that threads reading outside the lock see the published instance; the second
         * check inside synchronized stops two threads from both creating one.
         */
        @Volatile
        private var instance: NursingTransactionManager? = null

        fun getInstance(context: Context): NursingTransactionManager {
            return instance ?: synchronized(this) {
                instance ?: NursingTransactionManager_.getInstance_(context).also {
                    instance = it
                }
            }
        }
    }

    override fun startNursingTransactionAndCheckPayment(nursingCredentialsData: NursingCredentialsData): TransactionItem? {
        try {
            endCurrentTransactionIfDoorInWrongState()

            val newTransaction = TransactionItem.builder(nursingCredentialsData).orderId(createNewOrderId())
            val activeTransaction = startTransaction(newTransaction, "Nursing transaction. Order ID: %1\$s", false)

            syncTransaction(activeTransaction, true) { status ->
                var localValidationUsed = false
                // Reloaded by order ID so that an invalid outcome can show the stored
                // paymentErrorMessageUser; this can be null if no item is found.
                val transactionItem = transactionsDAO.getTransactionById(activeTransaction.orderId)

                val resolvedStatus = status ?: PaymentStatus.UNKNOWN
                // Example: a null status with valid credentials resolves to PENDING, which then
                // tries offline mode. localValidationUsed later picks the fixed local error text
                // if the result is INVALID.
                val finalStatus = if (resolvedStatus == PaymentStatus.UNKNOWN) {
                    localValidationUsed = true
                    validateCredentialsLocally(nursingCredentialsData)
                } else resolvedStatus

                handlePaymentStatus(finalStatus, localValidationUsed, transactionItem)
            }
            return activeTransaction

        } catch (e: Exception) {
            // Any failure while starting or syncing ends the transaction as failed and returns
            // null instead of throwing.
            Timber.e(e, "Error during nursing transaction")
            endTransaction(false)
        }
        return null
    }

    private fun validateCredentialsLocally(nursingCredentialsData: NursingCredentialsData): PaymentStatus {
        return if (nursingCredentialsData.isValid) PaymentStatus.PENDING else PaymentStatus.INVALID
    }

    private fun handlePaymentStatus(status: PaymentStatus?, localValidationUsed: Boolean, transactionItem: TransactionItem?) {
        try {
            when (status) {
                PaymentStatus.VALID -> {
                    offlinePaymentModeBL.endOfflinePaymentMode()
                    kitController.openDoor()
                }
                PaymentStatus.PENDING -> {
                    // The door opens only if offline mode could be started. Otherwise the
                    // offline-disabled broadcast goes out and the transaction ends.
                    if (offlinePaymentModeBL.startOfflinePaymentMode()) {
                        kitController.openDoor()
                        Timber.i("Moved to offline mode and opened the door.")
                    } else {
                        sendOfflineModeDisabledError()
                        endTransaction(false)
                    }
                }
                PaymentStatus.INVALID, null -> {
                    handleInvalidPaymentStatus(localValidationUsed, transactionItem)
                    endTransaction(false)
                }
                else -> {
                    handleInvalidPaymentStatus(localValidationUsed, transactionItem)
                    endTransaction(false)
                }
            }
        } catch (e: Exception) {
            // A failure in offline-mode or door control still ends the transaction as failed.
            Timber.e(e, "Error while handling payment status")
            endTransaction(false)
        }
    }

    private fun sendOfflineModeDisabledError() {
        context.sendBroadcast(Intent("MSG_PAYMENT_OFFLINE"))
        Timber.e("Offline mode is disabled. Unable to proceed.")
    }

    private fun handleInvalidPaymentStatus(localValidation: Boolean, transactionItem: TransactionItem?) {
        // Local validation sends the fixed nursing credentials message. Otherwise the stored
        // item's user message is sent, which is null if the item was not found.
        if (localValidation) {
            broadcastHelper.localPaymentValidationError(context.getString(R.string.payment_error_credentials_invalid_nursing_local))
        } else {
            broadcastHelper.localPaymentValidationError(transactionItem?.paymentErrorMessageUser)
        }
    }

}
