/*
 * Runs one app-wide processor that turns door events into timed scan sessions and applies each
 * session's tag readings to the V2 inventory. A door-close trigger launches an order or restock
 * flow on an IO scope. Each flow waits for the startup barrier, pauses, opens a new session,
 * starts the driver and suspends on scanDeferred until onScanCycleComplete has counted enough
 * cycles. recordEpcRead keeps the strongest RSSI per EPC, and each cycle's snapshot is stored
 * under the current session id. After an order or restock, a repeating between-scan loop takes
 * over until onDoorOpen stops everything through stopRequested and job cancellation; results go to
 * EventBus and are mirrored to the legacy inventory.
 */
package me.garrotor.app.inventory

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import me.garrotor.app.bean.peripheral.KitController
import me.garrotor.app.db.InventoryProcessor
import me.garrotor.app.db.room.mapper.InventoryItemMapper
import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.database.dao.InventoryV2Dao
import me.garrotor.database.dao.NewScanSessionV2Dao
import me.garrotor.database.entity.InventoryV2Entity
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class NewOrderFlowProcessor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: NewOrderFlowProcessor? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads from both constructing it. Only
         * the application context is kept, not the context passed in.
         */
        fun getInstance(context: Context): NewOrderFlowProcessor {
            return instance ?: synchronized(this) {
                instance ?: NewOrderFlowProcessor(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    // DAOs
    // Legacy inventory handler
    private val legacyInventoryDao: InventoryRepoWrapper by lazy { InventoryRepoWrapper(context) }

    // V2 inventory database
    private val inventoryV2Dao: InventoryV2Dao by lazy { getInventoryV2Dao(context) }
    private val scanSessionV2Dao: NewScanSessionV2Dao by lazy { getNewScanSessionV2Dao(context) }

    // State
    @Volatile
    private var state = NewOrderFlowState.IDLE
    /**
     * An empty id means no session has been set up yet, and onDoorOpen then skips marking an
     * interruption.
     */
    private var sessionId: String = ""
    /**
     * Passed as the reference for ORDER results; it stays set after the flow ends until the next
     * order door close.
     */
    private var currentOrderId: String? = null

    /**
     * Volatile because updateSettings swaps it from the caller's thread while flows read it on IO.
     * Without stored values the defaults are scanSamplesN 10, orderSamplesY 5, presenceThresholdX
     * 2, scanDurationA 5 and globalThreshold -75, using the same keys updateSettings writes.
     */
    @Volatile
    private var settings: NewOrderFlowSettings = NewOrderFlowSettings.getPreferences(context).let { preferences ->
        NewOrderFlowSettings(
            preferences.getInt("new_flow_settings_n", 10),
            preferences.getInt("new_flow_settings_y", 5),
            preferences.getInt("new_flow_settings_x", 2),
            preferences.getInt("new_flow_settings_a", 5),
            preferences.getInt("new_flow_settings_threshold", -75)
        ).also {
            Timber.i("NewOrderFlowSettings: Loaded from SharedPreferences: %s", it)
        }
    }
    /**
     * With SupervisorJob, a failing launched job does not cancel the scope or its other jobs.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Each trigger cancels the previous flow before launching its replacement here.
     */
    private var flowJob: Job? = null
    /**
     * Counts the cycles stored for the current session; setupNewSession resets it to 0.
     */
    private val scanCounter = AtomicInteger(0)
    /**
     * The running flow suspends on this. completeScanIfTargetReached completes it, and onDoorOpen
     * cancels it, which makes the await throw CancellationException.
     */
    private var scanDeferred: CompletableDeferred<Unit>? = null
    /**
     * Set by onDoorOpen and cleared by the door-close triggers; flows check it after each delay so
     * that none starts scanning while the door is open.
     */
    private val stopRequested = AtomicBoolean(false)

    // Startup barrier: flows wait until the startup bootstrap has finished
    private val readyDeferred = CompletableDeferred<Unit>()

    // In-memory tracking for the active session only
    // Stores: EPC -> Highest RSSI seen for that EPC during the CURRENT session
    private val epcReadings = ConcurrentHashMap<String, Int>()

    /**
     * Serialises setupNewSession, so clearing sessions and issuing a new id never interleave.
     */
    private val sessionMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * Per-EPC thresholds come from a JSON object of EPC to integer; a missing value gives an empty
     * map.
     */
    init {
        val thresholdsJson = NewOrderFlowSettings.getPreferences(context)
            .getString("new_flow_settings_epc_thresholds", null)
        val epcThresholds: Map<String, Int> = if (thresholdsJson == null) {
            emptyMap()
        } else {
            try {
                val jsonObject = JSONObject(thresholdsJson)
                val loaded = LinkedHashMap<String, Int>()
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val epc = keys.next()
                    // getInt throws for a value that is not an integer, and the catch below then
                    // drops the whole map rather than keeping the entries read so far.
                    loaded[epc] = jsonObject.getInt(epc)
                }
                Timber.i("NewOrderFlowSettings: Loaded %d per-EPC thresholds from SharedPreferences", loaded.size)
                loaded
            } catch (e: Exception) {
                Timber.e(e, "NewOrderFlowSettings: Failed to load per-EPC thresholds")
                emptyMap()
            }
        }
        // Thresholds are applied before the bootstrap, both in one background job.
        scope.launch {
            try {
                for ((epc, threshold) in epcThresholds) {
                    inventoryV2Dao.updateThreshold(epc, threshold)
                }
                bootstrapFromLegacy()
            } catch (e: Exception) {
                Timber.e(e, "NewOrderFlowProcessor: Startup bootstrap failed")
            } finally {
                // Completing in finally releases waiting flows even when the bootstrap throws, so
                // they never wait forever.
                readyDeferred.complete(Unit)
            }
        }
    }

    // --- Settings Persistence ---

    /**
     * Update settings and persist to SharedPreferences
     */
    fun updateSettings(newSettings: NewOrderFlowSettings) {
        // Assigned first so the next pass of a flow reads the new values; apply() writes the
        // preferences asynchronously. Per-EPC thresholds are not touched here.
        settings = newSettings
        NewOrderFlowSettings.getPreferences(context).edit()
            .putInt("new_flow_settings_n", newSettings.scanSamplesN)
            .putInt("new_flow_settings_y", newSettings.orderSamplesY)
            .putInt("new_flow_settings_x", newSettings.presenceThresholdX)
            .putInt("new_flow_settings_a", newSettings.scanDurationA)
            .putInt("new_flow_settings_threshold", newSettings.globalThreshold)
            .apply()
        Timber.d("NewOrderFlowSettings: Saved to SharedPreferences: %s", newSettings)

        Timber.i("NewOrderFlowProcessor: Settings updated and persisted: %s", newSettings)
    }

    // =================================================================
    //region UI Triggers & State Control
    // =================================================================

    fun exportDatabase(email: String) {
        // Fire-and-forget on the IO scope; the caller gets no result or error.
        scope.launch {
            legacyInventoryDao.exportV2Database(email)
        }
    }

    fun exportLegacyDatabase(recipient: String) {
        scope.launch {
            legacyInventoryDao.exportLegacyDatabase(recipient)
        }
    }

    @Synchronized
    fun onDoorOpen() {
        // Set before anything else so a flow that wakes from its delay sees the stop and returns.
        stopRequested.set(true)
        Timber.i("NewOrderFlowProcessor: Door Opened. Stopping all scanning.")

        val driver = KitController.getInstance(context).zenmeLioDriver
        driver?.stopScan()

        // Offload DB work
        val sId = sessionId
        // IDLE makes onScanCycleComplete drop results and recordEpcRead ignore reads.
        state = NewOrderFlowState.IDLE

        flowJob?.cancel()
        // Cancelling the deferred wakes the awaiting flow with CancellationException, which its
        // catch turns into a return.
        scanDeferred?.cancel()

        scope.launch {
            if (sId.isNotEmpty()) {
                scanSessionV2Dao.markSessionInterrupted(sId)
            }
        }
    }

    @Synchronized
    fun onOrderDoorClosed(orderId: String) {
        // Cleared so the new flow's stop checks pass after its wait.
        stopRequested.set(false)
        currentOrderId = orderId
        Timber.i("NewOrderFlowProcessor: Order Door Closed. Initiating Order Flow for %s.", orderId)
        flowJob?.cancel()
        flowJob = scope.launch {
            processOrderFlow()
        }
    }

    @Synchronized
    fun onRestockDoorClosed(restockId: String) {
        stopRequested.set(false)
        Timber.i("NewOrderFlowProcessor: Restock Door Closed. Initiating Restock Flow for %s.", restockId)
        flowJob?.cancel()
        flowJob = scope.launch {
            processRestockFlow(restockId)
        }
    }

    /**
     * Called once per driver cycle; the readings map is copied and cleared so the next cycle
     * starts fresh.
     */
    fun onScanCycleComplete() {
        if (state == NewOrderFlowState.IDLE) return // Ignore results if door is open

        // Snapshot and clear current data
        val currentData = epcReadings.toMap()
        epcReadings.clear()
        val sId = sessionId
        // The target is chosen from the state at cycle end. For example, in ORDER_SCAN with
        // orderSamplesY 5, the fifth stored cycle completes the wait.
        val currentState = state

        scope.launch {
            scanSessionV2Dao.insertCycle(sId, currentData)
            // Incremented only after the insert, so the wait ends after the last required cycle is
            // stored.
            val count = scanCounter.incrementAndGet()
            completeScanIfTargetReached(count, currentState)
        }
    }

    fun recordEpcRead(rssi: Int, epc: String) {
        // Reads are recorded only when the state is none of IDLE and the three wait states. The
        // first read stores its RSSI, and later reads keep the maximum: -70 then -60 then -80
        // leaves -60.
        if (state != NewOrderFlowState.IDLE &&
            state != NewOrderFlowState.ORDER_WAIT &&
            state != NewOrderFlowState.RESTOCK_WAIT &&
            state != NewOrderFlowState.BETWEEN_WAIT
        ) {
            epcReadings.compute(epc) { _, currentMax ->
                maxOf(currentMax ?: rssi, rssi)
            }
        }
    }

    /**
     * Save EPC-specific thresholds as a JSON Map.
     */
    @Throws(JSONException::class)
    fun setEpcThresholds(thresholds: LinkedHashMap<String, Int>) {
        // The stored JSON is replaced wholesale, so EPCs left out of this call are not re-applied
        // by init at the next start.
        val jsonObject = JSONObject()
        for ((epc, threshold) in thresholds) {
            jsonObject.put(epc, threshold)
        }
        NewOrderFlowSettings.getPreferences(context).edit()
            .putString("new_flow_settings_epc_thresholds", jsonObject.toString())
            .apply()
        Timber.d("NewOrderFlowSettings: Saved %d per-EPC thresholds to SharedPreferences", thresholds.size)

        // Apply thresholds to the V2 inventory
        scope.launch {
            for ((epc, threshold) in thresholds) {
                inventoryV2Dao.updateThreshold(epc, threshold)
            }
        }
    }

    @Synchronized
    fun startBetweenScan() {
        // Keeps the between loop from restarting while the door is open; order and restock flows
        // also call this when they finish.
        if (stopRequested.get()) return
        Timber.i("NewOrderFlowProcessor: Starting Between Scanning Flow.")
        // When called at the end of an order or restock flow, the job cancelled here is that
        // calling flow, which has no work left after this call.
        flowJob?.cancel()
        flowJob = scope.launch {
            processBetweenFlow()
        }
    }

    // --- Scan Flows ---

    /** Completes the current scan wait once the flow's required number of scan cycles is reached. */
    private fun completeScanIfTargetReached(scanCount: Int, flowState: NewOrderFlowState) {
        // Any other state maps to Int.MAX_VALUE, so a cycle finishing outside a scan state never
        // ends a wait.
        val target = when (flowState) {
            NewOrderFlowState.ORDER_SCAN -> settings.orderSamplesY
            NewOrderFlowState.RESTOCK_SCAN -> settings.scanSamplesN
            NewOrderFlowState.BETWEEN_SCAN -> settings.scanSamplesN
            else -> Int.MAX_VALUE
        }
        // Uses >= so that extra cycles past the target only complete an already completed
        // deferred, which has no effect.
        if (scanCount >= target) {
            scanDeferred?.complete(Unit)
        }
    }

    private fun postInventoryUpdateCompleted(count: Int) {
        EventBus.getDefault().post(InventoryProcessor.InventoryUpdateCompletedEvent(count.toLong()))
    }

    private suspend fun processBetweenFlow() {
        readyDeferred.await()
        val driver = KitController.getInstance(context).zenmeLioDriver
        // Each pass idles for scanDurationA seconds (5 gives 5000 ms), opens a session, scans
        // scanSamplesN cycles and applies them, then repeats until a stop or cancellation.
        while (true) {
            if (stopRequested.get()) return
            state = NewOrderFlowState.BETWEEN_WAIT
            // Stops the driver so it idles between passes.
            driver?.stopScan()
            delay(settings.scanDurationA * 1000L)
            if (stopRequested.get()) return
            setupNewSession()
            // Read for each pass, so a settings change applies from the next pass.
            val scanCount = settings.scanSamplesN

            state = NewOrderFlowState.BETWEEN_SCAN
            Timber.d("NewOrderFlowProcessor: Starting N ($scanCount) scans for BTW.")
            scanDeferred = CompletableDeferred()
            driver?.startScan()
            try {
                scanDeferred?.await()
                driver?.stopScan()
                compareAndProcessBetween(scanCount)
            } catch (e: CancellationException) {
                Timber.d("NewOrderFlowProcessor: Between scan cancelled.")
                return
            }
        }
    }

    private suspend fun processOrderFlow() {
        readyDeferred.await()
        val driver = KitController.getInstance(context).zenmeLioDriver
        driver?.stopScan()
        state = NewOrderFlowState.ORDER_WAIT
        // With presenceThresholdX 2 the driver stays stopped for 2000 ms before scanning.
        delay(settings.presenceThresholdX * 1000L)
        if (stopRequested.get()) return

        // Read before the session starts so the count logged and applied matches the target this
        // pass uses.
        val scanCount = settings.orderSamplesY
        setupNewSession()
        state = NewOrderFlowState.ORDER_SCAN
        Timber.i("NewOrderFlowProcessor: Starting Y ($scanCount) scans for ORG.")
        scanDeferred = CompletableDeferred()
        driver?.startScan()
        try {
            scanDeferred?.await()
            driver?.stopScan()
            compareAndProcessOrder(scanCount)
            // After the order result is applied, control passes to the between loop.
            startBetweenScan()
        } catch (e: CancellationException) {
            Timber.i("NewOrderFlowProcessor: Order scan cancelled.")
        }
    }

    private suspend fun processRestockFlow(restockId: String) {
        readyDeferred.await()
        val driver = KitController.getInstance(context).zenmeLioDriver
        driver?.stopScan()
        state = NewOrderFlowState.RESTOCK_WAIT
        delay(settings.presenceThresholdX * 1000L)
        if (stopRequested.get()) return

        // Restock uses scanSamplesN, as completeScanIfTargetReached does for RESTOCK_SCAN.
        val scanCount = settings.scanSamplesN
        setupNewSession()
        state = NewOrderFlowState.RESTOCK_SCAN
        Timber.i("NewOrderFlowProcessor: Starting N ($scanCount) scans for RST.")
        scanDeferred = CompletableDeferred()
        driver?.startScan()
        try {
            scanDeferred?.await()
            driver?.stopScan()
            compareAndProcessRestock(scanCount, restockId)
            startBetweenScan()
        } catch (e: CancellationException) {
            Timber.i("NewOrderFlowProcessor: Restock scan cancelled.")
        }
    }

    private suspend fun compareAndProcessBetween(scanCount: Int) = withContext(Dispatchers.IO) {
        // Uses the sessionId set by setupNewSession for this pass, tagged BETWEEN with no
        // reference id.
        val updatedCount = inventoryV2Dao.applySessionResults(sessionId, scanCount, "BETWEEN", null)
        postInventoryUpdateCompleted(updatedCount)
        syncActiveMasterToLegacy()
    }

    private suspend fun compareAndProcessOrder(scanCount: Int) = withContext(Dispatchers.IO) {
        val updatedCount = inventoryV2Dao.applySessionResults(sessionId, scanCount, "ORDER", currentOrderId)
        postInventoryUpdateCompleted(updatedCount)
        syncActiveMasterToLegacy()
    }

    private suspend fun compareAndProcessRestock(scanCount: Int, restockId: String) = withContext(Dispatchers.IO) {
        // Only restock passes globalThreshold to applySessionResults.
        val updatedCount = inventoryV2Dao.applySessionResults(sessionId, scanCount, "RESTOCK", restockId, settings.globalThreshold)
        postInventoryUpdateCompleted(updatedCount)
        syncActiveMasterToLegacy()
    }

    // --- Bootstrap & Sync Helpers ---

    /**
     * Copies the legacy inventory into V2 when V2 is empty, then syncs the legacy UI table.
     */
    private suspend fun bootstrapFromLegacy() {
        // Loads the whole V2 table just to test whether it is empty.
        val v2Count = inventoryV2Dao.getAll().size
        Timber.i("NewOrderFlowProcessor: bootstrapFromLegacy check. V2 count: %d", v2Count)
        // Legacy rows are copied only when V2 has no rows; either way the legacy table is
        // refreshed from V2.
        if (v2Count == 0) {
            val legacyItems = InventoryItemMapper.toModelList(
                InventoryRepoWrapper.getInstance(context).repository.localSource.inventoryDao.getAll()
            )
            Timber.i("NewOrderFlowProcessor: Found %d items in legacy inventory table", legacyItems.size)
            if (legacyItems.isEmpty()) {
                Timber.w("NewOrderFlowProcessor: Legacy table is also empty. Nothing to bootstrap.")
                return
            }
            Timber.i("NewOrderFlowProcessor: Bootstrapping %d items from legacy table to V2.", legacyItems.size)
            val now = System.currentTimeMillis()
            // Each legacy item starts with its RSSI in both RSSI fields and falls back to the
            // current time when it has no creation time. An item without an EPC throws here,
            // before insertAll, and the catch in init then stops the whole bootstrap.
            val entities = legacyItems.map { item ->
                InventoryV2Entity(
                    item.epc!!,
                    item.rssi,
                    item.rssi,
                    if (item.created > 0L) item.created else now,
                    1,
                    1,
                    settings.globalThreshold,
                    "BOOTSTRAP",
                    null
                )
            }
            inventoryV2Dao.insertAll(entities)
            Timber.i("NewOrderFlowProcessor: Bootstrap to V2 complete. Ensuring Legacy UI is filled.")
            syncActiveMasterToLegacy()
        } else {
            Timber.i("NewOrderFlowProcessor: V2 already has data. Syncing Legacy UI.")
            syncActiveMasterToLegacy()
        }
    }

    /**
     * deleteAll removes every stored session first, so only the new session's cycles remain. The
     * id has the form sess_<millis>_ followed by the first six characters of a random UUID.
     */
    private suspend fun setupNewSession() = sessionMutex.withLock {
        scanSessionV2Dao.deleteAll()

        val ts = System.currentTimeMillis()
        sessionId = "sess_${ts}_${java.util.UUID.randomUUID().toString().take(6)}"
        // Resetting the counter and the readings keeps leftovers from an earlier pass from
        // counting toward the new target.
        scanCounter.set(0)
        epcReadings.clear()
    }

    private suspend fun syncActiveMasterToLegacy() {
        withContext(Dispatchers.IO) {
            // The full V2 table is passed on every sync, after every pass.
            legacyInventoryDao.syncFromV2(inventoryV2Dao.getAll())
        }
    }

}
