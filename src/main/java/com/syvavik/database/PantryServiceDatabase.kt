/*
 * Declares the Room schema at version 1, with six entity tables and one DAO accessor for each
 * area: inventory, undelivered requests, transactions, email, manager data and products. Room
 * generates the implementation. Callers get it through AppDatabase.psDatabase and reach the tables
 * only through these DAO methods.
 */
package com.syvavik.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.syvavik.database.email.EmailDao
import com.syvavik.database.email.EmailEntity
import com.syvavik.database.inventory.DirectionConverter
import com.syvavik.database.inventory.InventoryDAO
import com.syvavik.database.inventory.InventoryItem
import com.syvavik.database.manager.ManagerData
import com.syvavik.database.manager.ManagerDataDao
import com.syvavik.database.product.ChannelToProductAssociation
import com.syvavik.database.product.ProductDao
import com.syvavik.database.request.UndeliveredRequestDAO
import com.syvavik.database.request.UndeliveredRequestEntity
import com.syvavik.database.transaction.TransactionItem
import com.syvavik.database.transaction.TransactionsDAO

/**
 * Changing any listed entity's columns changes the schema, so the version must rise with it; the
 * builder in AppDatabase registers no migrations.
 */
@Database(
    entities = [InventoryItem::class, UndeliveredRequestEntity::class, TransactionItem::class, EmailEntity::class, ManagerData::class, ChannelToProductAssociation::class],
    version = 1
)
/**
 * Registering DirectionConverter lets Room store each InventoryItem's Direction as its Int code
 * and rebuild the enum on read.
 */
@TypeConverters(DirectionConverter::class)
abstract class PantryServiceDatabase : RoomDatabase() {
    abstract fun inventoryDao(): InventoryDAO
    abstract fun undeliveredRequestDao(): UndeliveredRequestDAO
    abstract fun transactionItemDao(): TransactionsDAO
    abstract fun emailDao(): EmailDao
    abstract fun managerDataDao(): ManagerDataDao
    abstract fun productDao(): ProductDao
}
