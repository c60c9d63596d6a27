/*
 * Shows a technician tab with a kiosk's ID, serial number, charging state and battery level.
 * KioskTab collects the view model's UI state and hands each new value to KioskTabContent.
 * KioskTabContent lays the values out as labelled rows inside one card, and KioskInfoRow colours
 * each value. The view model is told when the tab enters the screen and again when it leaves.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import me.garrotor.app.R

@Composable
fun KioskTab(viewModel: KioskViewModel = viewModel()) {
    // The state is read through a delegate, so each new emission from the flow recomposes the tab
    // with the latest snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // The Unit key makes this effect run once when the tab enters composition, not on every
    // recomposition. onResume is called at that point, and onPause is called from onDispose when
    // the tab leaves.
    DisposableEffect(Unit) {
        viewModel.onResume()
        onDispose {
            viewModel.onPause()
        }
    }

    // Keeping the layout in a stateless function lets the preview render it from a plain state
    // object, with no view model.
    KioskTabContent(uiState = uiState)
}

@Composable
fun KioskTabContent(uiState: KioskUiState) {
    TechnicianScrollablePage(modifier = Modifier.padding(16.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // isSuccess is the negation of isError, so the ID is shown either in the
                        // error colour or in green, never in black.
                        KioskInfoRow(
                            label = stringResource(R.string.kiosk_id_hint),
                            value = uiState.kioskId,
                            isError = uiState.isKioskIdError,
                            isSuccess = !uiState.isKioskIdError
                        )
                        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                        // No flags are passed, so the serial number always uses the neutral black
                        // colour.
                        KioskInfoRow(
                            label = stringResource(R.string.kiosk_serial_hint),
                            value = uiState.serialNumber
                        )
                        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                        // Not charging is treated as an error, so the text and colour always
                        // switch together.
                        KioskInfoRow(
                            label = stringResource(R.string.battery_status_hint),
                            value = if (uiState.isCharging) "CHARGING" else "NOT CHARGING",
                            isError = !uiState.isCharging,
                            isSuccess = uiState.isCharging
                        )
                        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                        // Battery levels below 20% are shown as an error, the rest as healthy.
                        KioskInfoRow(
                            label = stringResource(R.string.battery_level_hint),
                            value = "${uiState.batteryLevel}%",
                            isError = uiState.batteryLevel < 20,
                            isSuccess = uiState.batteryLevel >= 20
                        )
                    }
                }
            }
    }
}

@Composable
fun KioskInfoRow(label: String, value: String, isError: Boolean = false, isSuccess: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both texts use weight 1f, so the label and the value each take half of the row's width.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Error takes precedence over success, and black is used when neither flag is set. For
        // example, isError=true with isSuccess=true still gives the error colour.
        val valueColor = if (isError) MaterialTheme.colorScheme.error else if (isSuccess) TechnicianColors.Green else Color.Black
        
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = valueColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

@Preview(showBackground = true)
@Composable
fun KioskTabPreview() {
    // With level 85 and charging true, both battery rows render green in the preview.
    KioskTabContent(
        uiState = KioskUiState(
            kioskId = "12345",
            serialNumber = "SN-ABC-123",
            batteryLevel = 85,
            isCharging = true
        )
    )
}
