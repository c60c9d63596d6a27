package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import me.garrotor.app.R

/**
 * Stateless screen: every value comes from uiState and every action goes out through a callback.
 * The is*Visible flags drop whole sections from the layout instead of disabling them.
 */
@Composable
fun CommandTabContent(
    uiState: CommandUiState,
    onExitKioskMode: () -> Unit,
    onLockDoor: () -> Unit,
    onUnlockDoor: () -> Unit,
    onLightOn: () -> Unit,
    onLightOff: () -> Unit,
    onCheckDoor: () -> Unit,
    onReadTemperatures: () -> Unit,
    onUpdateApiUrl: (String) -> Unit,
    onSaveApiUrlClick: () -> Unit,
    onUrlInputClick: () -> Unit,
    onClearFocus: () -> Unit,
    onOpenWatchdog: () -> Unit,
    onStartSystemUI: () -> Unit,
    onNetworkFactoryReset: () -> Unit,
    onStopSystemUI: () -> Unit,
    onToggleSimCard: (Boolean) -> Unit,
    onVolumeChange: (Float) -> Unit,
    onVolumeChangeFinished: () -> Unit,
    onRestartService: () -> Unit,
) {
    TechnicianScrollablePage {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 0) Exit Kiosk Mode
            if (uiState.isExitKioskModeVisible) {
                // Shown only when isExitKioskModeVisible is true. When hidden, it takes no space,
                // and the 16.dp spacing starts at the lock row.
                TechnicianButton(
                    text = stringResource(R.string.command_exit_kiosk_mode),
                    onClick = onExitKioskMode,
                    icon = Icons.Filled.ExitToApp,
                    containerColor = TechnicianColors.gray
                )
            }

            // 1) Lock / Unlock
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Two buttons with weight(1f) split the row width evenly, minus the 8.dp gap.
                TechnicianButton(
                    text = stringResource(R.string.command_lock),
                    onClick = onLockDoor,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Lock,
                    containerColor = TechnicianColors.gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_unlock),
                    onClick = onUnlockDoor,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.LockOpen,
                    containerColor = TechnicianColors.green
                )
            }

            // 2) Light Off / On
            if (uiState.isLightsVisible) {
                // When isLightsVisible is false, this row is removed entirely, not disabled, so
                // the rows below move up.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    TechnicianButton(
                        text = stringResource(R.string.command_light_off),
                        onClick = onLightOff,
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Lightbulb,
                        containerColor = TechnicianColors.gray
                    )
                    TechnicianButton(
                        text = stringResource(R.string.command_light_on),
                        onClick = onLightOn,
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Lightbulb,
                        containerColor = TechnicianColors.green
                    )
                }
            }

            // 3) Check Door / Read Temp
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                TechnicianButton(
                    text = stringResource(R.string.command_check_door),
                    onClick = onCheckDoor,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.green
                )
                TechnicianButton(
                    text = stringResource(R.string.command_read_temp),
                    onClick = onReadTemperatures,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.green
                )
            }

            // 4) Restart Service / Open Pantry Watchdog
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                TechnicianButton(
                    text = stringResource(R.string.command_restart_service),
                    onClick = onRestartService,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Refresh,
                    containerColor = TechnicianColors.gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_open_pantry_watchdog),
                    onClick = onOpenWatchdog,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Apps,
                    containerColor = TechnicianColors.gray
                )
            }

            // 5) Start System UI / Network Factory Reset / Stop System UI
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Three buttons with weight(1f) each take a third of the row width, minus two 8.dp
                // gaps.
                TechnicianButton(
                    text = stringResource(R.string.command_start_system_ui),
                    onClick = onStartSystemUI,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.red
                )
                TechnicianButton(
                    text = stringResource(R.string.command_network_factory_reset),
                    onClick = onNetworkFactoryReset,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Warning,
                    containerColor = TechnicianColors.gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_stop_system_ui),
                    onClick = onStopSystemUI,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.red
                )
            }

            // API URL input + Save button
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(R.string.command_api_label), fontWeight = FontWeight.Bold)
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ){
                    // weight(1f) gives this Box whatever width the cancel and Save buttons leave.
                    // Because of that, the field narrows when the cancel button appears.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The field shows uiState.apiUrl, so typed text only appears after
                        // onUpdateApiUrl feeds the new value back into the state. Done on the
                        // keyboard only calls onClearFocus and never saves; saving goes through
                        // the Save button alone.
                        OutlinedTextField(
                            value = uiState.apiUrl,
                            onValueChange = onUpdateApiUrl,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = uiState.isCustomUrlInputVisible,
                            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                            keyboardActions = KeyboardActions(
                                onDone = { onClearFocus() }
                            ),
                            singleLine = true
                        )
                        // While the field is disabled, a transparent overlay catches taps on it
                        if (!uiState.isCustomUrlInputVisible) {
                            // This Box comes after the text field in the same Box, so it is drawn
                            // on top of it. matchParentSize covers exactly the field's area
                            // without changing how big the parent is measured.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .clickable { onUrlInputClick() }
                            )
                        }
                    }
                    // The cancel button exists only while the field is editable. It calls the same
                    // onClearFocus as the keyboard Done action and does not reset the text here.
                    if (uiState.isCustomUrlInputVisible) {
                        IconButton(onClick = onClearFocus) {
                            Icon(
                                    Icons.Default.Cancel,
                                    contentDescription = "Localized description"
                                )
                        }
                    }

                    // Save needs both flags to be true, so it stays disabled while the field is
                    // locked, whatever isSaveUrlEnabled says. IntrinsicSize.Min keeps the button
                    // as narrow as its content, and the weighted Box takes the rest of the row.
                    TechnicianButton(
                        text = stringResource(R.string.command_save_api_url),
                        onClick = onSaveApiUrlClick,
                        modifier = Modifier.width(IntrinsicSize.Min),
                        icon = Icons.Filled.Save,
                        enabled = uiState.isSaveUrlEnabled && uiState.isCustomUrlInputVisible
                    )
                }
            }

            // Volume slider
            if (uiState.isSpeakerVisible) {
                // The slider card is removed when isSpeakerVisible is false, and volume changes
                // cannot be sent while it is hidden.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(text = stringResource(R.string.volume), fontWeight = FontWeight.Bold)
                        // onValueChange fires on every drag step, while onValueChangeFinished
                        // fires once when the user lets go. Work that should happen once per
                        // adjustment belongs in the second callback. The thumb follows
                        // uiState.volume, so each step must be written back to move it.
                        Slider(
                            value = uiState.volume,
                            onValueChange = onVolumeChange,
                            valueRange = 0f..1f,
                            onValueChangeFinished = onVolumeChangeFinished,
                        )
                    }
                }
            }

            // Temperature sensors
            if (uiState.isTempSensorsVisible) {
                // The three readings are only shown when isTempSensorsVisible is true.
                // onReadTemperatures stays reachable through its button either way.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    // SpaceEvenly spreads the three readings with equal gaps, including at both
                    // edges.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        TemperatureColumn(
                            label = stringResource(R.string.kiosk_temperature_hint),
                            value = uiState.kioskTemp
                        )
                        TemperatureColumn(
                            label = stringResource(R.string.kit_temperature_hint),
                            value = uiState.kitTemp
                        )
                        TemperatureColumn(
                            label = stringResource(R.string.tag_temperature_hint),
                            value = uiState.tagTemp
                        )
                    }
                }
            }

            // Switch SIM / Pepwave
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.command_switch_pepwave_sim),
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // The switch is fully controlled by isSimCardA. onToggleSimCard receives the
                    // requested new state, and the switch only moves once uiState reflects it.
                    Switch(
                        checked = uiState.isSimCardA,
                        onCheckedChange = onToggleSimCard
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // This label is picked from isSimCardA: true shows
                    // command_switch_pepwave_sim_off, and false shows
                    // command_switch_pepwave_sim_on.
                    Text(
                        text = if (uiState.isSimCardA) {
                            stringResource(R.string.command_switch_pepwave_sim_off)
                        } else {
                            stringResource(R.string.command_switch_pepwave_sim_on)
                        },
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Warning Text
            val warningText = uiState.warningText
            // Copying warningText into a local val lets the null check smart-cast it to String.
            // Checking uiState.warningText directly would not allow that smart cast.
            if (warningText != null) {
                // Modifier.align comes from the Column scope and centres just this text. The
                // column's other children stay start-aligned.
                Text(
                    text = warningText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.Bold
                )
            }

            // Inventory result below
            Card(
                modifier = Modifier.fillMaxWidth(),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // inventoryText is not checked for null or empty here. An empty string still draws
                // the card with its padding.
                val displayText = uiState.inventoryText
                // A monospace font keeps characters at equal width, so column-aligned inventory
                // text lines up.
                Text(
                    text = displayText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
