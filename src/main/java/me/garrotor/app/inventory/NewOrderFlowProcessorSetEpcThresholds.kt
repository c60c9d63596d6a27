/*
 * Applies per-EPC thresholds to inventory records under sessionMutex, so onScanCycleComplete never
 * sees a half-applied batch. EPCs with no inventory row are logged and skipped, not created.
 */
package me.garrotor.app.inventory

import kotlinx.coroutines.sync.withLock
import me.garrotor.database.entity.InventoryV2Entity
import timber.log.Timber

internal suspend fun NewOrderFlowProcessor.setEpcThresholds(thresholds: Map<String, Int>) {
    sessionMutex.withLock {
        thresholds.forEach { (epc, newThreshold) ->
            val item: InventoryV2Entity? = inventoryV2Dao.findByEpc(epc)
            if (item != null) {
                val updated: InventoryV2Entity = item.copy(threshold = newThreshold)
                inventoryV2Dao.update(updated)
                Timber.d("NewOrderFlowProcessor: Updated threshold for %s to %d", epc, newThreshold)
            } else {
                Timber.w("NewOrderFlowProcessor: Cannot set threshold for unknown EPC %s", epc)
            }
        }
    }
}
