/*
 * Shows RFID read counts per antenna on a technician page. RfidTab collects the view model's
 * state, starts and stops the view model as the tab enters and leaves composition, and hands the
 * state to RfidTabContent. RfidTabContent draws one labelled row per antenna reading inside a
 * card, and AntennaStatRow colours each count. The preview renders the content with fixed sample
 * counts and no view model.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import me.garrotor.app.R

@Composable
fun RfidTab(viewModel: RfidViewModel = viewModel()) {
    // Each new uiState emission triggers a recomposition with the latest readings.
    val uiState by viewModel.uiState.collectAsState()

    // The Unit key runs this effect once per entry into composition rather than on every
    // recomposition, so each onResume is matched by exactly one onPause.
    DisposableEffect(Unit) {
        // This is called when the composable enters the composition.
        viewModel.onResume()

        // onDispose is called when the composable leaves the composition.
        onDispose {
            viewModel.onPause()
        }
    }

    RfidTabContent(uiState = uiState)
}

@Composable
fun RfidTabContent(uiState: RfidUiState) {
    TechnicianScrollablePage(modifier = Modifier.padding(16.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Only eight labels exist, so the checks below skip any reading past index 7.
                    val antennaLabels = listOf(
                        R.string.antenna_0, R.string.antenna_1, R.string.antenna_2, R.string.antenna_3,
                        R.string.antenna_4, R.string.antenna_5, R.string.antenna_6, R.string.antenna_7
                    )

                    // For eight readings this gives eight rows and seven dividers.
                    uiState.antennaReadings.forEachIndexed { index, readCount ->
                        if (index < antennaLabels.size) {
                            AntennaStatRow(
                                label = stringResource(antennaLabels[index]),
                                value = readCount
                            )
                            // The check uses the label count, not the reading count, so with four
                            // readings a divider still follows the fourth row.
                            if (index < antennaLabels.size - 1) {
                                Divider(modifier = Modifier.padding(vertical = 8.dp))
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun AntennaStatRow(label: String, value: Long) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both texts take weight 1f, so label and count each get half the row width.
        Text(
            text = label,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = value.toString(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            color = if (value > 0) TechnicianColors.Green else TechnicianColors.Red,
            modifier = Modifier.weight(1f)
        )
    }
}

@Preview(showBackground = true, widthDp = 360, heightDp = 640)
@Composable
fun RfidTabPreview() {
    // The zeros in this sample show how rows without reads are coloured.
    RfidTabContent(
        uiState = RfidUiState(
            antennaReadings = longArrayOf(50, 120, 0, 45, 0, 0, 0, 0)
        )
    )
}
