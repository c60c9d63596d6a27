package me.garrotor.app.inventory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.bean.dao.InventoryDAO_
import me.garrotor.app.model.InventoryItem
import me.garrotor.database.entity.InventoryV2Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The new order flow driven as the reader and the door would drive it (nothing in the program
 * hands them to it yet), down to the legacy SQLite inventory the rest of the program reads.
 */
@RunWith(RobolectricTestRunner::class)
class NewOrderFlowProcessorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val legacy = InventoryDAO_.getInstance_(context)
    private val kioskId = KioskInfo.getInstance(context).kioskId.toString()

    /** The legacy inventory holds these tags at the kiosk; the flow's first instance copies them into V2. */
    private fun flowWithStock(vararg epcs: String): NewOrderFlowProcessor {
        for (epc in epcs) {
            legacy.insert(InventoryItem.builder().setEpc(epc).setRssi(-60).setCreated(1L).setLocation(kioskId).setDirection(1).build())
        }
        return NewOrderFlowProcessor.getInstance(context).apply { updateSettings(NewOrderFlowSettings(2, 2, 0, 0, -75)) }
    }

    /** The reader's cycles after the door closed, each reading these tags, until the session is applied. */
    private fun readCyclesUntil(flow: NewOrderFlowProcessor, reads: Map<String, Int>, applied: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!applied()) {
            check(System.currentTimeMillis() < deadline) { "the session was not applied" }
            reads.forEach { (epc, rssi) -> flow.recordEpcRead(rssi, epc) }
            flow.onScanCycleComplete()
            Thread.sleep(50)
        }
        flow.onDoorOpen()
    }

    @Test
    fun orderAfterTheDoorClosesSendsTheItemsNotReadToTheOrderInTheLegacyInventory() {
        val flow = flowWithStock("A", "B")
        flow.onOrderDoorClosed("order-1")
        // A is still inside, B left.
        readCyclesUntil(flow, mapOf("A" to -60)) { legacy.getInventoryItemByEpc("B").location == "order-1" }

        assertEquals(-1, legacy.getInventoryItemByEpc("B").direction)
        assertEquals(kioskId, legacy.getInventoryItemByEpc("A").location)
        assertEquals(1, legacy.getInventoryItemByEpc("A").direction)
    }

    @Test
    fun restockAddsTheNewTagsReadAboveTheGlobalThresholdToTheLegacyInventory() {
        val flow = flowWithStock("A")
        flow.onRestockDoorClosed("restock-1")
        readCyclesUntil(flow, mapOf("A" to -60, "C" to -50, "D" to -90)) { legacy.getInventoryItemByEpc("C") != null }

        assertEquals(kioskId, legacy.getInventoryItemByEpc("C").location)
        assertEquals(1, legacy.getInventoryItemByEpc("C").direction)
        assertNull(legacy.getInventoryItemByEpc("D"))
    }

    @Test
    fun thresholdsSetForTagsAreSavedAndAppliedAgainAtTheNextStart() {
        val v2 = getInventoryV2Dao(context)
        val worker = Executors.newSingleThreadExecutor()
        fun thresholdOfA() = worker.submit<Int?> { v2.getByEpc("A")?.threshold }.get()
        fun awaitThresholdOfA(threshold: Int) {
            val deadline = System.currentTimeMillis() + 10_000
            while (thresholdOfA() != threshold) {
                check(System.currentTimeMillis() < deadline) { "the threshold was not applied" }
                Thread.sleep(50)
            }
        }
        val flow = flowWithStock("A")
        awaitThresholdOfA(-75)

        flow.setEpcThresholds(linkedMapOf("A" to -60))
        awaitThresholdOfA(-60)

        // A restock takes the tag in again at the global threshold; the next start sets its own again.
        worker.submit { v2.insert(InventoryV2Entity("A", -60, -60, 1L, 1, 1, -75, "restock-2", null)) }.get()
        NewOrderFlowProcessor(context)
        awaitThresholdOfA(-60)
    }
}
