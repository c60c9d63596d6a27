/*
 * Checks how InventoryDAO marks items taken during an order. After resetItemsDirection, the items
 * scanned again are updated, and markToRemovePendingItems gives the remaining items the order id
 * as their location and direction -1.
 */
package me.garrotor.app.bean.dao

import androidx.test.core.app.ApplicationProvider
import me.garrotor.app.model.InventoryItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InventoryDAOTest {

    /**
     * Builds a scan record in which only epc and direction vary between calls.
     */
    private fun item(epc: String, direction: Int) = InventoryItem.builder()
        .setEpc(epc).setRssi(-50).setCreated(1000).setLocation("12").setDirection(direction).build()

    @Test
    fun itemsNotSeenAgainAfterTheResetAreMarkedOutForTheOrder() {
        val dao = InventoryDAO_.getInstance_(ApplicationProvider.getApplicationContext())
        dao.insert(item("E2000001AAAA", 1))
        dao.insert(item("E2000002BBBB", 1))

        // Only E2000001AAAA is seen again after the reset, so E2000002BBBB alone is marked for
        // order-7 with direction -1, and the first item keeps direction 1.
        dao.resetItemsDirection()
        dao.update(item("E2000001AAAA", 1))
        dao.markToRemovePendingItems("order-7")

        val taken = dao.getInventoryItemsForLocation("order-7")
        assertEquals(listOf("E2000002BBBB"), taken.map { it.epc })
        assertEquals(-1, taken.single().direction)
        assertEquals(listOf("E2000001AAAA"), dao.getInventoryItemsForDirection(1).map { it.epc })
    }
}
