/*
 * Room DAO for the inventory table, keyed by epc. Its queries use raw direction codes matching
 * Direction: 1 IN, -1 OUT, 0 PENDING, 2 LOCKED_IN, -2 LOCKED_OUT.
 */
package com.syvavik.database.inventory

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface InventoryDAO {
    /**
     * Takes the raw Int code, for example Direction.IN.code, not the enum.
     */
    @Query("SELECT * FROM inventory WHERE direction = :direction ")
    fun getInventoryItemsForDirection(direction: Int): List<InventoryItem>

    @Query("SELECT * FROM inventory ORDER BY location ASC")
    fun getAllInventoryItems(): List<InventoryItem>

    /**
     * epc is the primary key, so this yields one row or null.
     */
    @Query("SELECT * FROM inventory WHERE epc = :epc")
    fun getInventoryItemByEpc(epc: String): InventoryItem?

    @Query("SELECT * FROM inventory WHERE location = :location ")
    fun getInventoryItemsForLocation(location: String): List<InventoryItem>

    @Query("UPDATE inventory SET location = :newKioskId WHERE location = :oldKioskId")
    fun updateKioskId(oldKioskId: Int, newKioskId: Int)

    @Update
    fun update(item: InventoryItem)

    /**
     * REPLACE overwrites an existing row with the same epc instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: InventoryItem)

    @Query("DELETE FROM inventory WHERE epc = :epc")
    fun remove(epc: String)

    /**
     * Deletes only when both epc and location match; the one-argument remove ignores location.
     */
    @Query("DELETE FROM inventory WHERE epc = :epc AND location = :location")
    fun remove(epc: String, location: String)

    /**
     * Deletes only IN rows; OUT, PENDING and locked rows stay.
     */
    @Query("DELETE FROM inventory WHERE direction = 1")
    fun clearInventory()

    /**
     * Returns every LOCKED_IN and LOCKED_OUT item to PENDING.
     */
    @Query("UPDATE inventory SET direction = 0 WHERE direction = 2 OR direction = -2")
    fun resetItemsDirection()

    /**
     * Turns every LOCKED_OUT item into OUT.
     */
    @Query("UPDATE inventory SET direction = -1 WHERE direction = -2")
    fun markToRemovePendingItems(orderId: String)
}
