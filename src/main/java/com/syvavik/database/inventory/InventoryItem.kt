/*
 * Room row for one tagged inventory item keyed by epc, with direction stored through
 * DirectionConverter.
 */
package com.syvavik.database.inventory

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "inventory")
data class InventoryItem(
        @PrimaryKey var epc: String,
        var rssi: Int,
        var count: Int,
        var created: Long,
        var location: String? = null,
        var direction: Direction = Direction.PENDING
) {
        @Ignore val epcChangesCounter: VariableChangeCounter = VariableChangeCounter()
        /**
         * Returns the first eight epc characters, or null for shorter epcs.
         */
        @Ignore fun getSku(): String? = if (epc.length >= 8) epc.substring(0, 8) else null
}
