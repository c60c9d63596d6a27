package me.garrotor.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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
}
