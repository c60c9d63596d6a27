package me.garrotor.app.db.wrappers

import android.content.Context
import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.bean.dao.InventoryDAO
import me.garrotor.app.bean.dao.InventoryDAO_
import me.garrotor.app.db.room.mapper.InventoryItemMapper
import me.garrotor.app.inventory.getInventoryV2Dao
import me.garrotor.app.model.InventoryItem
import me.garrotor.database.dao.InventoryV2Dao
import me.garrotor.database.entity.InventoryEntity
import me.garrotor.database.entity.InventoryV2Entity
import timber.log.Timber

/**
 * The new order flow's side of the legacy inventory: the SQLite table (bean.dao.InventoryDAO) that
 * the rest of the program reads. The exports are in ExportDatabase.kt and
 * NewOrderFlowProcessorExportLegacyDatabase.kt.
 */
class InventoryRepoWrapper(internal val context: Context) {

    companion object {
        @Volatile
        private var instance: InventoryRepoWrapper? = null

        fun getInstance(context: Context): InventoryRepoWrapper = instance ?: synchronized(this) {
            instance ?: InventoryRepoWrapper(context.applicationContext).also { instance = it }
        }
    }

    private val legacyDao: InventoryDAO = InventoryDAO_.getInstance_(context)
    internal val inventoryV2Dao: InventoryV2Dao by lazy { getInventoryV2Dao(context) }
    val repository = Repository(LocalSource(LegacyInventoryDao(legacyDao)))

    class Repository(val localSource: LocalSource)

    class LocalSource(val inventoryDao: LegacyInventoryDao)

    /** The legacy rows in the shape of the Room entity. */
    class LegacyInventoryDao(private val dao: InventoryDAO) {
        fun getAll(): List<InventoryEntity> = dao.allInventoryItems.map(InventoryItemMapper::toEntity)
    }

    /**
     * Makes the legacy table hold what V2 holds: rows in stock at this kiosk (direction 1), rows
     * that left at their order or restock id (direction -1, as the legacy processor marks a
     * purchase); legacy rows V2 does not know are removed.
     */
    fun syncFromV2(v2: List<InventoryV2Entity>) {
        val legacy = legacyDao.allInventoryItems.associateBy { it.epc }
        val kioskId = KioskInfo.getInstance(context).kioskId.toString()
        for (row in v2) {
            val location = row.outId ?: kioskId
            val direction = if (row.outId == null) 1 else -1
            val current = legacy[row.epc]
            if (current == null) {
                if (row.outId == null) {
                    legacyDao.insert(InventoryItem.builder().setEpc(row.epc).setLocation(location).setDirection(direction)
                        .setCreated(row.created).setRssi(row.rssiBest).build())
                }
            } else if (current.location != location || current.direction != direction) {
                legacyDao.update(InventoryItem.builder(current).setLocation(location).setDirection(direction).build())
            }
        }
        val known = v2.mapTo(HashSet()) { it.epc }
        legacy.keys.filter { it !in known }.forEach { legacyDao.remove(it) }
        Timber.i("NewOrderFlowProcessor: Legacy synced from V2 (%d rows)", v2.size)
    }
}
