package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import me.garrotor.database.entity.ScanSessionInventoryEntity

/**
 * Data Access Object for scan_session_inventory table.
 *
 * Uses synchronous (blocking) operations only.
 */
@Dao
interface ScanSessionInventoryDao {

    /**
     * Check if EPC already in session.
     */
    @Query("SELECT * FROM scan_session_inventory WHERE epc = :epc LIMIT 1")
    fun getByEpc(epc: String): ScanSessionInventoryEntity?

    /**
     * Insert new unique EPC into session.
     * IGNORE conflict strategy prevents duplicate EPC errors.
     * @param item The new scan session inventory item
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(item: ScanSessionInventoryEntity)

    /**
     * Atomic increment of read count + RSSI update.
     * Single UPDATE statement for atomicity.
     * @param epc Tag identifier
     * @param rssi Current signal strength
     * @param lastSeen Timestamp of this read
     */
    @Query("""
        UPDATE scan_session_inventory
        SET read_count = read_count + 1,
            last_rssi = :rssi,
            last_seen = :lastSeen
        WHERE epc = :epc
    """)
    /**
     * Matches on epc alone, across every session, and changes nothing when the EPC has no row yet,
     * so a row must be inserted first. Incrementing in SQL avoids a read-then-write race:
     * read_count 3 becomes 4 in one statement.
     */
    fun incrementCountAndUpdateRssi(epc: String, rssi: Int, lastSeen: Long)

    /**
     * Get all items in session.
     */
    @Query("SELECT * FROM scan_session_inventory WHERE session_id = :sessionId ORDER BY first_seen DESC")
    fun getAllForSession(sessionId: String): List<ScanSessionInventoryEntity>

    /**
     * Get count of unique items in session.
     */
    @Query("SELECT COUNT(*) FROM scan_session_inventory WHERE session_id = :sessionId")
    fun getCountForSession(sessionId: String): Int

    /**
     * Get items with minimum read count (confidence threshold).
     */
    @Query("SELECT * FROM scan_session_inventory WHERE session_id = :sessionId AND read_count >= :minCount")
    fun getItemsWithMinCount(sessionId: String, minCount: Int): List<ScanSessionInventoryEntity>

    /**
     * Get list of EPCs with minimum read count.
     */
    @Query("SELECT epc FROM scan_session_inventory WHERE session_id = :sessionId AND read_count >= :minCount")
    fun getEpcsWithMinCount(sessionId: String, minCount: Int): List<String>

    /**
     * Update item.
     */
    @Update
    fun update(item: ScanSessionInventoryEntity)

    /**
     * Bulk insert items.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<ScanSessionInventoryEntity>)

    /**
     * Clear all data for specific session.
     */
    @Query("DELETE FROM scan_session_inventory WHERE session_id = :sessionId")
    fun clearSession(sessionId: String)

    /**
     * Clear ALL data from table.
     */
    @Query("DELETE FROM scan_session_inventory")
    fun clearAll()

    /**
     * Get session statistics.
     */
    @Query("""
        SELECT * FROM (
        SELECT
            COUNT(*) as total_items,
            SUM(read_count) as total_reads,
            MAX(last_rssi) as best_rssi,
            MIN(last_rssi) as worst_rssi
        FROM scan_session_inventory
        WHERE session_id = :sessionId
        ) WHERE total_items > 0
    """)
    /**
     * An aggregate without GROUP BY returns one row even for an empty or unknown session (COUNT 0,
     * SUM, MAX and MIN NULL), so that row is filtered out and null is returned. Example: reads of 3
     * and 5 with last_rssi -40 and -62 give 2 items, 8 reads, best -40, worst -62.
     */
    fun getSessionStats(sessionId: String): SessionStats?

    /**
     * Data class for session statistics query result.
     */
    data class SessionStats(
        val total_items: Int,
        val total_reads: Int,
        val best_rssi: Int,
        val worst_rssi: Int
    )

    /**
     * Get item by EPC and session.
     */
    @Query("SELECT * FROM scan_session_inventory WHERE epc = :epc AND session_id = :sessionId LIMIT 1")
    fun getByEpcAndSession(epc: String, sessionId: String): ScanSessionInventoryEntity?
}
