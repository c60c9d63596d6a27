package me.garrotor.app.ui.compose.technician

import android.os.Build

/**
 * State of the Command tab. CommandViewModel fills the constructor fields; the tab reads the
 * display names below them.
 */
data class CommandUiState(
    val isExitTechnicianVisible: Boolean = false,
    val hasLight: Boolean = false,
    val hasSpeaker: Boolean = false,
    val hasTemperatureSensors: Boolean = false,
    val supportCustomUrl: Boolean = false,
    val apiUrl: String = "",
    val volume: Float = 1f,
    val isSimA: Boolean = true,
    val gcmRegistrationWarning: String? = null,
    val inventoryText: String = "",
    val tempFridge: Double? = null,
    val tempBoard: Double? = null,
    val tempTag: Double? = null
) {
    // Leaving lock task mode is offered from Android P on.
    val isExitKioskModeVisible get() = isExitTechnicianVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    val isLightsVisible get() = hasLight
    val isSpeakerVisible get() = hasSpeaker
    val isTempSensorsVisible get() = hasTemperatureSensors
    val isCustomUrlInputVisible get() = supportCustomUrl
    val isSaveUrlEnabled get() = apiUrl.isNotBlank()
    val isSimCardA get() = isSimA
    val warningText get() = gcmRegistrationWarning
    val kioskTemp get() = tempFridge
    val kitTemp get() = tempBoard
    val tagTemp get() = tempTag
}
