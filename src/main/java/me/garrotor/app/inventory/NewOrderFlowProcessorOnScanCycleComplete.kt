/*
 * Merges one RFID scan cycle's EPC-to-RSSI readings into the session's scan records, then advances
 * the shared cycle counter and lets completeIfThresholdReached decide whether the flow finishes.
 * Everything runs under sessionMutex, the same lock setEpcThresholds holds, so threshold edits and
 * cycle merges never interleave. Inventory rows and existing session rows are each fetched in one
 * batch query, and changes are written back in at most one update and one insert.
 */
package me.garrotor.app.inventory

import kotlinx.coroutines.sync.withLock
import me.garrotor.database.entity.InventoryV2Entity
import me.garrotor.database.entity.NewScanSessionV2Entity

internal suspend fun NewOrderFlowProcessor.onScanCycleComplete(
    currentItems: Map<String, Int>,
    state: NewOrderFlowState,
    sessionId: String,
) {
    sessionMutex.withLock {
        // An empty cycle still advances the counter, so cycles with no tags read can still reach
        // the completion threshold.
        if (currentItems.isEmpty()) {
            val cycleCount: Int = scanCounter.incrementAndGet()
            completeIfThresholdReached(cycleCount, state)
            return@withLock
        }

        val epcs: List<String> = currentItems.keys.toList()
        val allItems: List<InventoryV2Entity> = inventoryV2Dao.findByEpcs(epcs)
        val itemMap: Map<String, InventoryV2Entity> = allItems.associateBy { it.epc }

        val sessionMap: Map<String, NewScanSessionV2Entity> =
            scanSessionV2Dao.findBySessionId(sessionId).associateBy { it.epc }

        val toUpdate = mutableListOf<NewScanSessionV2Entity>()
        val toInsert = mutableListOf<NewScanSessionV2Entity>()

        currentItems.forEach { (epc, rssi) ->
            // EPCs without an inventory record use the global threshold
            val threshold: Int = itemMap[epc]?.threshold ?: appSettings.rfidThreshold
            // cyclesSeen grows only for readings at or above the threshold; with a threshold of
            // -60, a reading of -65 updates best and worst RSSI but leaves cyclesSeen unchanged.
            val meetsThreshold: Boolean = rssi >= threshold

            val existing: NewScanSessionV2Entity? = sessionMap[epc]
            if (existing != null) {
                toUpdate.add(
                    existing.copy(
                        rssiBest = maxOf(existing.rssiBest, rssi),
                        rssiWorst = minOf(existing.rssiWorst, rssi),
                        cyclesSeen = if (meetsThreshold) existing.cyclesSeen + 1 else existing.cyclesSeen,
                    ),
                )
            } else {
                toInsert.add(
                    NewScanSessionV2Entity(
                        epc = epc,
                        sessionId = sessionId,
                        rssiBest = rssi,
                        rssiWorst = rssi,
                        cyclesSeen = if (meetsThreshold) 1 else 0,
                    ),
                )
            }
        }

        if (toUpdate.isNotEmpty()) scanSessionV2Dao.update(toUpdate)
        if (toInsert.isNotEmpty()) scanSessionV2Dao.insert(toInsert)

        val newCycleCount: Int = scanCounter.incrementAndGet()
        completeIfThresholdReached(newCycleCount, state)
    }
}
