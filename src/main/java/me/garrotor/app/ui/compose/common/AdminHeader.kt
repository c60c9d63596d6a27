/*
 * Draws a full-width white bar with the green "Admin Panel" title at the left and a red Exit
 * button at the right. The caller decides what exiting does through onExit. TechnicianActivity,
 * for instance, finishes the panel.
 */
package me.garrotor.app.ui.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.garrotor.app.ui.compose.technician.TechnicianButton
import me.garrotor.app.ui.compose.technician.TechnicianColors

/**
 * Top bar of an admin panel: its title and an Exit button that calls onExit.
 */
@Composable
fun AdminHeader(onExit: () -> Unit) {
    // The padding sits inside the white background, so the bar is white edge to edge. SpaceBetween
    // pushes the title and the button to opposite ends, and CenterVertically lines the title up
    // with the taller button.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "Admin Panel", color = TechnicianColors.Green, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // onExit is passed through unchanged, so a click calls it directly.
        TechnicianButton(text = "Exit", onClick = onExit, icon = Icons.Filled.ExitToApp, containerColor = TechnicianColors.Red)
    }
}
