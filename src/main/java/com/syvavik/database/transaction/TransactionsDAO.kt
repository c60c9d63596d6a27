package com.syvavik.database.transaction

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * The Data Access Object for the Transactions db table.
 */
@Dao
interface TransactionsDAO {

    /**
     * Insert the [transactionItem] in the db.
     * If the [transactionItem] already exists in the db, replace it
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transactionItem: TransactionItemEntity)

    /**
     * Update the [transactionItem].
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(transactionItem: TransactionItemEntity)

    /**
     * Delete the [transactionItem].
     */
    @Delete
    fun delete(transactionItem: TransactionItemEntity)

    /**
     * Delete a transaction record by [orderId] from the db if it exists and its print receipt option is '0'.
     * The [orderId] is [String] type.
     */
    @Query("DELETE FROM TRANSACTION_ITEM WHERE orderId = :orderId AND printReceiptOption = \'0\'")
    fun deleteTransactionById(orderId: String)

    /**
     * Returns a [TransactionItemEntity] from the db by the [invoiceNumber].
     * If the [TransactionItemEntity] doesn't exist, the method returns null.
     */
    @Query("SELECT * from TRANSACTION_ITEM WHERE invoiceNumber = :invoiceNumber")
    fun getTransactionByInvoiceNumber(invoiceNumber: Int): TransactionItemEntity?

    /**
     * Returns a [TransactionItemEntity] from the db by the [orderId].
     * If the [TransactionItemEntity] doesn't exist, the method returns null.
     */
    @Query("SELECT * from TRANSACTION_ITEM WHERE orderId = :orderId")
    fun getTransactionById(orderId: String): TransactionItemEntity?

    /**
     * Returns a [TransactionItemEntity] from the db by the coupon list [coupon].
     * If the [TransactionItemEntity] doesn't exist, the method returns null.
     */
    @Query("SELECT * from TRANSACTION_ITEM WHERE couponList LIKE '%' || :coupon || '%'")
    fun getTransactionByCoupon(coupon: String): TransactionItemEntity?

    /**
     * Returns a [TransactionItemEntity] from the db which hasn't been synced yet
     * and that was last updated before the given [startSyncTime].
     */
    @Query("SELECT * FROM TRANSACTION_ITEM WHERE NeedSync = \'1\' AND lastUpdated < :startSyncTime")
    fun queryNextTransactionToSync(startSyncTime: Long): TransactionItemEntity?

    /**
     * Returns a list of [TransactionItemEntity] which were created after the specified
     * [finalizeDurationCutoff] and need finalization.
     */
    @Query("SELECT * FROM TRANSACTION_ITEM WHERE creationTime > :finalizeDurationCutoff AND status LIKE \"NeedsFinalize\"")
    fun queryAllTransactionsToFinalize(finalizeDurationCutoff: Long): List<TransactionItemEntity>

    /**
     * Returns the number of [TransactionItemEntity] that need sync.
     */
    @Query("SELECT COUNT(*) from TRANSACTION_ITEM WHERE NeedSync=\'1\'")
    fun getNeedSyncCount(): Long

    /**
     * Returns the number of [TransactionItemEntity] which need finalization.
     */
    @Query("SELECT COUNT(*) from TRANSACTION_ITEM WHERE status LIKE 'NeedsFinalize'")
    fun getNeedsFinalizeCount(): Long

    /**
     * Returns a list of sensitive transaction data which includes transaction items whose needSync,
     * paymentSystem and lastUpdated meet the given requirements defined by the [syncNeeded], [paymentSystem] and [lastSync].
     */
    @Query("SELECT * from TRANSACTION_ITEM WHERE needSync = :syncNeeded AND paymentSystem LIKE :paymentSystem AND lastUpdated < :lastSync")
    fun getSensitiveDataTransactions(
        syncNeeded: Boolean,
        paymentSystem: String,
        lastSync: Long
    ): List<TransactionItemEntity>

    /**
     * Deletes all the [TransactionItemEntity] from the db that are older than the specified [latestOldCreationTime]
     * and have been successfully finalized already.
     */
    @Query("DELETE FROM TRANSACTION_ITEM WHERE creationTime < :latestOldCreationTime  AND finalizeSuccessStatus = \'1\'")
    fun clearOldTransactions(latestOldCreationTime: Long)

    /**
     * Deletes all the [TransactionItemEntity] from the db which are both older than [latestOldCreationTime]
     * and do not have any line items. This is for HWH transactions only.
     */
    @Query("DELETE FROM TRANSACTION_ITEM WHERE creationTime < :latestOldCreationTime AND NumberOfItems = 0")
    fun clearOldHWHTransactions(latestOldCreationTime: Long)

    /**
     * Selects all the [TransactionItemEntity].
     */
    @Query("SELECT * FROM TRANSACTION_ITEM")
    fun getAllTransactions(): List<TransactionItemEntity>
}
