/*
 * Applies a restock scan so the master inventory table matches what was read. Session EPCs already
 * known are refreshed. New EPCs are inserted with the configured default threshold, added to the
 * legacy repository and reported as added. Master EPCs not read are marked with the restock
 * location, reported as removed and deleted from the legacy repository. postInventoryUpdate and
 * syncActiveMasterToLegacy then run, unless the empty-read guard returns early.
 */
package me.garrotor.app.inventory

import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.app.model.InventoryItem
import me.garrotor.app.bean.network.api.SessionClient
import me.garrotor.database.entity.InventoryV2Entity
import timber.log.Timber

internal class CompareRestockAction(
    private val processor: NewOrderFlowProcessor,
    private val cycleCount: Int,
    private val location: String
) {
    suspend operator fun invoke() {
        val masterList = processor.inventoryV2Dao.getAll()
        val sessionList = processor.scanSessionV2Dao.getBySession(processor.sessionId)

        val masterMap = masterList.associateBy { it.epc }
        val sessionMap = sessionList.associateBy { it.epc }
        // One timestamp is shared by every V2 row inserted in this pass. The legacy items built
        // below take their own current time for each item, so the two created values can differ.
        val nowFinal = System.currentTimeMillis()
        // Added legacy items are located at this kiosk id, while the inserted V2 rows use the
        // location passed in.
        val kioskId = KioskInfo.getInstance(processor.context).getKioskId().toString()

        Timber.i("NewOrderFlowProcessor: Comparing Restock. Master=%d, Session=%d", masterList.size, sessionList.size)

        // SAFETY CHECK: if the session read no tags while the master table has items,
        // abort instead of wiping all EPCs.
        if (masterList.isNotEmpty() && sessionList.isEmpty()) {
            Timber.d("NewOrderFlowProcessor: Scanner/Reader failure suspected: 0 tags read in Restock Flow. Use Manual Clear if intended. Aborting wipe.")
            processor.postInventoryUpdate(cycleCount)
            return
        }

        for (session in sessionList) {
            val master = masterMap[session.epc]
            if (master != null) {
                // An EPC read again keeps its row and its location. Example: master best -60 and
                // worst -80 with session -55/-82 gives -55/-82, and cyclesSeen takes the session
                // value.
                processor.inventoryV2Dao.update(
                    master.copy(
                        rssiBest = maxOf(master.rssiBest, session.rssiBest),
                        rssiWorst = minOf(master.rssiWorst, session.rssiWorst),
                        cyclesSeen = session.cyclesSeen,
                        lastSeenInFrameTick = cycleCount
                    )
                )
            } else {
                // New items are persisted with a stable threshold derived from settings.
                val restockThreshold = processor.settings.defaultStableThreshold
                // New rows start with no destination and take cyclesSeen and both RSSI values
                // straight from the session.
                processor.inventoryV2Dao.insert(
                    InventoryV2Entity(
                        epc = session.epc,
                        rssiBest = session.rssiBest,
                        rssiWorst = session.rssiWorst,
                        created = nowFinal,
                        cyclesSeen = session.cyclesSeen,
                        lastSeenInFrameTick = cycleCount,
                        stableThreshold = restockThreshold,
                        locationId = location,
                        destinationId = null
                    )
                )

                val item = InventoryItem.builder().setEpc(session.epc).setLocation(kioskId)
                    .setDirection(1)
                    .setCreated(System.currentTimeMillis()).setRssi(session.rssiBest).build()
                // The legacy repository add and the network add event follow the V2 insert for the
                // same EPC.
                InventoryRepoWrapper.getInstance(processor.context).addItem(item)
                SessionClient.getInstance(processor.context).sendItemAdded(item, "", 1, cycleCount)
                Timber.i("Restock Input <<< %s added", session.epc)
            }
        }

        // EPCs in the master table that were not read in this session are removed
        for(v2Record in masterList) {
            // The session map is built before the insert loop, so EPCs inserted above are never
            // treated as unread here.
            val session = sessionMap[v2Record.epc]
            if(session == null) {
                // The V2 row is not deleted. Its destinationId is set to the restock location.
                processor.inventoryV2Dao.update(
                    v2Record.copy(destinationId = location)
                )

                val item = InventoryItem.builder().setEpc(v2Record.epc)
                    .setLocation(location).setDirection(-1)
                    .setCreated(v2Record.created).setRssi(v2Record.rssiBest).build()
                InventoryRepoWrapper.getInstance(processor.context).removeItem(item)
                SessionClient.getInstance(processor.context).sendItemRemoved(item, "deleted_item", location, cycleCount)
                // The legacy record is deleted by EPC only after removeItem and the removal event
                // have run.
                InventoryRepoWrapper.getInstance(processor.context).deleteByEpc(v2Record.epc)
                Timber.i("Restock Output >>> %s removed", v2Record.epc)
            }
        }

        processor.postInventoryUpdate(cycleCount)
        processor.syncActiveMasterToLegacy()
    }
}
