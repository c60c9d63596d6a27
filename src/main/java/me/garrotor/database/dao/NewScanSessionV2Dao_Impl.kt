/*
 * Stores per-session scan readings in scan_session_v2 and answers queries on them. Each method
 * runs through performBlocking on the Room database, binds its statement from slot 1 and closes it
 * in finally. insertCycle ties the others together: inside one write transaction it looks up each
 * EPC's row with getBySessionAndEpc and writes new or widened rows through insertAll. A session's
 * rows can be deleted by deleteBySession, renamed out of reach by markSessionInterrupted, or wiped
 * along with every other session by deleteAll.
 */
package me.garrotor.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import me.garrotor.database.entity.NewScanSessionV2Entity

class NewScanSessionV2Dao_Impl(
  __db: RoomDatabase,
) : NewScanSessionV2Dao {
  private val __db: RoomDatabase

  private val __insertAdapterOfNewScanSessionV2Entity: EntityInsertAdapter<NewScanSessionV2Entity>

  private val __updateAdapterOfNewScanSessionV2Entity: EntityDeleteOrUpdateAdapter<NewScanSessionV2Entity>

  init {
    this.__db = __db
    // insertCycle writes both new rows and changed copies through this INSERT OR REPLACE, so on a
    // constraint conflict the copy replaces the row it was read from instead of failing.
    this.__insertAdapterOfNewScanSessionV2Entity = object : EntityInsertAdapter<NewScanSessionV2Entity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `scan_session_v2` (`epc`,`session_id`,`rssi_best`,`rssi_worst`,`cycles_seen`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: NewScanSessionV2Entity) {
        statement.bindText(1, entity.epc)
        statement.bindText(2, entity.sessionId)
        statement.bindLong(3, entity.rssiBest.toLong())
        statement.bindLong(4, entity.rssiWorst.toLong())
        statement.bindLong(5, entity.cyclesSeen.toLong())
      }
    }
    // Backs updateAll; the WHERE clause takes the entity's epc in slot 6, the same value that slot
    // 1 writes.
    this.__updateAdapterOfNewScanSessionV2Entity = object : EntityDeleteOrUpdateAdapter<NewScanSessionV2Entity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `scan_session_v2` SET `epc` = ?,`session_id` = ?,`rssi_best` = ?,`rssi_worst` = ?,`cycles_seen` = ? WHERE `epc` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: NewScanSessionV2Entity) {
        statement.bindText(1, entity.epc)
        statement.bindText(2, entity.sessionId)
        statement.bindLong(3, entity.rssiBest.toLong())
        statement.bindLong(4, entity.rssiWorst.toLong())
        statement.bindLong(5, entity.cyclesSeen.toLong())
        statement.bindText(6, entity.epc)
      }
    }
  }

  /**
   * The whole batch is one transaction; an empty list writes nothing.
   */
  public override fun insertAll(items: List<NewScanSessionV2Entity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfNewScanSessionV2Entity.insert(_connection, items)
  }

  public override fun updateAll(items: List<NewScanSessionV2Entity>): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfNewScanSessionV2Entity.handleMultiple(_connection, items)
  }

  /**
   * Removes every row whatever its session id, including rows renamed with ':interrupted'.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM scan_session_v2"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches session_id exactly, so an unknown or interrupted session gives an empty list.
   */
  public override fun getBySession(sessionId: String): List<NewScanSessionV2Entity> {
    val _sql: String = "SELECT * FROM scan_session_v2 WHERE session_id = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _result: MutableList<NewScanSessionV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: NewScanSessionV2Entity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpRssiBest: Int
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          _item = NewScanSessionV2Entity(_tmpEpc,_tmpSessionId,_tmpRssiBest,_tmpRssiWorst,_tmpCyclesSeen)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first row for this session and EPC, or null; insertCycle takes null to mean the
   * EPC is new in this session.
   */
  public override fun getBySessionAndEpc(sessionId: String, epc: String): NewScanSessionV2Entity? {
    val _sql: String = "SELECT * FROM scan_session_v2 WHERE session_id = ? AND epc = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _argIndex = 2
        _stmt.bindText(_argIndex, epc)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "session_id")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _result: NewScanSessionV2Entity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpSessionId: String
          _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
          val _tmpRssiBest: Int
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          _result = NewScanSessionV2Entity(_tmpEpc,_tmpSessionId,_tmpRssiBest,_tmpRssiWorst,_tmpCyclesSeen)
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
   * Deletes only rows whose session_id matches exactly, so that session's ':interrupted' rows
   * remain until deleteAll.
   */
  public override fun deleteBySession(sessionId: String) {
    val _sql: String = "DELETE FROM scan_session_v2 WHERE session_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the default body in one write transaction, so the lookups and the batch insert commit
   * together. Example: a row at best -60, worst -70 and 2 cycles, read now at -55, becomes best
   * -55, worst -70 and 3 cycles. An EPC read for the first time at -65 gets -65, -65 and 1. An
   * empty map writes nothing.
   */
  public override fun insertCycle(sessionId: String, readings: Map<String, Int>): Unit = performBlocking(__db, false, true) { _ ->
    super.insertCycle(sessionId, readings)
  }

  /**
   * SQLite's || operator appends the suffix, so session s1 becomes s1:interrupted. A second call
   * with s1 then matches no rows, so the same argument never adds the suffix twice.
   */
  public override fun markSessionInterrupted(sessionId: String) {
    val _sql: String = "UPDATE scan_session_v2 SET session_id = session_id || ':interrupted' WHERE session_id = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, sessionId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every field binds as text or an integer, so the list of required converters is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
