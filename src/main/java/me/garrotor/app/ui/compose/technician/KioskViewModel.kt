/*
 * Supplies the kiosk info screen state. Kiosk ID text and serial number are read once at
 * construction, while battery level and charging state come from ACTION_BATTERY_CHANGED
 * broadcasts. The screen must call onResume and onPause so the receiver is registered only while
 * visible, and onCleared unregisters it as a final step. All values reach the UI through one
 * StateFlow of KioskUiState, updated with copy so each change keeps the other fields.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import androidx.lifecycle.AndroidViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.bean.peripheral.KitController

import timber.log.Timber

/**
 * ViewModel for Kiosk Info screen.
 * Provides kiosk ID, serial number, and battery level.
 */
class KioskViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Non-null only while registered; the register and unregister methods use it as the flag that
     * prevents double registration.
     */
    private var batteryReceiver: BroadcastReceiver? = null

    private val kitController by lazy { KitController.getInstance(context) }
    private val kioskInfo by lazy { KioskInfo.getInstance(context) }

    private val _uiState = MutableStateFlow(KioskUiState())
    val uiState: StateFlow<KioskUiState> = _uiState.asStateFlow()

    init {
        // Get kiosk ID - check if logged in
        val kId = kioskInfo.kioskId
        // A kioskId of 0 or below (-1 before the first login) means not logged in. The screen
        // shows a message in place of an ID and sets isKioskIdError.
        val kioskIdText = if (kId <= 0) {
            "Kiosk is not logged in"
        } else {
            kId.toString()
        }

        _uiState.update {
            // Get serial number
            val serial = kitController.getSerial() ?: ""
            it.copy(
                kioskId = kioskIdText,
                serialNumber = serial,
                isKioskIdError = (kId <= 0)
            )
        }
    }

    /**
     * A computed getter with no backing field, so init above can use it (through the lazy
     * properties) even though it is declared later.
     */
    private val context: Context
        get() = getApplication<Application>()

    fun onResume() {
        registerBatteryReceiver()
    }

    fun onPause() {
        unregisterBatteryReceiver()
    }

    override fun onCleared() {
        super.onCleared()
        unregisterBatteryReceiver()
    }

    private fun registerBatteryReceiver() {
        // Guards against onResume running twice without an onPause in between, which would
        // otherwise replace and leak the first receiver.
        if (batteryReceiver != null) return

        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Stores EXTRA_LEVEL as reported, with 100 when the extra is missing.
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
                val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // Both CHARGING and FULL count as charging; a missing status (-1) counts as not
                // charging.
                val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL

                _uiState.update {
                    it.copy(
                        batteryLevel = level,
                        isCharging = charging
                    )
                }
            }
        }

        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

        // Get initial battery level from the sticky broadcast
        val batteryStatus = context.registerReceiver(batteryReceiver, filter)
        // A null sticky intent leaves the previous battery values in place, such as the defaults
        // of 100 and false.
        batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)
            val status = it.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL

            _uiState.update {
                it.copy(
                    batteryLevel = level,
                    isCharging = charging
                )
            }
        }
    }

    private fun unregisterBatteryReceiver() {
        batteryReceiver?.let {
            // unregisterReceiver throws if the receiver is not registered; the exception is logged
            // and not rethrown.
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) {
                Timber.e(e, "Error unregistering battery receiver")
            }
        }
        // Cleared even if unregistering failed, so the next onResume registers a fresh receiver
        // and onCleared after onPause does nothing.
        batteryReceiver = null
    }
}
