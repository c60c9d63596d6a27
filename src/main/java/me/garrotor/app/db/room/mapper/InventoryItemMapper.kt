package me.garrotor.app.db.room.mapper

import me.garrotor.app.model.InventoryItem
import me.garrotor.database.entity.InventoryEntity

/**
 * Legacy inventory rows between the Room entity and the model the SQLite store keeps.
 */
object InventoryItemMapper {
    fun toModelList(entities: List<InventoryEntity>): List<InventoryItem> = entities.map {
        InventoryItem.builder().setEpc(it.epc).setRssi(it.rssi).setCount(it.count).setCreated(it.created)
            .setLocation(it.location).setDirection(it.direction).build()
    }

    fun toEntity(item: InventoryItem): InventoryEntity =
        InventoryEntity(item.epc.orEmpty(), item.rssi, item.count, item.created, item.location, item.direction)
}
