/*
 * Holds one exported scan session as a record that Gson can serialize, with JSON keys taken from
 * the SerializedName annotations. The companion factory stamps the export time and derives both
 * counts from the item list.
 */
package me.garrotor.app.inventory

import com.google.gson.annotations.SerializedName

/**
 * Data class for exporting scan session data.
 */
data class ScanSessionExportData(
    @SerializedName("kiosk_id")
    val kioskId: Int,

    @SerializedName("timestamp")
    val timestamp: Long,

    @SerializedName("session_id")
    val sessionId: String,

    @SerializedName("inventory_scans")
    val inventoryScans: Int,

    @SerializedName("required_to_add")
    val requiredToAdd: Int,

    @SerializedName("email")
    val email: String?,

    @SerializedName("total_items_found")
    val totalItemsFound: Int,

    @SerializedName("items_meeting_threshold")
    val itemsMeetingThreshold: Int,

    @SerializedName("items")
    val items: List<ScanSessionItemData>
) {
    /**
     * The primary constructor accepts any counts, but create computes them from items, so the
     * counts always match the list.
     */
    companion object {
        @JvmStatic
        fun create(
            kioskId: Int,
            sessionId: String,
            inventoryScans: Int,
            requiredToAdd: Int,
            email: String?,
            items: List<ScanSessionItemData>
        ): ScanSessionExportData {
            // The timestamp is in whole seconds. If requiredToAdd is 2 and the items were found 1,
            // 2 and 5 times, the counts are 3 total and 2 meeting the threshold.
            return ScanSessionExportData(
                kioskId = kioskId,
                timestamp = System.currentTimeMillis() / 1000, // Unix timestamp
                sessionId = sessionId,
                inventoryScans = inventoryScans,
                requiredToAdd = requiredToAdd,
                email = email,
                totalItemsFound = items.size,
                itemsMeetingThreshold = items.count { it.timesFound >= requiredToAdd },
                items = items
            )
        }
    }
}
