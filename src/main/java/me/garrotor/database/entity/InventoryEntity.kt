package me.garrotor.database.entity

/**
 * The sku property sits outside the constructor, so equals, hashCode and copy ignore it.
 */
data class InventoryEntity(
    val epc: String,
    val rssi: Int = 0,
    val count: Int = 0,
    val created: Long = 0,
    val location: String? = null,
    val direction: Int = 0
) {
    // SKU is the first 8 characters of the EPC
    val sku: String
        get() = if (epc.length >= 8) epc.take(8) else epc
}
