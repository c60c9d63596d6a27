/*
 * Wraps a transactions DAO so that callers on ordinary threads get results synchronously: most
 * reads and writes run inside runBlocking, which holds the caller until the DAO call returns.
 * Reads pick the Default pool or the calling thread, and writes use the IO pool. The two cleanup
 * methods instead launch coroutines on a new IO scope and return at once, passing the DAO a cutoff
 * of now minus two days.
 */
package com.syvavik.database.transaction

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TransactionsRepository (private val transactionsDAO: TransactionsDAO) {

    // Transactions older than this are deleted when clearing old transactions
    private val OBSOLETE_TIME_IN_MILLIS = TimeUnit.DAYS.toMillis(2)

    /**
     * Unlike the other reads, this calls the DAO directly on the caller's thread with no
     * runBlocking wrapper.
     */
    fun getAllTransactions(): List<TransactionItemEntity> = transactionsDAO.getAllTransactions()

    /**
     * The query runs on the Default pool while the caller waits, and any exception from the DAO is
     * rethrown to the caller.
     */
    fun getSensitiveDataTransactions(syncNeeded: Boolean, paymentSystem: String, lastSync: Long): List<TransactionItemEntity?> = runBlocking(Dispatchers.Default) {
        transactionsDAO.getSensitiveDataTransactions(syncNeeded, paymentSystem, lastSync)
    }

    fun getTransactionById(orderId: String): TransactionItemEntity? = runBlocking(Dispatchers.Default)  {
        transactionsDAO.getTransactionById(orderId)
    }

    /**
     * runBlocking throws InterruptedException if the waiting thread is interrupted, and this
     * annotation declares that for Java callers.
     */
    @Throws(InterruptedException::class)
    fun getTransactionByCoupon(coupon: String): TransactionItemEntity? = runBlocking(Dispatchers.Default) {
        transactionsDAO.getTransactionByCoupon(coupon)
    }

    fun insert(transactionItem: TransactionItemEntity) {
        // This blocks the calling thread until the write finishes on the IO pool, so writes run in
        // call order and failures reach the caller.
        runBlocking(Dispatchers.IO) {
            transactionsDAO.insert(transactionItem)
        }
    }

    fun update(transactionItem: TransactionItemEntity) {
        runBlocking(Dispatchers.IO) {
            transactionsDAO.update(transactionItem)
        }
    }

    fun delete(transactionItem: TransactionItemEntity) {
        runBlocking(Dispatchers.IO) {
            transactionsDAO.delete(transactionItem)
        }
    }

    fun deleteTransactionById(orderId: String) {
        runBlocking(Dispatchers.IO) {
            transactionsDAO.deleteTransactionById(orderId)
        }
    }

    fun clearOldTransactions() {
        // The scope is created per call and not kept, so callers cannot await or cancel the
        // deletion, and its errors do not reach them.
        CoroutineScope(Dispatchers.IO).launch {
            // The cutoff is taken when the coroutine runs. For example, at now = 200,000,000 ms it
            // is 200,000,000 − 172,800,000 = 27,200,000.
            val stopLastSyncTime = System.currentTimeMillis() - OBSOLETE_TIME_IN_MILLIS
            transactionsDAO.clearOldTransactions(stopLastSyncTime)
        }
    }

    fun clearOldHWHTransactions() {
        CoroutineScope(Dispatchers.IO).launch {
            val stopLastSyncTime = System.currentTimeMillis() - OBSOLETE_TIME_IN_MILLIS
            transactionsDAO.clearOldHWHTransactions(stopLastSyncTime)
        }
    }

    /**
     * runBlocking with no dispatcher runs the query on the calling thread itself.
     */
    fun getNeedSyncCount(): Long = runBlocking {
        transactionsDAO.getNeedSyncCount()
    }

    // Returns the transactions to finalize for the given cutoff
    fun queryAllTransactionsToFinalize(finalizeDurationCutoff: Long): List<TransactionItemEntity?> = runBlocking {
        transactionsDAO.queryAllTransactionsToFinalize(finalizeDurationCutoff)
    }

    fun getNeedsFinalizeCount(): Long = runBlocking {
        transactionsDAO.getNeedsFinalizeCount()
    }

    // Gets the next transaction to sync and marks it with syncNeeded and the current last synced time
    fun getNextTransactionToSync(startSyncTime: Long): TransactionItemEntity? = runBlocking {
        var transItem = transactionsDAO.queryNextTransactionToSync(startSyncTime)
        // When nothing is found, nothing is written and null is returned.
        if (null != transItem) {
            transItem.syncNeeded = true
            transItem.lastSynced = System.currentTimeMillis()
            // This stores the flag and timestamp just set, so the returned object matches the
            // stored row.
            transactionsDAO.update(transItem)
        }
        transItem
    }

    fun getTransactionByInvoiceNumber(invoiceNumber: Int): TransactionItemEntity? = runBlocking {
        transactionsDAO.getTransactionByInvoiceNumber(invoiceNumber)
    }
}
