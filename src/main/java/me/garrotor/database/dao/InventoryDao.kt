package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import me.garrotor.database.entity.InventoryEntity

/**
 * Data Access Object for inventory table.
 *
 * Most operations come in both blocking (for Java callers) and suspend (for Kotlin coroutines)
 * variants.
 */
@Dao
interface InventoryDao {

    // ==================== INSERT OPERATIONS ====================

    /**
     * BLOCKING: Insert single inventory item (for Java callers).
     * @param item InventoryEntity to insert
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: InventoryEntity)

    /**
     * SUSPEND: Async insert (for Kotlin coroutines).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuspend(item: InventoryEntity)

    /**
     * BLOCKING: Insert multiple items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<InventoryEntity>)

    /**
     * SUSPEND: Async batch insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSuspend(items: List<InventoryEntity>)

    // ==================== UPDATE OPERATIONS ====================

    /**
     * BLOCKING: Update inventory item.
     */
    @Update
    fun update(item: InventoryEntity)

    /**
     * SUSPEND: Async update.
     */
    @Update
    suspend fun updateSuspend(item: InventoryEntity)

    // ==================== QUERY OPERATIONS ====================

    /**
     * BLOCKING: Get all inventory items sorted by newest first.
     * @return List of all inventory items
     */
    @Query("SELECT * FROM inventory ORDER BY created_at DESC")
    fun getAll(): List<InventoryEntity>

    /**
     * Observable stream of all inventory items.
     */
    @Query("SELECT * FROM inventory ORDER BY created_at DESC")
    fun getAllFlow(): Flow<List<InventoryEntity>>

    /**
     * BLOCKING: Lookup by EPC.
     * @param epc EPC to search for
     * @return InventoryEntity or null if not found
     */
    @Query("SELECT * FROM inventory WHERE epc = :epc")
    fun getByEpc(epc: String): InventoryEntity?

    /**
     * SUSPEND: Async lookup by EPC.
     */
    @Query("SELECT * FROM inventory WHERE epc = :epc")
    suspend fun getByEpcSuspend(epc: String): InventoryEntity?

    /**
     * BLOCKING: Get items by location.
     * @param location Location to filter by
     * @return List of items at that location
     */
    @Query("SELECT * FROM inventory WHERE location = :location")
    fun getByLocation(location: String): List<InventoryEntity>

    /**
     * BLOCKING: Get items by direction.
     * @param direction Direction to filter by
     * @return List of items with that direction
     */
    @Query("SELECT * FROM inventory WHERE direction = :direction ORDER BY created_at DESC")
    fun getByDirection(direction: Int): List<InventoryEntity>

    /**
     * BLOCKING: Count total items in database.
     * @return Total item count
     */
    @Query("SELECT COUNT(*) FROM inventory")
    fun count(): Int

    // ==================== DELETE OPERATIONS ====================

    /**
     * BLOCKING: Delete item by EPC.
     * @param epc EPC to delete
     * @return Number of rows deleted
     */
    @Query("DELETE FROM inventory WHERE epc = :epc")
    fun deleteByEpc(epc: String): Int

    /**
     * BLOCKING: Delete item by EPC and location.
     */
    @Query("DELETE FROM inventory WHERE epc = :epc AND location = :location")
    fun deleteByEpcAndLocation(epc: String, location: String): Int

    /**
     * BLOCKING: Delete all items.
     */
    @Query("DELETE FROM inventory")
    fun deleteAll()

    /**
     * SUSPEND: Delete all items asynchronously.
     */
    @Query("DELETE FROM inventory")
    suspend fun deleteAllSuspend()

    // ==================== BATCH OPERATIONS ====================

    /**
     * BLOCKING: Mark all pending items at a location with the given direction.
     * @param direction Direction to set
     * @param location Location to filter by
     */
    @Query("UPDATE inventory SET direction = :direction WHERE direction = 0 AND location = :location")
    fun markPendingItems(direction: Int, location: String)

    /**
     * BLOCKING: Reset all directions to PENDING.
     */
    @Query("UPDATE inventory SET direction = 0")
    fun resetAllDirections()

    /**
     * BLOCKING: Replace kiosk_id on all items that carry the old value.
     * @param oldKioskId The kiosk id to replace
     * @param newKioskId The new kiosk id
     */
    @Query("UPDATE inventory SET kiosk_id = :newKioskId WHERE kiosk_id = :oldKioskId")
    fun updateKioskId(oldKioskId: String, newKioskId: String)
}
