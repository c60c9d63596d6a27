package me.garrotor.app.inventory

/**
 * Result of a completed scan session
 */
data class ScanSessionResult(
    val newItems: List<String>,
    val removedItems: List<String>,
    val unchanged: List<String>,
    val sessionId: String,
    val totalScans: Int
) {
    /**
     * Check if any changes were detected
     */
    val hasChanges: Boolean
        get() = newItems.isNotEmpty() || removedItems.isNotEmpty()

    /**
     * Get total valid items after session
     */
    fun getTotalValidItems(): Int = newItems.size + unchanged.size

    /**
     * Get summary string
     */
    fun toSummary(): String {
        // Only list sizes are logged, not the item strings, so the summary stays short however
        // many items a session holds.
        return "ScanSessionResult(sessionId=$sessionId, scans=$totalScans, new=${newItems.size}, removed=${removedItems.size}, unchanged=${unchanged.size})"
    }

    companion object {
        /**
         * Create empty result
         */
        @JvmStatic
        fun empty(): ScanSessionResult {
            // For this result hasChanges is false and getTotalValidItems() returns 0.
            return ScanSessionResult(
                newItems = emptyList(),
                removedItems = emptyList(),
                unchanged = emptyList(),
                sessionId = "",
                totalScans = 0
            )
        }
    }
}
