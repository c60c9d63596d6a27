/*
 * Holds how many inventory scans to run and how many hits are required to add an item, with
 * defaults 10 and 1. createSafe repairs bad input, while isValid only checks values.
 */
package me.garrotor.app.inventory

data class InventoryScanSettings(
    val inventoryScans: Int = DEFAULT_INVENTORY_SCANS,
    val requiredToAdd: Int = DEFAULT_REQUIRED_TO_ADD
) {
    /**
     * Requires 1 ≤ requiredToAdd ≤ inventoryScans, so (5, 6) is invalid.
     */
    fun isValid(): Boolean =
        inventoryScans > 0 &&
                requiredToAdd > 0 &&
                requiredToAdd <= inventoryScans

    companion object {
        const val PREF_KEY_INVENTORY_SCANS = "inventory_scan_settings_scans"
        const val PREF_KEY_REQUIRED_TO_ADD = "inventory_scan_settings_required_to_add"
        const val DEFAULT_INVENTORY_SCANS = 10
        const val DEFAULT_REQUIRED_TO_ADD = 1

        @JvmStatic
        fun default_(): InventoryScanSettings = InventoryScanSettings()

        @JvmStatic
        fun default(): InventoryScanSettings = default_()

        @JvmStatic
        fun createSafe(inventoryScans: Int?, requiredToAdd: Int?): InventoryScanSettings {
            // Null, zero or negative values become the defaults, and required is then capped at
            // scans. For example, (null, 20) gives (10, 10) and (3, -1) gives (3, 1).
            val scans = (inventoryScans ?: 0).let { if (it > 0) it else DEFAULT_INVENTORY_SCANS }
            return InventoryScanSettings(
                scans,
                (requiredToAdd ?: 0).let { if (it > 0) it else DEFAULT_REQUIRED_TO_ADD }
                    .coerceAtMost(scans))
        }
    }
}
