/*
 * Returns all rows of the legacy inventory table from the given DAO, unchanged.
 */
package me.garrotor.app.inventory

import me.garrotor.database.dao.InventoryDao
import me.garrotor.database.entity.InventoryEntity

internal fun NewOrderFlowProcessor.loadLegacyInventory(inventoryDao: InventoryDao): List<InventoryEntity> =
    inventoryDao.getAll()
