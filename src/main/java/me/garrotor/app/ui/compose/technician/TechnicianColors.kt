/*
 * Named opaque ARGB colors for the technician UI; ScrollbarThumb has the same value as Green.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.ui.graphics.Color

object TechnicianColors {
    val Green = Color(0xFF2E7D32)
    val Red = Color(0xFFB00020)
    val Gray = Color(0xFF757575)
    val ScrollbarTrack = Color(0xFFE0E0E0)
    val ScrollbarThumb = Color(0xFF2E7D32)
}
