/*
 * Kiosk screen state; the defaults show a full, non-charging battery.
 */
package me.garrotor.app.ui.compose.technician

data class KioskUiState(
    val kioskId: String = "",
    val serialNumber: String = "",
    val batteryLevel: Int = 100,
    val isCharging: Boolean = false,
    val isKioskIdError: Boolean = false
)
