package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import me.garrotor.database.entity.NewScanSessionV2Entity

@Dao
interface NewScanSessionV2Dao {
    /**
     * REPLACE keys on epc alone, so one EPC holds one row across all sessions. Inserting it for a
     * new session replaces its earlier session's row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<NewScanSessionV2Entity>)


    @Update
    fun updateAll(items: List<NewScanSessionV2Entity>)


    // ⭐ 查询一次 session 的所有数据
    @Query("SELECT * FROM scan_session_v2 WHERE session_id = :sessionId")
    fun getBySession(sessionId: String): List<NewScanSessionV2Entity>

    // ⭐ 单个查询
    @Query("SELECT * FROM scan_session_v2 WHERE session_id = :sessionId AND epc = :epc LIMIT 1")
    fun getBySessionAndEpc(sessionId: String, epc: String): NewScanSessionV2Entity?


    // ⭐ 清理某次 session
    @Query("DELETE FROM scan_session_v2 WHERE session_id = :sessionId")
    fun deleteBySession(sessionId: String)

    // ⭐ 清空整个表
    @Query("DELETE FROM scan_session_v2")
    fun deleteAll()

    /**
     * Adds one scan cycle: each EPC read in it, with its strongest RSSI of the cycle, widens its
     * session row's RSSI range and counts one more cycle seen.
     */
    @Transaction
    fun insertCycle(sessionId: String, readings: Map<String, Int>) {
        insertAll(readings.map { (epc, rssi) ->
            getBySessionAndEpc(sessionId, epc)?.let {
                it.copy(rssiBest = maxOf(it.rssiBest, rssi), rssiWorst = minOf(it.rssiWorst, rssi), cyclesSeen = it.cyclesSeen + 1)
            } ?: NewScanSessionV2Entity(epc, sessionId, rssi, rssi, 1)
        })
    }

    /**
     * The rows are kept under "<sessionId>:interrupted", so the session itself holds no readings
     * any more; the next setupNewSession clears them.
     */
    @Query("UPDATE scan_session_v2 SET session_id = session_id || ':interrupted' WHERE session_id = :sessionId")
    fun markSessionInterrupted(sessionId: String)
}
