/*
 * Makes the legacy item store hold the same set of EPCs as inventory_v2, which it treats as the
 * master. It waits for readyDeferred, then reads both stores on the IO dispatcher. When the EPC
 * sets differ, it inserts the EPCs missing from legacy and removes the legacy EPCs absent from V2.
 */
package me.garrotor.app.inventory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.db.room.mapper.InventoryItemMapper
import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.app.model.InventoryItem

import timber.log.Timber

/**
 * 同步 active session 到 legacy，保证 Legacy 库存等于 inventory_v2
 */
internal suspend fun NewOrderFlowProcessor.syncActiveMasterToLegacy() {
    withContext(Dispatchers.IO) {
        val ctx = context
        readyDeferred.await()

        val dao = getInventoryV2Dao()
        val v2Entries = dao.getAllEntries()
        val repo = InventoryRepoWrapper.getInstance(ctx)
        val legacyEntries = InventoryItemMapper.map(repo.repository.dataSource.legacyItemDao.getAll())

        // Only EPCs are compared, so rows whose EPCs match but whose RSSI or dates differ count as
        // in sync and are left alone.
        val v2Eids = v2Entries.mapTo(HashSet()) { it.epc }
        val legacyEids = legacyEntries.map { it.epc }.toHashSet()

        // 检查是否两个集合相等
        if (v2Eids == legacyEids) {
            Timber.d("NewOrderFlowProcessor: syncActiveMasterToLegacy: V2=%d == Legacy=%d, skip.", v2Entries.size, legacyEntries.size)
            return@withContext
        }

        // 使用增量插入/删除
        val legacyMap = legacyEntries.associateBy { it.epc }
        val kioskId = KioskInfo.getInstance(ctx).kioskId.toString()

        // Example: V2 holds A and B and legacy holds B and C, so A is inserted, C is removed and B
        // is untouched.
        val toInsert = v2Entries.filter { it.epc !in legacyMap.keys }
        // 从原始 legacyEntries 中找出要删除的项（V2 是库存 master，V2 里不存在的都要删除）
        val toRemove = legacyEntries.filter { it.epc !in v2Eids }

        Timber.i(
            "NewOrderFlowProcessor: syncActiveMasterToLegacy: V2=%d, Legacy=%d, insert=%d, remove=%d",
            v2Entries.size, legacyEntries.size, toInsert.size, toRemove.size
        )

        // 插入 V2 中有但 Legacy 中没有的
        for (entry in toInsert) {
            // Each insert and remove is its own repository call, and no transaction is opened here
            // around either loop.
            repo.insert(
                InventoryItem.builder()
                    .setEpc(entry.epc)
                    .setLocation(kioskId)
                    .setDirection(1)
                    .setCreated(entry.created)
                    .setRssi(entry.rssiBest)
                    .build()
            )
            Timber.i("NewOrderFlowProcessor: [Sync] Inserted back to Legacy: %s", entry.epc)
        }

        // 移除 Legacy 中有但 V2 不存在的
        for (entry in toRemove) {
            repo.remove(entry.epc)
            Timber.i("NewOrderFlowProcessor: [Sync] Removed from Legacy (not in V2): %s", entry.epc)
        }
    }
}
