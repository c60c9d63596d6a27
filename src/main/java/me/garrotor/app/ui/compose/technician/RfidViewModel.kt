/*
 * Exposes per-antenna RFID counters as a StateFlow. Construction copies the driver's current
 * readings once. Then, while the screen is resumed, a coroutine replaces them with each statistics
 * event from the driver. onResume starts that single collector, and onPause or onCleared cancels
 * it. Without a driver, the state keeps its all-zero default array.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.garrotor.app.bean.peripheral.KitController

/**
 * ViewModel for the Technician RFID antenna activity diagnostic screen.
 *
 * KitController is obtained lazily from the application context.
 */
class RfidViewModel(application: Application) : AndroidViewModel(application) {

    private val context get() = getApplication<Application>()
    /**
     * First used in init, so getInstance runs during construction.
     */
    private val kitController: KitController by lazy { KitController.getInstance(context) }

    private val _uiState = MutableStateFlow(RfidUiState())
    val uiState: StateFlow<RfidUiState> = _uiState.asStateFlow()

    init {
        // Read the current antenna counters from the driver right away.
        val driver = kitController.getZenmeLioDriver()
        if (driver != null) {
            // A null result leaves the default counters in place.
            val counters = driver.getAntennaReadings(false)
            if (counters != null) {
                _uiState.update { it.copy(antennaReadings = counters) }
            }
        }
    }

    private var collectionJob: Job? = null

    fun onResume() {
        startCollection()
    }

    fun onPause() {
        stopCollection()
    }

    override fun onCleared() {
        super.onCleared()
        stopCollection()
    }

    /**
     * Collects antenna counter events from the driver's SharedFlow.
     */
    private fun startCollection() {
        // Repeated onResume calls keep the running collector instead of starting a second one.
        if (collectionJob?.isActive == true) return
        // With no driver, nothing is launched, and the next onResume tries again.
        val driver = kitController.getZenmeLioDriver() ?: return
        collectionJob = viewModelScope.launch {
            driver.rfidStatisticsEvents.collect { event ->
                event.antennaReadings?.let { counters ->
                    _uiState.update { current ->
                        current.copy(antennaReadings = counters)
                    }
                }
            }
        }
    }

    private fun stopCollection() {
        // Setting the field to null lets a later startCollection launch a fresh job.
        collectionJob?.cancel()
        collectionJob = null
    }
}
