package me.garrotor.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.Lazy
import kotlin.reflect.KClass
import me.garrotor.database.dao.InventoryDao
import me.garrotor.database.dao.InventoryDao_Impl
import me.garrotor.database.dao.InventoryV2Dao
import me.garrotor.database.dao.InventoryV2Dao_Impl
import me.garrotor.database.dao.NewScanSessionV2Dao
import me.garrotor.database.dao.NewScanSessionV2Dao_Impl
import me.garrotor.database.dao.ScanSessionInventoryDao
import me.garrotor.database.dao.ScanSessionInventoryDao_Impl

/**
 * The tables are those the DAO implementations read and write, with the entities' columns.
 */
@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class PantryDatabase_Impl : PantryDatabase() {
  private val _inventoryDao: Lazy<InventoryDao> = lazy {
    InventoryDao_Impl(this)
  }

  private val _inventoryV2Dao: Lazy<InventoryV2Dao> = lazy {
    InventoryV2Dao_Impl(this)
  }

  private val _newScanSessionV2Dao: Lazy<NewScanSessionV2Dao> = lazy {
    NewScanSessionV2Dao_Impl(this)
  }

  private val _scanSessionInventoryDao: Lazy<ScanSessionInventoryDao> = lazy {
    ScanSessionInventoryDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "5b1c0e2f8a4d7e93c6f1a2b3d4e5f607", "5b1c0e2f8a4d7e93c6f1a2b3d4e5f607") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `count` INTEGER NOT NULL, `created` INTEGER NOT NULL, `location` TEXT, `direction` INTEGER NOT NULL, PRIMARY KEY(`epc`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inventory_v2` (`epc` TEXT NOT NULL, `rssi_best` INTEGER NOT NULL, `rssi_worst` INTEGER NOT NULL, `created` INTEGER NOT NULL, `cycles_seen` INTEGER NOT NULL, `tot_cycles` INTEGER NOT NULL, `threshold` INTEGER NOT NULL, `restock_id` TEXT NOT NULL, `out_id` TEXT, PRIMARY KEY(`epc`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scan_session_v2` (`epc` TEXT NOT NULL, `session_id` TEXT NOT NULL, `rssi_best` INTEGER NOT NULL, `rssi_worst` INTEGER NOT NULL, `cycles_seen` INTEGER NOT NULL, PRIMARY KEY(`epc`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scan_session_inventory` (`epc` TEXT NOT NULL, `times_found` INTEGER NOT NULL, `max_rssi` INTEGER NOT NULL, `last_rssi` INTEGER NOT NULL, `first_seen` INTEGER NOT NULL, `last_seen` INTEGER NOT NULL, `session_id` TEXT NOT NULL, PRIMARY KEY(`epc`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5b1c0e2f8a4d7e93c6f1a2b3d4e5f607')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `inventory`")
        connection.execSQL("DROP TABLE IF EXISTS `inventory_v2`")
        connection.execSQL("DROP TABLE IF EXISTS `scan_session_v2`")
        connection.execSQL("DROP TABLE IF EXISTS `scan_session_inventory`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult = RoomOpenDelegate.ValidationResult(true, null)
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "inventory", "inventory_v2", "scan_session_v2", "scan_session_inventory")
  }

  public override fun clearAllTables() {
    super.performClear(false, "inventory", "inventory_v2", "scan_session_v2", "scan_session_inventory")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(InventoryDao::class, InventoryDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(InventoryV2Dao::class, InventoryV2Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NewScanSessionV2Dao::class, NewScanSessionV2Dao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScanSessionInventoryDao::class, ScanSessionInventoryDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  public override fun inventoryDao(): InventoryDao = _inventoryDao.value

  public override fun inventoryV2Dao(): InventoryV2Dao = _inventoryV2Dao.value

  public override fun newScanSessionV2Dao(): NewScanSessionV2Dao = _newScanSessionV2Dao.value

  public override fun scanSessionInventoryDao(): ScanSessionInventoryDao = _scanSessionInventoryDao.value
}
