package me.garrotor.app.inventory

import android.content.Context
import android.content.SharedPreferences
import me.garrotor.database.PantryDatabase
import me.garrotor.database.dao.ScanSessionInventoryDao
import me.garrotor.database.entity.ScanSessionInventoryEntity
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Processor for the new configurable inventory scan settings system.
 * Manages scan sessions, validates items against thresholds, and handles persistence.
 */
class NewInventoryProcessor private constructor(private val context: Context) {

    /**
     * Shared by every caller through getInstance, so session state and the database handles exist
     * once per process.
     */
    companion object {
        private const val IS_LOGGING_ENABLED = false
        private const val PREFS_NAME = "new_inventory_scan_settings"

        @Volatile
        private var instance: NewInventoryProcessor? = null

        @JvmStatic
        fun getInstance(context: Context): NewInventoryProcessor {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second null check inside the lock stops two racing threads from each
            // building one.
            return instance ?: synchronized(this) {
                // Holds the application context rather than the caller's, so a short-lived
                // Activity is never kept alive by this singleton.
                instance ?: NewInventoryProcessor(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    private val database: PantryDatabase by lazy { PantryDatabase.getInstance(context) }
    private val scanSessionDao: ScanSessionInventoryDao by lazy { database.scanSessionInventoryDao() }
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // Current session state
    private var currentSessionId: String = ""
    private val currentScanCycle = AtomicInteger(0)
    private val isSessionActive = AtomicBoolean(false)
    private var sessionSettings: InventoryScanSettings = InventoryScanSettings.default()

    // Listener for session events
    private var onSessionCompleteListener: OnSessionCompleteListener? = null

    /**
     * Get current inventory scan settings.
     */
    fun getSettings(): InventoryScanSettings {
        // Falls back to 10 scans and 1 required when nothing is stored, including after
        // clearSettings.
        val scans = prefs.getInt("inventory_scan_settings_scans", 10)
        val required = prefs.getInt("inventory_scan_settings_required_to_add", 1)
        return InventoryScanSettings.createSafe(scans, required)
    }

    /**
     * Save inventory scan settings.
     */
    fun saveSettings(settings: InventoryScanSettings) {
        // Invalid settings are dropped with only a warning, so the values stored earlier stay in
        // effect.
        if (!settings.isValid()) {
            Timber.w("Invalid inventory scan settings: %s", settings)
            return
        }

        prefs.edit()
            .putInt("inventory_scan_settings_scans", settings.inventoryScans)
            .putInt("inventory_scan_settings_required_to_add", settings.requiredToAdd)
            .apply()

        Timber.i("Saved inventory scan settings: scans=%d, required=%d",
            settings.inventoryScans, settings.requiredToAdd)
    }

    /**
     * Clear all settings back to defaults.
     */
    fun clearSettings() {
        // Wipes the whole preferences file, so both keys return to their defaults on the next
        // getSettings.
        prefs.edit().clear().apply()
        Timber.i("Cleared inventory scan settings")
    }

    /**
     * Start a new scan session with the given settings.
     * @param settings Settings to use for this session
     * @return Session ID or null if session is already active
     */
    @Synchronized
    fun startSession(settings: InventoryScanSettings? = null): String? {
        // Only one session at a time; a second call returns null and leaves the running session
        // untouched.
        if (isSessionActive.get()) {
            Timber.w("Cannot start new session - session already active: %s", currentSessionId)
            return null
        }

        // Generate new session ID
        currentSessionId = generateSessionId()
        // A null argument means the stored settings, read once here and fixed for the whole
        // session.
        sessionSettings = settings ?: getSettings()

        // Clear any existing data for this session
        scanSessionDao.clearSession(currentSessionId)

        // Reset counters
        currentScanCycle.set(0)
        // Set after the new id, settings and counter are written, so a thread that sees the
        // session active also sees those values.
        isSessionActive.set(true)

        if (IS_LOGGING_ENABLED) {
            Timber.i("Started new scan session: %s (scans=%d, required=%d)",
                currentSessionId, sessionSettings.inventoryScans, sessionSettings.requiredToAdd)
        }

        return currentSessionId
    }

    /**
     * Record an RFID reading during inventory scanning.
     */
    @Synchronized
    fun recordReading(epc: String, rssi: Int, rssiThreshold: Int) {
        // Synchronized, so a reading from another thread waits while a session starts or ends.
        if (!isSessionActive.get()) {
            // Silently ignore when no active session
            return
        }

        // Apply RSSI filter
        if (rssi < rssiThreshold) {
            // Ignore reading - below RSSI threshold
            return
        }

        val now = System.currentTimeMillis()
        // A row left by an earlier session is not found here, so the insert below replaces it
        // with one for the current session.
        val existing = scanSessionDao.getByEpcAndSession(epc, currentSessionId)

        if (existing != null) {
            // Update existing entry
            scanSessionDao.incrementCountAndUpdateRssi(epc, rssi, now)
        } else {
            // Create new entry
            val newItem = ScanSessionInventoryEntity(
                epc = epc,
                timesFound = 1,
                maxRssi = rssi,
                lastRssi = rssi,
                firstSeen = now,
                lastSeen = now,
                sessionId = currentSessionId
            )
            // A first sighting starts at count 1, so requiredToAdd = 1 accepts any tag seen once
            // at or above the RSSI threshold.
            scanSessionDao.insert(newItem)
        }
    }

    /**
     * Record multiple readings at once.
     */
    fun recordReadings(readings: Map<String, Int>, rssiThreshold: Int) {
        // Map keys are unique, so each EPC adds at most one to its count per call.
        if (!isSessionActive.get() || readings.isEmpty()) return

        for ((epc, rssi) in readings) {
            recordReading(epc, rssi, rssiThreshold)
        }
    }

    /**
     * Mark the completion of a full scan cycle.
     * @return true if session is now complete (all scans done)
     */
    @Synchronized
    fun onScanCycleComplete(): Boolean {
        if (!isSessionActive.get()) {
            return false
        }

        // Keeps counting past the target: with inventoryScans = 10, the 10th and every later call
        // return true. The session is not ended here.
        val newCycle = currentScanCycle.incrementAndGet()

        if (IS_LOGGING_ENABLED) {
            Timber.d("Scan cycle %d/%d complete for session %s",
                newCycle, sessionSettings.inventoryScans, currentSessionId)
        }

        // Check if session is complete
        return newCycle >= sessionSettings.inventoryScans
    }

    /**
     * Get the number of completed scan cycles.
     */
    fun getCurrentScanCycle(): Int = currentScanCycle.get()

    /**
     * Check if the current session has completed all required scans.
     */
    fun isSessionComplete(): Boolean {
        return isSessionActive.get() && currentScanCycle.get() >= sessionSettings.inventoryScans
    }

    /**
     * Get items that meet the "required to add" threshold.
     * Call this after session is complete, or mid-session to see progress.
     */
    fun getValidItems(): List<String> {
        // Outside a session this is empty even if rows remain in the database.
        if (!isSessionActive.get()) {
            return emptyList()
        }

        return scanSessionDao.getEpcsWithMinCount(currentSessionId, sessionSettings.requiredToAdd)
    }

    /**
     * Get all items detected in this session (regardless of threshold).
     */
    fun getAllSessionItems(): List<ScanSessionInventoryEntity> {
        // Uses the id rather than the active flag; endSession clears both, so the two checks
        // agree.
        if (currentSessionId.isEmpty()) {
            return emptyList()
        }

        return scanSessionDao.getAllForSession(currentSessionId)
    }

    /**
     * Get session statistics.
     */
    fun getSessionStats(): ScanSessionInventoryDao.SessionStats? {
        if (currentSessionId.isEmpty()) {
            return null
        }

        return scanSessionDao.getSessionStats(currentSessionId)
    }

    /**
     * Process the completed scan session and determine new items to add.
     * Compares valid items against current inventory.
     *
     * @param currentInventory List of EPCs currently in the main inventory
     * @return ScanSessionResult containing new items and session info
     */
    fun processSession(currentInventory: List<String>): ScanSessionResult {
        // Does not end the session; endSession must still be called to drop its rows.
        if (!isSessionActive.get()) {
            Timber.w("Cannot process session - no active session")
            return ScanSessionResult.empty()
        }

        // Get valid items from this session
        val validEpcs = getValidItems().toHashSet()

        // Convert current inventory to set for O(1) lookup
        val currentEpcs = currentInventory.toHashSet()

        if (IS_LOGGING_ENABLED) {
            Timber.d("Processing session %s: Found %d valid items, Current DB has %d items",
                currentSessionId, validEpcs.size, currentEpcs.size)
        }

        // Find items that are valid but NOT in current inventory (new items to add)
        val newItems = validEpcs.filter { it !in currentEpcs }

        // Find items in current inventory but NOT in valid items (potentially missing)
        val removedItems = currentEpcs.filter { it !in validEpcs }

        // Items that match exactly (unchanged)
        val unchangedItems = validEpcs.filter { it in currentEpcs }

        // Example: valid {A, B}, inventory {B, C} gives new [A], removed [C], unchanged [B].
        // totalScans is the number of cycles done so far and can be below inventoryScans if called
        // early.
        return ScanSessionResult(
            newItems = newItems,
            removedItems = removedItems,
            unchanged = unchangedItems,
            sessionId = currentSessionId,
            totalScans = currentScanCycle.get()
        )
    }

    /**
     * End the current session and cleanup.
     */
    @Synchronized
    fun endSession() {
        if (!isSessionActive.get()) {
            return
        }

        if (IS_LOGGING_ENABLED) {
            Timber.i("Ending scan session: %s (completed %d cycles)",
                currentSessionId, currentScanCycle.get())
        }

        // Clear session data for cleanup
        scanSessionDao.clearSession(currentSessionId)

        // Reset state
        currentSessionId = ""
        currentScanCycle.set(0)
        isSessionActive.set(false)
        // Resets to the built-in defaults, not the stored settings; startSession reads those
        // again.
        sessionSettings = InventoryScanSettings.default()
    }

    /**
     * Check if a session is currently active.
     */
    fun isActive(): Boolean = isSessionActive.get()

    /**
     * Get the current session ID.
     */
    fun getCurrentSessionId(): String = currentSessionId

    /**
     * Get the current session settings.
     */
    fun getSessionSettings(): InventoryScanSettings = sessionSettings

    /**
     * Set listener for session completion events.
     */
    fun setOnSessionCompleteListener(listener: OnSessionCompleteListener?) {
        this.onSessionCompleteListener = listener
    }

    /**
     * Clean up all session data.
     */
    fun clearAllSessions() {
        scanSessionDao.clearAll()
        // Wipes rows for every session first; if no session is active, endSession returns at once
        // and the in-memory state stays as it is.
        endSession()
        Timber.i("Cleared all scan session data")
    }

    private fun generateSessionId(): String {
        // Timestamp plus the first 8 hex characters of a random UUID, so two sessions started in
        // the same millisecond still get different ids.
        return "session_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(8)}"
    }

    /**
     * Interface for session completion callbacks.
     */
    interface OnSessionCompleteListener {
        /**
         * Called when a scan session completes with the validated items.
         */
        fun onSessionComplete(sessionId: String, validItems: List<String>)
    }
}
