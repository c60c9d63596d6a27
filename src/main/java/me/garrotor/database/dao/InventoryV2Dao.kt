package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import me.garrotor.database.entity.InventoryV2Entity
import me.garrotor.database.entity.NewScanSessionV2Entity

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

    @Query("UPDATE inventory_v2 SET threshold = :threshold WHERE epc = :epc")
    fun updateThreshold(epc: String, threshold: Int)

    @Query("SELECT * FROM scan_session_v2 WHERE session_id = :sessionId")
    fun getSessionResults(sessionId: String): List<NewScanSessionV2Entity>

    /**
     * Applies one scan session to the master rows in stock (outId null); each of them counts the
     * session's cycles. A row is present when its best session RSSI reaches its threshold: it takes
     * the session's RSSI range and cycles seen. In ORDER and RESTOCK the others leave to refId
     * (ORDER_UNKNOWN for an order without one); RESTOCK adds the present EPCs it does not hold, at
     * globalThreshold. An empty session against a stocked master is taken as a reader failure and
     * changes nothing. Returns the number of rows written.
     */
    @Transaction
    fun applySessionResults(sessionId: String, scanCount: Int, flow: String, refId: String?, globalThreshold: Int = 0): Int {
        val stocked = getAll().filter { it.outId == null }.associateBy { it.epc }
        val session = getSessionResults(sessionId)
        if (stocked.isNotEmpty() && session.isEmpty()) return 0
        val seen = session.associateBy { it.epc }
        for (item in stocked.values) {
            val read = seen[item.epc]
            val counted = item.copy(totCycles = item.totCycles + scanCount)
            update(when {
                read != null && read.rssiBest >= item.threshold -> counted.copy(rssiBest = maxOf(item.rssiBest, read.rssiBest),
                    rssiWorst = minOf(item.rssiWorst, read.rssiWorst), cyclesSeen = item.cyclesSeen + read.cyclesSeen)
                flow == "BETWEEN" -> counted
                else -> counted.copy(outId = refId ?: "ORDER_UNKNOWN")
            })
        }
        var written = stocked.size
        if (flow == "RESTOCK") {
            val now = System.currentTimeMillis()
            for (read in session) {
                if (read.epc in stocked || read.rssiBest < globalThreshold) continue
                insert(InventoryV2Entity(read.epc, read.rssiBest, read.rssiWorst, now, read.cyclesSeen, scanCount, globalThreshold, refId ?: "", null))
                written++
            }
        }
        return written
    }
}
