/*
 * Holds one tag's read statistics for a scan session payload, with JSON keys fixed by the Gson
 * annotations, and builds it from a stored inventory entity through the companion factory, which
 * also judges whether the tag was read often enough.
 */
package me.garrotor.app.inventory

import com.google.gson.annotations.SerializedName
import me.garrotor.database.entity.ScanSessionInventoryEntity

/**
 * Individual item data within scan session payload
 */
data class ScanSessionItemData(
    @SerializedName("epc")
    val epc: String,

    @SerializedName("times_found")
    val timesFound: Int,

    @SerializedName("max_rssi")
    val maxRssi: Int,

    @SerializedName("last_rssi")
    val lastRssi: Int,

    @SerializedName("first_seen")
    val firstSeen: Long,

    @SerializedName("last_seen")
    val lastSeen: Long,

    @SerializedName("meets_threshold")
    val meetsThreshold: Boolean
) {
    companion object {
        /**
         * Convert entity to session data
         */
        @JvmStatic
        fun fromEntity(entity: ScanSessionInventoryEntity, requiredToAdd: Int): ScanSessionItemData {
            // meetsThreshold is the only derived field. With requiredToAdd = 3, an entity found 3
            // times gives true and one found 2 times gives false. The other fields are copied
            // straight from the entity.
            return ScanSessionItemData(
                epc = entity.epc,
                timesFound = entity.timesFound,
                maxRssi = entity.maxRssi,
                lastRssi = entity.lastRssi,
                firstSeen = entity.firstSeen,
                lastSeen = entity.lastSeen,
                meetsThreshold = entity.timesFound >= requiredToAdd
            )
        }
    }
}
