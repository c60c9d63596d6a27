package me.garrotor.app.ui.compose.technician

/**
 * UI state for the Technician RFID antenna activity diagnostic screen.
 * One counter per RFID antenna input.
 */
data class RfidUiState(
    val antennaReadings: LongArray = LongArray(8)
)
