/*
 * Applies an order scan to the master inventory table. Master items still read are refreshed in
 * place. Master items not read are marked with the current order id, removed from the legacy
 * repository and reported as removed. Unknown session EPCs are only logged. Each distinct order id
 * touched is then handed to the transaction manager's executor once, before postInventoryUpdate
 * and syncActiveMasterToLegacy run.
 */
package me.garrotor.app.inventory

import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.app.model.InventoryItem
import me.garrotor.app.bean.network.api.SessionClient
import me.garrotor.app.transactions.domain.OrderTransactionRunnable
import me.garrotor.app.transactions.domain.TransactionManager
import timber.log.Timber

internal class CompareOrderAction(
    private val processor: NewOrderFlowProcessor,
    private val cycleCount: Int
) {
    suspend operator fun invoke() {
        val context = processor.context
        val masterList = processor.inventoryV2Dao.getAll()
        val sessionList = processor.scanSessionV2Dao.getBySession(processor.sessionId)

        val masterMap = masterList.associateBy { it.epc }
        val sessionMap = sessionList.associateBy { it.epc }
        val transactionManager = TransactionManager.getInstance(context)
        // A set is used so an order id is submitted once, however many items were moved to it.
        val processedOrderIds = mutableSetOf<String>()

        Timber.i("NewOrderFlowProcessor: Comparing Order. Master=%d, Session=%d", masterList.size, sessionList.size)

        // SAFETY CHECK: if the scanner returned no tags while the fridge has items,
        // nothing is moved to order history
        if (masterList.isNotEmpty() && sessionList.isEmpty()) {
            Timber.d("NewOrderFlowProcessor: CRITICAL: Scanner returned 0 tags for Order Scan but fridge had %d items. Aborting processing to prevent data loss.", masterList.size)
            processor.postInventoryUpdate(cycleCount)
            return
        }

        for (master in masterList) {
            val session = sessionMap[master.epc]
            if (session != null) {
                // This uses the same merge as the other flows: the higher best RSSI, the lower
                // worst RSSI, and the session's cyclesSeen.
                processor.inventoryV2Dao.update(
                    master.copy(
                        rssiBest = maxOf(master.rssiBest, session.rssiBest),
                        rssiWorst = minOf(master.rssiWorst, session.rssiWorst),
                        cyclesSeen = session.cyclesSeen,
                        lastSeenInFrameTick = cycleCount
                    )
                )
            } else {
                // If no current order is set, the item is still moved out, tagged with this
                // fallback id.
                val targetOrderId = processor.currentOrderId ?: "ORDER_UNKNOWN"
                // The master row is kept rather than deleted; only its destinationId records the
                // order.
                processor.inventoryV2Dao.update(master.copy(destinationId = targetOrderId))
                // Record the item leaving the inventory for the order
                val outItem = InventoryItem.builder().setEpc(master.epc).setLocation(targetOrderId)
                    .setDirection(-1)
                    .setCreated(master.created).setRssi(master.rssiBest).build()
                InventoryRepoWrapper.getInstance(context).removeItem(outItem)
                SessionClient.getInstance(context).sendItemRemoved(outItem, "add_to_order", targetOrderId, cycleCount)

                // The order id is collected here, even for the fallback id.
                processedOrderIds.add(targetOrderId)
                Timber.i("Order Output >>> %s purchased", master.epc)
            }
        }

        for (session in sessionList) {
            // EPCs read during an order that are not in the master list are never inserted.
            if (!masterMap.containsKey(session.epc)) {
                Timber.w(
                    "Order Input <<< Unknown EPC detected during Order Flow: %s",
                    session.epc
                )
            }
        }

        if (processedOrderIds.isNotEmpty()) {
            for (orderId in processedOrderIds) {
                transactionManager.executor.execute(
                    OrderTransactionRunnable(
                        transactionManager,
                        orderId,
                        2
                    )
                )
            }
        }

        processor.postInventoryUpdate(cycleCount)
        processor.syncActiveMasterToLegacy()
    }
}
