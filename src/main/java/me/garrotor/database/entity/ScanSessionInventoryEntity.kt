/*
 * Holds one EPC's scan statistics within a session, and derives a SKU from the EPC the same way as
 * InventoryEntity.
 */
package me.garrotor.database.entity

data class ScanSessionInventoryEntity(
    val epc: String,
    val timesFound: Int = 0,
    val maxRssi: Int = -999,
    val lastRssi: Int = -999,
    val firstSeen: Long = 0,
    val lastSeen: Long = 0,
    val sessionId: String = ""
) {
    /**
     * Takes the first 8 characters, so "ABCDEFGH12" gives "ABCDEFGH", while shorter or empty EPCs
     * are returned unchanged.
     */
    val sku: String
        get() = if (epc.length >= 8) epc.take(8) else epc
}
