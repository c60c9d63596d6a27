package me.garrotor.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import me.garrotor.database.entity.InventoryEntity
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class InventoryDao_Impl(
  __db: RoomDatabase,
) : InventoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfInventoryEntity: EntityInsertAdapter<InventoryEntity>

  private val __updateAdapterOfInventoryEntity: EntityDeleteOrUpdateAdapter<InventoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfInventoryEntity = object : EntityInsertAdapter<InventoryEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inventory` (`epc`,`rssi`,`count`,`created`,`location`,`direction`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryEntity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.rssi.toLong())
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.created)
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLocation)
        }
        statement.bindLong(6, entity.direction.toLong())
      }
    }
    this.__updateAdapterOfInventoryEntity = object : EntityDeleteOrUpdateAdapter<InventoryEntity>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `inventory` SET `epc` = ?,`rssi` = ?,`count` = ?,`created` = ?,`location` = ?,`direction` = ? WHERE `epc` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InventoryEntity) {
        statement.bindText(1, entity.epc)
        statement.bindLong(2, entity.rssi.toLong())
        statement.bindLong(3, entity.count.toLong())
        statement.bindLong(4, entity.created)
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLocation)
        }
        statement.bindLong(6, entity.direction.toLong())
        statement.bindText(7, entity.epc)
      }
    }
  }

  public override fun insert(item: InventoryEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, item)
  }

  public override suspend fun insertSuspend(item: InventoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, item)
  }

  public override fun insertAll(items: List<InventoryEntity>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, items)
  }

  public override suspend fun insertAllSuspend(items: List<InventoryEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfInventoryEntity.insert(_connection, items)
  }

  public override fun update(item: InventoryEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfInventoryEntity.handle(_connection, item)
  }

  public override suspend fun updateSuspend(item: InventoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfInventoryEntity.handle(_connection, item)
  }

  public override fun getAll(): List<InventoryEntity> {
    val _sql: String = "SELECT * FROM inventory"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<InventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllFlow(): Flow<List<InventoryEntity>> {
    val _sql: String = "SELECT * FROM inventory"
    return createFlow(__db, false, arrayOf("inventory")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<InventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByEpc(epc: String): InventoryEntity? {
    val _sql: String = "SELECT * FROM inventory WHERE epc = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, epc)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: InventoryEntity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _result = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getByEpcSuspend(epc: String): InventoryEntity? {
    val _sql: String = "SELECT * FROM inventory WHERE epc = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, epc)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: InventoryEntity?
        if (_stmt.step()) {
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _result = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByLocation(location: String): List<InventoryEntity> {
    val _sql: String = "SELECT * FROM inventory WHERE location = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, location)
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<InventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByDirection(direction: Int): List<InventoryEntity> {
    val _sql: String = "SELECT * FROM inventory WHERE direction = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, direction.toLong())
        val _columnIndexOfEpc: Int = getColumnIndexOrThrow(_stmt, "epc")
        val _columnIndexOfRssi: Int = getColumnIndexOrThrow(_stmt, "rssi")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _columnIndexOfCreated: Int = getColumnIndexOrThrow(_stmt, "created")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
        val _result: MutableList<InventoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InventoryEntity
          val _tmpEpc: String
          _tmpEpc = _stmt.getText(_columnIndexOfEpc)
          val _tmpRssi: Int
          _tmpRssi = _stmt.getLong(_columnIndexOfRssi).toInt()
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          val _tmpCreated: Long
          _tmpCreated = _stmt.getLong(_columnIndexOfCreated)
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpDirection: Int
          _tmpDirection = _stmt.getLong(_columnIndexOfDirection).toInt()
          _item = InventoryEntity(_tmpEpc,_tmpRssi,_tmpCount,_tmpCreated,_tmpLocation,_tmpDirection)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun count(): Int {
    val _sql: String = "SELECT COUNT(*) FROM inventory"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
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

  public override fun resetAllDirections(): Unit {
    val _sql: String = "UPDATE inventory SET direction = 0"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun markPendingItems(direction: Int, location: String): Unit {
    val _sql: String = "UPDATE inventory SET direction = ? WHERE direction = 0 AND location = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, direction.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, location)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateKioskId(oldKioskId: String, newKioskId: String): Unit {
    val _sql: String = "UPDATE inventory SET location = ? WHERE location = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, newKioskId)
        _argIndex = 2
        _stmt.bindText(_argIndex, oldKioskId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByEpc(epc: String): Int {
    val _sql: String = "DELETE FROM inventory WHERE epc = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, epc)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByEpcAndLocation(epc: String, location: String): Int {
    val _sql: String = "DELETE FROM inventory WHERE epc = ? AND location = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, epc)
        _argIndex = 2
        _stmt.bindText(_argIndex, location)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM inventory"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAllSuspend(): Unit {
    val _sql: String = "DELETE FROM inventory"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
