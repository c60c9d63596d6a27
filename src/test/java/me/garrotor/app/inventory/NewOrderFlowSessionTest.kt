/*
 * Tests how the inventory_v2 DAO folds a scan session into the master table, without the flow in
 * between. stock clears every table and inserts the given tags with the same starting values, scan
 * stores each map as one cycle of a named session, and master reads back all rows keyed by tag.
 * All database calls run on one single-thread executor and block for their result, so the steps
 * keep their order.
 */
package me.garrotor.app.inventory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import me.garrotor.database.PantryDatabase
import me.garrotor.database.entity.InventoryV2Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Scan sessions of the new order flow, cycle by cycle as the reader hands them over, applied to the
 * inventory_v2 master.
 */
@RunWith(RobolectricTestRunner::class)
class NewOrderFlowSessionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val worker = Executors.newSingleThreadExecutor()

    // Room refuses the main thread; the flow does its database work on Dispatchers.IO.
    private fun <T> onWorker(block: () -> T): T = worker.submit<T>(block).get()

    private fun stock(vararg epcs: String) = onWorker {
        PantryDatabase.getInstance(context).clearAllTables()
        getInventoryV2Dao(context).insertAll(epcs.map { InventoryV2Entity(it, -60, -60, 1L, 1, 1, -75, "BOOTSTRAP", null) })
    }

    private fun scan(sessionId: String, vararg cycles: Map<String, Int>) = onWorker {
        cycles.forEach { getNewScanSessionV2Dao(context).insertCycle(sessionId, it) }
    }

    private fun master() = onWorker { getInventoryV2Dao(context).getAll() }.associateBy { it.epc }

    @Test
    fun orderSessionSendsTheItemsNotReadWithTheOrder() {
        stock("A", "B", "C")
        // A session that read nothing is taken as a reader failure.
        assertEquals(0, onWorker { getInventoryV2Dao(context).applySessionResults("s0", 2, "ORDER", "order-7") })

        scan("s1", mapOf("A" to -62, "B" to -70), mapOf("A" to -58))
        assertEquals(3, onWorker { getInventoryV2Dao(context).applySessionResults("s1", 2, "ORDER", "order-7") })

        val rows = master()
        assertEquals("order-7", rows.getValue("C").outId)
        assertNull(rows.getValue("A").outId)
        assertNull(rows.getValue("B").outId)
        // The best RSSI is the strongest value: -58 beats the session's -62 and the stocked -60.
        // B's single -70 read is weaker than its stocked -60, so it becomes B's worst.
        assertEquals(-58, rows.getValue("A").rssiBest)
        assertEquals(-70, rows.getValue("B").rssiWorst)
        // Each row's counts add the session's two cycles to the 1 it was stocked with. C was read
        // in neither cycle, yet both cycles are still added to its total.
        assertEquals(1 + 2, rows.getValue("A").cyclesSeen)
        assertEquals(1 + 2, rows.getValue("C").totCycles)
    }

    @Test
    fun restockSessionAddsTheNewItemsStrongEnough() {
        stock("A", "B")
        scan("s2", mapOf("A" to -60, "D" to -50, "E" to -90))
        onWorker { getInventoryV2Dao(context).applySessionResults("s2", 1, "RESTOCK", "restock-1", -80) }

        val rows = master()
        assertEquals(setOf("A", "B", "D"), rows.keys)
        assertEquals("restock-1", rows.getValue("D").restockId)
        // D, read at -50, is above the -80 passed for this restock and E, at -90, is not, so only
        // D is added, with that -80 as its threshold.
        assertEquals(-80, rows.getValue("D").threshold)
        assertNull(rows.getValue("D").outId)
        // B was not read, so the restock marks it out with its own id, as an order would.
        assertEquals("restock-1", rows.getValue("B").outId)
    }

    @Test
    fun eachItemIsJudgedByTheThresholdSetForIt() {
        stock("A", "B")
        onWorker { getInventoryV2Dao(context).updateThreshold("A", -60) }
        scan("s3", mapOf("A" to -65, "B" to -65))
        onWorker { getInventoryV2Dao(context).applySessionResults("s3", 1, "ORDER", "order-8") }

        val rows = master()
        assertEquals("order-8", rows.getValue("A").outId)
        // A's own threshold of -60 rejects its -65 read, while B keeps the threshold stock gave
        // it, which the same -65 read passes.
        assertNull(rows.getValue("B").outId)
    }
}
