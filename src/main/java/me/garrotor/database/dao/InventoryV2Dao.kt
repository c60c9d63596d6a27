package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import me.garrotor.database.entity.InventoryV2Entity

@Dao
interface InventoryV2Dao {
    /**
     * REPLACE makes insert an upsert on the primary key (epc). The old row is deleted and fully
     * replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: InventoryV2Entity)

    @Update
    fun update(entity: InventoryV2Entity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<InventoryV2Entity>)

    /**
     * Same query as getAllEntries. Both return every row in no defined order.
     */
    @Query("SELECT * FROM inventory_v2")
    fun getAll(): List<InventoryV2Entity>

    /**
     * epc is the primary key, so LIMIT 1 never drops a match.
     */
    @Query("SELECT * FROM inventory_v2 WHERE epc = :epc LIMIT 1")
    fun getByEpc(epc: String): InventoryV2Entity?

    @Query("SELECT * FROM inventory_v2 WHERE epc IN (:epcs)")
    fun getByEpcs(epcs: List<String>): List<InventoryV2Entity>

    @Query("SELECT * FROM inventory_v2")
    fun getAllEntries(): List<InventoryV2Entity>
}
