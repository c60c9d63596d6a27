/*
 * Passes inventory reads and writes through to InventoryDAO, running writes in the background and
 * making reads wait for their result. Each write starts a coroutine in its own new CoroutineScope
 * on Dispatchers.IO and returns at once. The caller gets no completion signal and no exception
 * from it. Successive writes have no guaranteed order, so a read made right after a write may not
 * see it. Reads use runBlocking, which holds the calling thread until the DAO returns, whether the
 * query runs on IO or Default.
 */
package com.syvavik.database.inventory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class InventoryRepository(private val inventoryDAO: InventoryDAO) {
    fun insert(item: InventoryItem) {
        // The scope is created fresh and never kept, so nothing can cancel or await this insert.
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.insert(item)
        }
    }

    fun update(item: InventoryItem) {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.update(item)
        }
    }

    fun resetItemsDirection() {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.resetItemsDirection()
        }
    }

    fun markToRemovePendingItems(orderId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.markToRemovePendingItems(orderId)
        }
    }

    fun updateKioskId(oldKioskId: Int, newKioskId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.updateKioskId(oldKioskId, newKioskId)
        }
    }

    fun remove(epc: String, location: String) {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.remove(epc, location)
        }
    }

    fun remove(epc: String) {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.remove(epc)
        }
    }

    /**
     * runBlocking suspends the caller's thread for the whole query, so calling this from a UI
     * thread stalls it.
     */
    fun getInventoryItemByEpc(epc: String): InventoryItem? = runBlocking(Dispatchers.Default) {
        inventoryDAO.getInventoryItemByEpc(epc)
    }

    fun getInventoryItemsForLocation(location: String): List<InventoryItem> = runBlocking(Dispatchers.IO) {
        inventoryDAO.getInventoryItemsForLocation(location)
    }

    fun getInventoryItemsForDirection(direction: Int): List<InventoryItem> = runBlocking(Dispatchers.Default) {
        inventoryDAO.getInventoryItemsForDirection(direction)
    }

    fun getAllInventoryItems(): List<InventoryItem> = runBlocking(Dispatchers.Default) {
        inventoryDAO.getAllInventoryItems()
    }

    fun clearInventory() {
        CoroutineScope(Dispatchers.IO).launch {
            inventoryDAO.clearInventory()
        }
    }
}
