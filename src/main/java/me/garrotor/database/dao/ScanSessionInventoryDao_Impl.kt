/*
 * Stores and queries per-tag scan records in the scan_session_inventory table, one row per epc
 * with a read count, strongest and latest RSSI, first and last seen times and a session id. Each
 * method prepares its own SQL statement inside Room's performBlocking, binds arguments by
 * position, reads or steps the result, and closes the statement in a finally block so it is
 * released even when mapping throws. Writes run with read-only false and transaction true, and
 * reads run the other way round. The only shared state is the database and the two adapters built
 * in init, which hold the insert and full-row update SQL. incrementCountAndUpdateRssi changes only
 * rows that already exist, so a tag's row must be inserted before repeat reads can be counted.
 */
package me.garrotor.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import me.garrotor.database.dao.ScanSessionInventoryDao.SessionStats
import me.garrotor.database.entity.ScanSessionInventoryEntity

/**
 * Implements ScanSessionInventoryDao by mapping each column by name, or by fixed position where
 * the SELECT lists its columns explicitly, into ScanSessionInventoryEntity, SessionStats or plain
 * values.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class ScanSessionInventoryDao_Impl(
  __db: RoomDatabase,
) : ScanSessionInventoryDao {
  /**
   * Database passed to every performBlocking call, which supplies the connection each statement is
   * prepared on.
   */
  private val __db: RoomDatabase

  /**
   * One adapter serves both insert and insertAll, so both share the same conflict behaviour.
   */
  private val __insertAdapterOfScanSessionInventoryEntity:
      EntityInsertAdapter<ScanSessionInventoryEntity>

  /**
   * Used only by update; writes every column of a row chosen by its epc.
   */
  private val __updateAdapterOfScanSessionInventoryEntity:
      EntityDeleteOrUpdateAdapter<ScanSessionInventoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfScanSessionInventoryEntity = object :
        EntityInsertAdapter<ScanSessionInventoryEntity>() {
      // OR REPLACE deletes any existing row that conflicts with the new one on a unique constraint
      // and writes the new row. A re-inserted tag therefore takes the entity's counts and times
      // rather than having them added to the old ones.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `scan_session_inventory` (`epc`,`times_found`,`max_rssi`,`last_rssi`,`first_seen`,`last_seen`,`session_id`) VALUES (?,?,?,?,?,?,?)"

      // Placeholders are filled in the order of the column list above; Int fields are widened to
      // Long because SQLite integers are bound as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: ScanSessionInventoryEntity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.timesFound.toLong())
        statement.bindLong(3, entity.maxRssi.toLong())
        statement.bindLong(4, entity.lastRssi.toLong())
        statement.bindLong(5, entity.firstSeen)
        statement.bindLong(6, entity.lastSeen)
        statement.bindText(7, entity.sessionId)
      }
    }
    this.__updateAdapterOfScanSessionInventoryEntity = object :
        EntityDeleteOrUpdateAdapter<ScanSessionInventoryEntity>() {
      // Matches the row by epc alone, whatever its session. OR ABORT stops this statement on a
      // constraint violation. An entity whose epc matches no row changes nothing and raises no
      // error.
      protected override fun createQuery(): String = "UPDATE OR ABORT `scan_session_inventory` SET `epc` = ?,`times_found` = ?,`max_rssi` = ?,`last_rssi` = ?,`first_seen` = ?,`last_seen` = ?,`session_id` = ? WHERE `epc` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScanSessionInventoryEntity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.timesFound.toLong())
        statement.bindLong(3, entity.maxRssi.toLong())
        statement.bindLong(4, entity.lastRssi.toLong())
        statement.bindLong(5, entity.firstSeen)
        statement.bindLong(6, entity.lastSeen)
        statement.bindText(7, entity.sessionId)
        // The eighth placeholder is the WHERE epc, so epc is bound twice with the same value; this
        // update cannot move a row to a new epc.
        statement.bindText(8, entity.epc)
      }
    }
  }

  /**
   * Runs inside a write transaction; on conflict the row is replaced as described for the insert
   * adapter.
   */
  public override fun insert(item: ScanSessionInventoryEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfScanSessionInventoryEntity.insert(_connection, item)
  }

  /**
   * The whole list is written in one transaction, so an exception on any item leaves none of the
   * list saved; an empty list writes nothing.
   */
  public override fun insertAll(items: List<ScanSessionInventoryEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfScanSessionInventoryEntity.insert(_connection, items)
  }

  /**
   * The adapter's count of changed rows is ignored, so callers cannot tell whether a row matched.
   */
  public override fun update(item: ScanSessionInventoryEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __updateAdapterOfScanSessionInventoryEntity.handle(_connection, item)
  }

  /**
   * Looks up an epc across all sessions; LIMIT 1 yields the first matching row, or null when none
   * matches.
   */
  public override fun getByEpc(epc: String): ScanSessionInventoryEntity? {
    val _sql: String = "SELECT * FROM scan_session_inventory WHERE epc = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, epc)
        // Column positions are looked up by name because SELECT * does not fix their order here; a
        // missing column throws instead of reading the wrong field.
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfTimesFound: Int = getColumnIndexOrThrow(_stmt, "times_found")
        val _columnIndexOfMaxRssi: Int = getColumnIndexOrThrow(_stmt, "max_rssi")
        val _columnIndexOfLastRssi: Int = getColumnIndexOrThrow(_stmt, "last_rssi")
        val _columnIndexOfFirstSeen: Int = getColumnIndexOrThrow(_stmt, "first_seen")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "last_seen")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _result: ScanSessionInventoryEntity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpTimesFound: Int
          // Integer columns come back as Long and are narrowed to the entity's Int fields.
          _tmpTimesFound = _stmt.getLong(_columnIndexOfTimesFound).toInt()
          val _tmpMaxRssi: Int
          _tmpMaxRssi = _stmt.getLong(_columnIndexOfMaxRssi).toInt()
          val _tmpLastRssi: Int
          _tmpLastRssi = _stmt.getLong(_columnIndexOfLastRssi).toInt()
          val _tmpFirstSeen: Long
          _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          _result =
              ScanSessionInventoryEntity(_tmpEpc,_tmpTimesFound,_tmpMaxRssi,_tmpLastRssi,_tmpFirstSeen,_tmpLastSeen,_tmpSessionId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getByEpc, but a row must match both epc and session id, so an epc recorded
   * only under another session returns null.
   */
  public override fun getByEpcAndSession(epc: String, sessionId: String):
      ScanSessionInventoryEntity? {
    val _sql: String =
        "SELECT * FROM scan_session_inventory WHERE epc = ? AND session_id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, epc)
        _argIndex = 2
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfTimesFound: Int = getColumnIndexOrThrow(_stmt, "times_found")
        val _columnIndexOfMaxRssi: Int = getColumnIndexOrThrow(_stmt, "max_rssi")
        val _columnIndexOfLastRssi: Int = getColumnIndexOrThrow(_stmt, "last_rssi")
        val _columnIndexOfFirstSeen: Int = getColumnIndexOrThrow(_stmt, "first_seen")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "last_seen")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _result: ScanSessionInventoryEntity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpTimesFound: Int
          _tmpTimesFound = _stmt.getLong(_columnIndexOfTimesFound).toInt()
          val _tmpMaxRssi: Int
          _tmpMaxRssi = _stmt.getLong(_columnIndexOfMaxRssi).toInt()
          val _tmpLastRssi: Int
          _tmpLastRssi = _stmt.getLong(_columnIndexOfLastRssi).toInt()
          val _tmpFirstSeen: Long
          _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          _result =
              ScanSessionInventoryEntity(_tmpEpc,_tmpTimesFound,_tmpMaxRssi,_tmpLastRssi,_tmpFirstSeen,_tmpLastSeen,_tmpSessionId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The count test is inclusive: with minCount 3, rows found 3, 4 or more times are returned and a
   * row found twice is not. No matches gives an empty list.
   */
  public override fun getItemsWithMinCount(sessionId: String, minCount: Int):
      List<ScanSessionInventoryEntity> {
    val _sql: String =
        "SELECT * FROM scan_session_inventory WHERE session_id = ? AND times_found >= ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, minCount.toLong())
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfTimesFound: Int = getColumnIndexOrThrow(_stmt, "times_found")
        val _columnIndexOfMaxRssi: Int = getColumnIndexOrThrow(_stmt, "max_rssi")
        val _columnIndexOfLastRssi: Int = getColumnIndexOrThrow(_stmt, "last_rssi")
        val _columnIndexOfFirstSeen: Int = getColumnIndexOrThrow(_stmt, "first_seen")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "last_seen")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _result: MutableList<ScanSessionInventoryEntity> = mutableListOf()
        // Each step advances to the next matching row, and each row becomes one entity; the loop
        // ends when step returns false.
        while (_stmt.step()) {
          val _item: ScanSessionInventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpTimesFound: Int
          _tmpTimesFound = _stmt.getLong(_columnIndexOfTimesFound).toInt()
          val _tmpMaxRssi: Int
          _tmpMaxRssi = _stmt.getLong(_columnIndexOfMaxRssi).toInt()
          val _tmpLastRssi: Int
          _tmpLastRssi = _stmt.getLong(_columnIndexOfLastRssi).toInt()
          val _tmpFirstSeen: Long
          _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          _item =
              ScanSessionInventoryEntity(_tmpEpc,_tmpTimesFound,_tmpMaxRssi,_tmpLastRssi,_tmpFirstSeen,_tmpLastSeen,_tmpSessionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same filter as getItemsWithMinCount but returns only the epc strings, in the order
   * SQLite yields them.
   */
  public override fun getEpcsWithMinCount(sessionId: String, minCount: Int): List<String> {
    val _sql: String =
        "SELECT epc FROM scan_session_inventory WHERE session_id = ? AND times_found >= ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, minCount.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects only epc, so it is always column 0.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Rows come back with the most-read tags first; the order among tags with equal times_found is
   * not fixed by the query.
   */
  public override fun getAllForSession(sessionId: String): List<ScanSessionInventoryEntity> {
    val _sql: String =
        "SELECT * FROM scan_session_inventory WHERE session_id = ? ORDER BY times_found DESC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfTimesFound: Int = getColumnIndexOrThrow(_stmt, "times_found")
        val _columnIndexOfMaxRssi: Int = getColumnIndexOrThrow(_stmt, "max_rssi")
        val _columnIndexOfLastRssi: Int = getColumnIndexOrThrow(_stmt, "last_rssi")
        val _columnIndexOfFirstSeen: Int = getColumnIndexOrThrow(_stmt, "first_seen")
        val _columnIndexOfLastSeen: Int = getColumnIndexOrThrow(_stmt, "last_seen")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _result: MutableList<ScanSessionInventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScanSessionInventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpTimesFound: Int
          _tmpTimesFound = _stmt.getLong(_columnIndexOfTimesFound).toInt()
          val _tmpMaxRssi: Int
          _tmpMaxRssi = _stmt.getLong(_columnIndexOfMaxRssi).toInt()
          val _tmpLastRssi: Int
          _tmpLastRssi = _stmt.getLong(_columnIndexOfLastRssi).toInt()
          val _tmpFirstSeen: Long
          _tmpFirstSeen = _stmt.getLong(_columnIndexOfFirstSeen)
          val _tmpLastSeen: Long
          _tmpLastSeen = _stmt.getLong(_columnIndexOfLastSeen)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          _item =
              ScanSessionInventoryEntity(_tmpEpc,_tmpTimesFound,_tmpMaxRssi,_tmpLastRssi,_tmpFirstSeen,_tmpLastSeen,_tmpSessionId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts the rows stored for one session; an unknown session gives 0.
   */
  public override fun getCountForSession(sessionId: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM scan_session_inventory WHERE session_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        val _result: Int
        // COUNT(*) always produces one row, so the 0 in the else branch is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getSessionStats(sessionId: String): SessionStats? {
    // The inner aggregate always yields one row, even for a session with no rows, where the count
    // is 0 and the sums and extremes are NULL. The outer WHERE total_items > 0 removes that row,
    // so an empty session returns null instead of stats built from NULLs. best_rssi and worst_rssi
    // are the highest and lowest of the per-tag max_rssi values.
    val _sql: String = """
        |
        |        SELECT * FROM (
        |        SELECT COUNT(*) as total_items,
        |               SUM(times_found) as total_reads,
        |               MAX(max_rssi) as best_rssi,
        |               MIN(max_rssi) as worst_rssi
        |        FROM scan_session_inventory
        |        WHERE session_id = ?
        |        ) WHERE total_items > 0
        |    
        """.trimMargin()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        // These fixed positions follow the order of the four aliases in the inner SELECT, so
        // reordering those aliases means changing these indexes too.
        val _columnIndexOfTotalItems: Int = 0
        val _columnIndexOfTotalReads: Int = 1
        val _columnIndexOfBestRssi: Int = 2
        val _columnIndexOfWorstRssi: Int = 3
        val _result: SessionStats?
        if (_stmt.step()) {
          val _tmpTotal_items: Int
          _tmpTotal_items = _stmt.getLong(_columnIndexOfTotalItems).toInt()
          val _tmpTotal_reads: Int
          _tmpTotal_reads = _stmt.getLong(_columnIndexOfTotalReads).toInt()
          val _tmpBest_rssi: Int
          _tmpBest_rssi = _stmt.getLong(_columnIndexOfBestRssi).toInt()
          val _tmpWorst_rssi: Int
          _tmpWorst_rssi = _stmt.getLong(_columnIndexOfWorstRssi).toInt()
          // Example: two tags with times_found 3 and 5 and max_rssi -40 and -70 give total_items
          // 2, total_reads 8, best_rssi -40 and worst_rssi -70.
          _result = SessionStats(_tmpTotal_items,_tmpTotal_reads,_tmpBest_rssi,_tmpWorst_rssi)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Records one more read of a tag: the count goes up by one, last_rssi and last_seen take the new
   * values, and max_rssi changes only if the new reading is higher.
   */
  public override fun incrementCountAndUpdateRssi(
    epc: String,
    rssi: Int,
    lastSeen: Long,
  ) {
    // The rows changed are chosen by epc alone, so every row with this epc is changed, whatever
    // its session.
    val _sql: String = """
        |
        |        UPDATE scan_session_inventory 
        |        SET times_found = times_found + 1, 
        |            max_rssi = CASE WHEN ? > max_rssi THEN ? ELSE max_rssi END,
        |            last_rssi = ?,
        |            last_seen = ?
        |        WHERE epc = ?
        |    
        """.trimMargin()
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        // Placeholders are positional, so rssi is bound three times: once for the CASE comparison,
        // once as the new max and once as last_rssi. With max_rssi -60, a reading of -45 sets
        // max_rssi and last_rssi to -45, while a reading of -70 keeps max_rssi at -60 and sets
        // last_rssi to -70.
        _stmt.bindLong(_argIndex, rssi.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, rssi.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, rssi.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, lastSeen)
        _argIndex = 5
        _stmt.bindText(_argIndex, epc)
        // If no row has this epc, the step changes nothing and the caller gets no signal, so the
        // row must be inserted first.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of one session inside a write transaction; other sessions are untouched and
   * an unknown session deletes nothing.
   */
  public override fun clearSession(sessionId: String) {
    val _sql: String = "DELETE FROM scan_session_inventory WHERE session_id = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the whole table for all sessions in one statement.
   */
  public override fun clearAll() {
    val _sql: String = "DELETE FROM scan_session_inventory"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is stored as text or integer directly, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
