/*
 * Declares four entity tables with one DAO accessor each, and getInstance builds the database on
 * first use and returns that same object afterwards.
 */
package me.garrotor.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import me.garrotor.database.dao.InventoryDao
import me.garrotor.database.dao.InventoryV2Dao
import me.garrotor.database.dao.NewScanSessionV2Dao
import me.garrotor.database.dao.ScanSessionInventoryDao
import me.garrotor.database.entity.InventoryEntity
import me.garrotor.database.entity.InventoryV2Entity
import me.garrotor.database.entity.NewScanSessionV2Entity
import me.garrotor.database.entity.ScanSessionInventoryEntity

/**
 * The Room database of the new inventory flow, one instance per process over "pantry-database".
 */
@Database(
    entities = [InventoryEntity::class, InventoryV2Entity::class, NewScanSessionV2Entity::class, ScanSessionInventoryEntity::class],
    version = 1,
    exportSchema = false
)
abstract class PantryDatabase : RoomDatabase() {
    abstract fun inventoryDao(): InventoryDao
    abstract fun inventoryV2Dao(): InventoryV2Dao
    abstract fun newScanSessionV2Dao(): NewScanSessionV2Dao
    abstract fun scanSessionInventoryDao(): ScanSessionInventoryDao

    companion object {
        /**
         * Volatile, so a thread that reads a non-null instance outside the lock sees it fully
         * built.
         */
        @Volatile
        private var instance: PantryDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PantryDatabase =
            instance ?: synchronized(this) {
                // Checked again inside the lock, so two threads racing past the first check still
                // build only one database; the application context keeps the singleton from
                // holding an activity.
                instance ?: Room.databaseBuilder(context.applicationContext, PantryDatabase::class.java, "pantry-database")
                    .build().also { instance = it }
            }
    }
}
