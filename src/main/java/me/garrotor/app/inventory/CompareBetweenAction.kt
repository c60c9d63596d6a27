/*
 * Merges the current scan session into the master inventory table without adding or removing rows.
 * Each session EPC found in the master list has its signal range widened and its seen fields
 * refreshed. A session EPC not in the master list is only logged, and so is a master EPC missing
 * from the session. It then calls the processor's postInventoryUpdate and
 * syncActiveMasterToLegacy, in that order.
 */
package me.garrotor.app.inventory

import timber.log.Timber

internal class CompareBetweenAction(
    private val processor: NewOrderFlowProcessor,
    private val cycleCount: Int
) {
    suspend operator fun invoke() {
        val masterList = processor.inventoryV2Dao.getAll()
        val sessionList = processor.scanSessionV2Dao.getBySession(processor.sessionId)
        // If the master list holds duplicate EPCs, only the last row for each EPC is used.
        val masterMap = masterList.associateBy { it.epc }
        for (session in sessionList) {
            val master = masterMap[session.epc]
            // Best keeps the higher reading and worst keeps the lower one, so master -50/-70 with
            // session -45/-75 becomes -45/-75; cyclesSeen is replaced with the session value, not
            // added to it.
            if (master != null) {
                // Location of existing items is kept as it is
                processor.inventoryV2Dao.update(
                    master.copy(
                        rssiBest = maxOf(master.rssiBest, session.rssiBest),
                        rssiWorst = minOf(master.rssiWorst, session.rssiWorst),
                        cyclesSeen = session.cyclesSeen,
                        lastSeenInFrameTick = cycleCount
                    )
                )
            } else {
                // New EPCs are not added outside a restock
                Timber.w(
                    "Between Input <<< New EPC %s detected organically. Requirement: No add without Restock.",
                    session.epc
                )
            }
        }


        for (dbItem in masterList) {
            // This runs one DAO lookup per master row, and a missing item is only logged: its row
            // is left unchanged.
            if (processor.scanSessionV2Dao.getBySessionAndEpc(processor.sessionId, dbItem.epc) == null) {
                Timber.w("Between Output >>> Missing EPC %s from inventory table", dbItem.epc)
            }
        }

        processor.postInventoryUpdate(cycleCount)
        processor.syncActiveMasterToLegacy()
    }
}
