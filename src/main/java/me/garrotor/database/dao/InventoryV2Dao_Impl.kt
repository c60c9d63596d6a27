/*
 * Backs the inventory_v2 queries with SQL run on the Room database. Each method takes a connection
 * through performBlocking, prepares one statement, binds its arguments from slot 1 in order, and
 * closes the statement in a finally block. Reads build an InventoryV2Entity, or for
 * getSessionResults a NewScanSessionV2Entity, from each row by column name. Writes go through two
 * adapters that are built once in init and shared by every call. applySessionResults runs the
 * interface's default body inside one write transaction, and within it that body calls getAll,
 * getSessionResults, update and insert.
 */
package me.garrotor.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import me.garrotor.database.entity.InventoryV2Entity
import me.garrotor.database.entity.NewScanSessionV2Entity

/**
 * Takes the database through its constructor, and every method runs through performBlocking on it,
 * so each call blocks its caller until the statement finishes.
 */
class InventoryV2Dao_Impl(
  __db: RoomDatabase,
) : InventoryV2Dao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by insert and insertAll. Its statement is INSERT OR REPLACE, so
   * on a constraint conflict SQLite deletes the clashing row before inserting the new one.
   */
  private val __insertAdapterOfInventoryV2Entity: EntityInsertAdapter<InventoryV2Entity>

  /**
   * Backs update. Its statement is UPDATE OR ABORT keyed on epc, so a constraint violation aborts
   * the statement, and an entity whose EPC has no row changes nothing.
   */
  private val __updateAdapterOfInventoryV2Entity: EntityDeleteOrUpdateAdapter<InventoryV2Entity>

  /**
   * Assigns the database and builds both adapters before any method can run.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryV2Entity = object : EntityInsertAdapter<InventoryV2Entity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `inventory_v2` (`epc`,`rssi_best`,`rssi_worst`,`created`,`cycles_seen`,`tot_cycles`,`threshold`,`restock_id`,`out_id`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Slots 1 to 9 follow the INSERT's column list exactly, so reordering either side would
      // write values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: InventoryV2Entity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.rssiBest.toLong())
        statement.bindLong(3, entity.rssiWorst.toLong())
        statement.bindLong(4, entity.created)
        statement.bindLong(5, entity.cyclesSeen.toLong())
        statement.bindLong(6, entity.totCycles.toLong())
        statement.bindLong(7, entity.threshold.toLong())
        statement.bindText(8, entity.restockId)
        // out_id is the only nullable column. A null outId binds SQL NULL, which the reads map
        // back to null, and applySessionResults treats a null outId as a row still in stock.
        val _tmpOutId: String? = entity.outId
        if (_tmpOutId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpOutId)
        }
      }
    }
    this.__updateAdapterOfInventoryV2Entity = object : EntityDeleteOrUpdateAdapter<InventoryV2Entity>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `inventory_v2` SET `epc` = ?,`rssi_best` = ?,`rssi_worst` = ?,`created` = ?,`cycles_seen` = ?,`tot_cycles` = ?,`threshold` = ?,`restock_id` = ?,`out_id` = ? WHERE `epc` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryV2Entity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.rssiBest.toLong())
        statement.bindLong(3, entity.rssiWorst.toLong())
        statement.bindLong(4, entity.created)
        statement.bindLong(5, entity.cyclesSeen.toLong())
        statement.bindLong(6, entity.totCycles.toLong())
        statement.bindLong(7, entity.threshold.toLong())
        statement.bindText(8, entity.restockId)
        val _tmpOutId: String? = entity.outId
        if (_tmpOutId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpOutId)
        }
        // Slot 10 fills the WHERE clause with the same epc as slot 1, so update finds the row by
        // its current EPC and can never move a row to a different EPC.
        statement.bindText(10, entity.epc)
      }
    }
  }

  /**
   * Runs as a write inside a transaction (not read-only, in a transaction), with a single entity
   * as one statement.
   */
  public override fun insert(entity: InventoryV2Entity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfInventoryV2Entity.insert(_connection, entity)
  }

  public override fun update(entity: InventoryV2Entity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfInventoryV2Entity.handle(_connection, entity)
  }

  /**
   * The whole list is inserted inside one transaction, so an exception on any entity rolls back
   * the entire list.
   */
  public override fun insertAll(entities: List<InventoryV2Entity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfInventoryV2Entity.insert(_connection, entities)
  }

  /**
   * Reads every row, stocked or not, with no ORDER BY, so callers must not rely on row order.
   * applySessionResults does its own filtering on outId.
   */
  public override fun getAll(): List<InventoryV2Entity> {
    val _sql: String = "SELECT * FROM inventory_v2"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
        // throws if the result lacks a column, so a renamed column fails here rather than reading
        // the wrong field.
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _columnIndexOfTotCycles: Int = getColumnIndexOrThrow(_stmt, "tot_cycles")
        val _columnIndexOfThreshold: Int = getColumnIndexOrThrow(_stmt, "threshold")
        val _columnIndexOfRestockId: Int = getColumnIndexOrThrow(_stmt, "restock_id")
        val _columnIndexOfOutId: Int = getColumnIndexOrThrow(_stmt, "out_id")
        val _result: MutableList<InventoryV2Entity> = mutableListOf()
        // step() moves to the next row and returns false after the last one, which ends the loop;
        // an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: InventoryV2Entity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssiBest: Int
          // Integer columns come back as Long and are narrowed with toInt(), which keeps only the
          // low 32 bits of a value outside the Int range.
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          val _tmpTotCycles: Int
          _tmpTotCycles = _stmt.getLong(_columnIndexOfTotCycles).toInt()
          val _tmpThreshold: Int
          _tmpThreshold = _stmt.getLong(_columnIndexOfThreshold).toInt()
          val _tmpRestockId: String
          _tmpRestockId = _stmt.getText(_columnIndexOfRestockId)
          val _tmpOutId: String?
          if (_stmt.isNull(_columnIndexOfOutId)) {
            _tmpOutId = null
          } else {
            _tmpOutId = _stmt.getText(_columnIndexOfOutId)
          }
          _item = InventoryV2Entity(_tmpEpc,_tmpRssiBest,_tmpRssiWorst,_tmpCreated,_tmpCyclesSeen,_tmpTotCycles,_tmpThreshold,_tmpRestockId,_tmpOutId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a step or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first matching row, or null when the EPC is absent. Because of LIMIT 1, a second
   * row with the same EPC would never be seen.
   */
  public override fun getByEpc(epc: String): InventoryV2Entity? {
    val _sql: String = "SELECT * FROM inventory_v2 WHERE epc = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, epc)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _columnIndexOfTotCycles: Int = getColumnIndexOrThrow(_stmt, "tot_cycles")
        val _columnIndexOfThreshold: Int = getColumnIndexOrThrow(_stmt, "threshold")
        val _columnIndexOfRestockId: Int = getColumnIndexOrThrow(_stmt, "restock_id")
        val _columnIndexOfOutId: Int = getColumnIndexOrThrow(_stmt, "out_id")
        val _result: InventoryV2Entity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssiBest: Int
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          val _tmpTotCycles: Int
          _tmpTotCycles = _stmt.getLong(_columnIndexOfTotCycles).toInt()
          val _tmpThreshold: Int
          _tmpThreshold = _stmt.getLong(_columnIndexOfThreshold).toInt()
          val _tmpRestockId: String
          _tmpRestockId = _stmt.getText(_columnIndexOfRestockId)
          val _tmpOutId: String?
          if (_stmt.isNull(_columnIndexOfOutId)) {
            _tmpOutId = null
          } else {
            _tmpOutId = _stmt.getText(_columnIndexOfOutId)
          }
          _result = InventoryV2Entity(_tmpEpc,_tmpRssiBest,_tmpRssiWorst,_tmpCreated,_tmpCyclesSeen,_tmpTotCycles,_tmpThreshold,_tmpRestockId,_tmpOutId)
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
   * The IN list gets one placeholder per element; for example, three EPCs give IN (?,?,?). The SQL
   * is rebuilt on every call because its length depends on the list size.
   */
  public override fun getByEpcs(epcs: List<String>): List<InventoryV2Entity> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM inventory_v2 WHERE epc IN (")
    val _inputSize: Int = epcs.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are bound in list order starting at slot 1, matching the placeholders. An EPC
        // listed twice still returns its row once, since IN only filters rows.
        for (_item: String in epcs) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _columnIndexOfTotCycles: Int = getColumnIndexOrThrow(_stmt, "tot_cycles")
        val _columnIndexOfThreshold: Int = getColumnIndexOrThrow(_stmt, "threshold")
        val _columnIndexOfRestockId: Int = getColumnIndexOrThrow(_stmt, "restock_id")
        val _columnIndexOfOutId: Int = getColumnIndexOrThrow(_stmt, "out_id")
        val _result: MutableList<InventoryV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: InventoryV2Entity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssiBest: Int
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          val _tmpTotCycles: Int
          _tmpTotCycles = _stmt.getLong(_columnIndexOfTotCycles).toInt()
          val _tmpThreshold: Int
          _tmpThreshold = _stmt.getLong(_columnIndexOfThreshold).toInt()
          val _tmpRestockId: String
          _tmpRestockId = _stmt.getText(_columnIndexOfRestockId)
          val _tmpOutId: String?
          if (_stmt.isNull(_columnIndexOfOutId)) {
            _tmpOutId = null
          } else {
            _tmpOutId = _stmt.getText(_columnIndexOfOutId)
          }
          _item_1 = InventoryV2Entity(_tmpEpc,_tmpRssiBest,_tmpRssiWorst,_tmpCreated,_tmpCyclesSeen,_tmpTotCycles,_tmpThreshold,_tmpRestockId,_tmpOutId)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query as getAll and returns the same rows; syncActiveMasterToLegacy reads
   * through this method.
   */
  public override fun getAllEntries(): List<InventoryV2Entity> {
    val _sql: String = "SELECT * FROM inventory_v2"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssiBest: Int = getColumnIndexOrThrow(_stmt, "rssi_best")
        val _columnIndexOfRssiWorst: Int = getColumnIndexOrThrow(_stmt, "rssi_worst")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfCyclesSeen: Int = getColumnIndexOrThrow(_stmt, "cycles_seen")
        val _columnIndexOfTotCycles: Int = getColumnIndexOrThrow(_stmt, "tot_cycles")
        val _columnIndexOfThreshold: Int = getColumnIndexOrThrow(_stmt, "threshold")
        val _columnIndexOfRestockId: Int = getColumnIndexOrThrow(_stmt, "restock_id")
        val _columnIndexOfOutId: Int = getColumnIndexOrThrow(_stmt, "out_id")
        val _result: MutableList<InventoryV2Entity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryV2Entity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssiBest: Int
          _tmpRssiBest = _stmt.getLong(_columnIndexOfRssiBest).toInt()
          val _tmpRssiWorst: Int
          _tmpRssiWorst = _stmt.getLong(_columnIndexOfRssiWorst).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpCyclesSeen: Int
          _tmpCyclesSeen = _stmt.getLong(_columnIndexOfCyclesSeen).toInt()
          val _tmpTotCycles: Int
          _tmpTotCycles = _stmt.getLong(_columnIndexOfTotCycles).toInt()
          val _tmpThreshold: Int
          _tmpThreshold = _stmt.getLong(_columnIndexOfThreshold).toInt()
          val _tmpRestockId: String
          _tmpRestockId = _stmt.getText(_columnIndexOfRestockId)
          val _tmpOutId: String?
          if (_stmt.isNull(_columnIndexOfOutId)) {
            _tmpOutId = null
          } else {
            _tmpOutId = _stmt.getText(_columnIndexOfOutId)
          }
          _item = InventoryV2Entity(_tmpEpc,_tmpRssiBest,_tmpRssiWorst,_tmpCreated,_tmpCyclesSeen,_tmpTotCycles,_tmpThreshold,_tmpRestockId,_tmpOutId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the interface's default body in one write transaction, so its reads and all its updates
   * and inserts commit together, or none of them do on an exception. For example, with scanCount
   * 3, a stocked row with threshold -60 and best RSSI -55 that is read at -50 becomes best RSSI
   * -50, with totCycles raised by 3. The override declares no default, so callers that omit
   * globalThreshold still get the interface's 0.
   */
  public override fun applySessionResults(
    sessionId: String,
    scanCount: Int,
    flow: String,
    refId: String?,
    globalThreshold: Int,
  ): Int = performBlocking(__db, false, true) { _ ->
    super.applySessionResults(sessionId, scanCount, flow, refId, globalThreshold)
  }

  /**
   * Writes only the threshold of the row with this EPC. An absent EPC updates nothing and raises
   * no error, and the next applySessionResults judges presence against the new value.
   */
  public override fun updateThreshold(epc: String, threshold: Int) {
    val _sql: String = "UPDATE inventory_v2 SET threshold = ? WHERE epc = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, threshold.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, epc)
        // step() runs the UPDATE; the method returns Unit and reports no count of changed rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only rows whose session_id equals the argument exactly, so rows renamed with the
   * ':interrupted' suffix are not returned. An empty result is what applySessionResults treats as
   * a failed read when stock exists.
   */
  public override fun getSessionResults(sessionId: String): List<NewScanSessionV2Entity> {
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
   * Every field binds directly as text or an integer, so no type converters are needed and the
   * list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
