/*
 * Backs a technician screen with one CommandUiState flow. At construction it fills that state from
 * hardware capabilities, stored settings and the server URL. After that, the inventory text
 * follows the products stream and door lock or unlock broadcasts. The screen must call onResume
 * and onPause so the broadcast receiver is added and removed in step, and must pass the bound
 * service through setPantryService before SIM toggling can reach the modem. Volume and URL edits
 * change state first and are stored only by the finish or save call.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.brileno.kioskapi.preferences.KioskConfiguration

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import me.garrotor.app.R
import me.garrotor.app.bean.BroadcastHelper
import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.bean.bl.TemperatureBL
import me.garrotor.app.bean.bl.products.ProductsBL
import me.garrotor.app.bean.peripheral.KitController
import me.garrotor.app.model.KioskProduct
import me.garrotor.app.model.SensorType
import me.garrotor.app.bean.network.api.ApiManager
import me.garrotor.app.peripheral.PepwaveModemManager
import me.garrotor.app.service.PantryService
import me.garrotor.app.ui.activity.NetworkFactoryReset
import me.garrotor.app.util.PantryUtils

import timber.log.Timber

class CommandViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Read from the application on each access, so this ViewModel keeps no Activity context.
     */
    private val context: Context get() = getApplication()

    /**
     * Fetched on first use; initializeState and observeProducts touch kitController, apiManager,
     * kioskConfiguration, kioskInfo and productsBL during construction, so only temperatureBL and
     * broadcastHelper wait for later calls.
     */
    private val productsBL: ProductsBL by lazy { ProductsBL.getInstance(context) }
    private val temperatureBL: TemperatureBL by lazy { TemperatureBL.getInstance() }
    private val kitController: KitController by lazy { KitController.getInstance(context) }
    private val apiManager: ApiManager by lazy { ApiManager.getInstance(getApplication()) }
    private val broadcastHelper: BroadcastHelper by lazy { BroadcastHelper.getInstance(context) }
    private val kioskInfo by lazy { KioskInfo.getInstance(context) }
    private val kioskConfiguration by lazy { KioskConfiguration(context) }

    // --- STATE ---
    private val _uiState = MutableStateFlow(CommandUiState())
    /**
     * Read-only view for the UI; every change goes through _uiState.update, which copies
     * atomically so parallel updates keep each other's fields.
     */
    val uiState: StateFlow<CommandUiState> = _uiState.asStateFlow()

    /**
     * Holds the products subscription until onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only between registerReceiver and unregisterReceiver; registerReceiver uses it to
     * avoid a second registration.
     */
    private var inventoryReceiver: BroadcastReceiver? = null
    /**
     * Set by the screen once the service is bound; while null, SIM changes reach only the state.
     */
    private var pantryService: PantryService? = null

    /**
     * Must stay below the _uiState declaration, because Kotlin runs property initializers and init
     * blocks in textual order.
     */
    init {
        initializeState()
    }

    private fun initializeState() {
        val hasLight = kitController.hasLight()
        val hasSpeaker = kitController.hasSpeaker()
        val hasTemp = kitController.hasTemperatureSensors()
        val supportCustomUrl = false
        // A missing URL becomes an empty field rather than a null value.
        val currentApiUrl = apiManager.getKioskServerUrl() ?: ""
        val savedVolume = kioskConfiguration.getFloat(KioskConfiguration.Setting.VOLUME)
        val currentSimModeString = kioskConfiguration.getString(KioskConfiguration.Setting.SIM_CARD_MODE)

        // Falls back to SIM A when the stored mode is missing or unknown
        val isSimA = try {
            // Locale.ROOT keeps the case mapping the same on every device locale: "sim_b" becomes
            // SIM_B and gives false, while a string matching no constant makes valueOf throw and
            // gives true.
            val upperCaseString = currentSimModeString.uppercase(Locale.ROOT)
            val simCardMode = PepwaveModemManager.SimCardMode.valueOf(upperCaseString)
            simCardMode == PepwaveModemManager.SimCardMode.SIM_A
        } catch (_: Exception) {
            true
        }

        // A null or empty registration id sets the warning text; otherwise the warning stays null.
        val initialGcmWarning = if (kioskInfo.gcmId.isNullOrEmpty()) {
            context.getString(R.string.command_gcm_not_found)
        } else {
            null
        }

        _uiState.update { it.copy(
            isExitTechnicianVisible = true,
            hasLight = hasLight,
            hasSpeaker = hasSpeaker,
            hasTemperatureSensors = hasTemp,
            supportCustomUrl = supportCustomUrl,
            apiUrl = currentApiUrl,
            volume = savedVolume,
            isSimA = isSimA,
            gcmRegistrationWarning = initialGcmWarning
        ) }

        observeProducts()
    }

    fun onResume() {
        registerReceiver()
        readTemperatures()
    }

    fun onPause() {
        unregisterReceiver()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private fun observeProducts() {
        disposables.add(
            productsBL.productsRepository!!.productsInsideKiosk()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { products ->
                    updateInventoryText(products)
                }
        )
    }

    /**
     * Builds the EPCs of all items, each followed by three spaces, then a newline and the item
     * count: items [A, B] and [C] give "A   B   C   \n3".
     */
    private fun updateInventoryText(products: List<KioskProduct>?) {
        val sb = StringBuilder()
        var cnt = 0
        // A null list produces empty text; products whose items are null add nothing.
        if (products != null) {
            products.forEach { product ->
                product.items?.forEach { item ->
                    sb.append(item.epc).append("   ")
                    cnt++
                }
            }
            // The count is appended even for an empty list, giving "\n0".
            sb.append("\n").append(cnt)
        }
        
        _uiState.update { it.copy(inventoryText = sb.toString()) }
    }

    private fun registerReceiver() {
        if (inventoryReceiver != null) return
        inventoryReceiver = object : BroadcastReceiver() {
            // A door message replaces the whole inventory text until the products stream emits a
            // changed list.
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action ?: return
                when (action) {
                    "MSG_DOOR_LOCKED" -> {
                        // A missing extra shows empty text.
                        val message = intent.getStringExtra("door locked") ?: ""
                        _uiState.update { it.copy(inventoryText = message) }
                    }
                    "MSG_DOOR_UNLOCKED" -> {
                        val message = intent.getStringExtra("door unlocked") ?: ""
                        _uiState.update { it.copy(inventoryText = message) }
                    }
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction("MSG_DOOR_LOCKED")
            addAction("MSG_DOOR_UNLOCKED")
        }
        // The door broadcasts come from this app only.
        ContextCompat.registerReceiver(context, inventoryReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun unregisterReceiver() {
        inventoryReceiver?.let {
            try {
                // Wrapped because unregistering a receiver that is not registered throws; the
                // field is cleared either way, so the next onResume registers a fresh receiver.
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                Timber.e(e, "Error unregistering receiver")
            }
        }
        inventoryReceiver = null
    }

    // --- HARDWARE ACTIONS ---

    fun exitKioskMode(activity: Activity?) {
        // A null activity makes this a no-op.
        activity?.stopLockTask()
    }

    fun lockDoor() = kitController.lockDoor()
    fun unlockDoor() = kitController.unlockDoor()

    fun checkDoor() {
        // Reads the lock state once and reports it only as a toast; uiState is not changed.
        val msg = if (kitController.isDoorLocked()) "Door LOCKED" else "Door UNLOCKED"
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each value is read once with no polling, so readings refresh only on onResume or an explicit
     * call.
     */
    fun readTemperatures() {
        _uiState.update { it.copy(
            tempFridge = temperatureBL.getAverageSensorTemperature(SensorType.FRIDGE),
            tempBoard = temperatureBL.getAverageSensorTemperature(SensorType.BOARD),
            tempTag = temperatureBL.getAverageTagTemperature()
        ) }
    }

    fun turnLightOn() = kitController.turnOnLight()
    fun turnLightOff() = kitController.turnOffLight()

    // --- SYSTEM ACTIONS ---

    fun restartService() = broadcastHelper.watchdogRestartPantryApp()
    fun startSystemUI() = broadcastHelper.watchdogStartSystemUI()
    fun stopSystemUI() = broadcastHelper.watchdogStopSystemUI()
    fun networkFactoryReset() = NetworkFactoryReset.factoryReset(context)

    /**
     * Opens the launcher activity of the watchdog package; NEW_TASK is needed because
     * startActivity runs on the application context, not an Activity.
     */
    fun openPantryWatchdog() {
        val packageName = "com.brileno.watchdog"
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            Toast.makeText(context, "Watchdog not found", Toast.LENGTH_SHORT).show()
        }
    }

    // --- CONFIGURATION ACTIONS ---

    fun onVolumeChange(newVolume: Float) {
        // Changes only state while the control moves; nothing is stored until
        // onVolumeChangeFinished.
        _uiState.update { it.copy(volume = newVolume) }
    }

    fun onVolumeChangeFinished(finalVolume: Float) {
        // Stores the final volume, then plays the door sound at that level as a sample.
        kioskConfiguration.put(KioskConfiguration.Setting.VOLUME, finalVolume)
        PantryUtils.playDoorOpenedSound(context, finalVolume)
    }

    fun setPantryService(service: PantryService?) {
        this.pantryService = service
    }

    fun toggleSimCard(isSimA: Boolean) {
        // State changes before the service check; without a bound service the method only logs and
        // returns.
        _uiState.update { it.copy(isSimA = isSimA) }

        if (pantryService == null) {
            Timber.e("Service not bound, cannot toggle SIM")
            return
        }

        val mode = if (isSimA) {
            PepwaveModemManager.SimCardMode.SIM_A
        } else {
            PepwaveModemManager.SimCardMode.SIM_B
        }
        // A null pepwaveManager skips the mode change without an error.
        pantryService?.pepwaveManager?.changeSimCardMode(mode)
    }

    /**
     * Edits the field only; saveApiUrl is what stores the URL.
     */
    fun updateApiUrl(newUrl: String) {
        _uiState.update { it.copy(apiUrl = newUrl) }
    }

    fun saveApiUrl(newUrl: String) {
        // An invalid URL shows a toast and leaves both the stored URL and the field as they were.
        if (!PantryUtils.isUrlValid(newUrl)) {
            Toast.makeText(context, context.getString(R.string.command_invalid_api_url), Toast.LENGTH_SHORT).show()
            return
        }
        apiManager.setNewKioskServerUrl(newUrl)
        updateApiUrl(newUrl)
    }
}
