/*
 * Renders a technician command screen in Compose and sends each button, field, slider and switch
 * action to a CommandViewModel. CommandTab is the stateful entry point: it collects the view
 * model's UI state, keeps the two API URL dialogs' flags and the pending URL, and ties onResume
 * and onPause to the tab's time in composition. It wraps view model calls into callbacks and hands
 * them, with the current state snapshot, to the stateless CommandTabContent. That function lays
 * out the page through commandTabContentLambda0. TemperatureColumn formats a single reading, and
 * CommandTabPreview feeds sample state and no-op callbacks to the same layout.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.StateFlow
import me.garrotor.app.PantryConstant
import me.garrotor.app.R

/**
 * Stateful wrapper around CommandTabContent: it owns the dialog state and builds every callback
 * from the view model. The activity is used only by the exit kiosk mode callback, and the view
 * model defaults to the one scoped by viewModel().
 */
@Composable
fun CommandTab(
    viewModel: CommandViewModel = viewModel(),
    activity: Activity
) {
    // collectAsState recomposes this function on each StateFlow emission, so uiState is the latest
    // snapshot only for the current composition. Lambdas kept by remember keep the snapshot from
    // when they were created, so they must not read it.
    val uiState by viewModel.uiState.collectAsState()
    // Captured by onClearFocus, which both the keyboard Done action and the cancel icon use to
    // drop focus from the URL field.
    val focusManager = LocalFocusManager.current

    // URL dialog state
    val urlConfirmDialogState = remember { mutableStateOf(false) }
    // Each flag exists as a MutableState object and as a delegated var over that same object. The
    // vars are read and written inside this function's lambdas, while the objects go to helpers
    // that set .value. Closing a dialog from either side therefore hides the same dialog.
    val urlSelectionDialogState = remember { mutableStateOf(false) }
    var showUrlConfirmDialog by urlConfirmDialogState
    var showUrlSelectionDialog by urlSelectionDialogState
    // Holds the URL copied from uiState.apiUrl when Save is pressed. The confirm dialog both shows
    // and saves this copy, not the live field value.
    val pendingUrlChangeState = remember { mutableStateOf("") }
    var pendingUrlChange by pendingUrlChangeState

    // The tab's presence in composition drives onResume and onPause: the door broadcasts are
    // received and the temperatures read while the tab is shown.
    DisposableEffect(Unit) {
        // The Unit key runs this effect once when the tab enters composition and never restarts it
        // on recomposition.
        viewModel.onResume()
        onDispose {
            // Runs when the tab leaves composition, so each onResume above is matched by exactly
            // one onPause.
            viewModel.onPause()
        }
    }

    // URL confirmation dialog
    if (showUrlConfirmDialog) {
        // Tapping outside or pressing Cancel only hides the dialog. Nothing is saved, and
        // pendingUrlChange keeps its value until the next Save overwrites it.
        AlertDialog(
            onDismissRequest = { showUrlConfirmDialog = false },
            confirmButton = {
                Button(onClick = {
                    confirmPendingUrl(viewModel, pendingUrlChangeState, urlConfirmDialogState)
                }) {
                    Text("OK")
                }
            },
            dismissButton = {
                Button(onClick = { showUrlConfirmDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Confirm API URL Change") },
            text = { Text("Are you sure you want to change the API URL to $pendingUrlChange?") }
        )
    }

    // URL selection dialog
    if (showUrlSelectionDialog) {
        // The choices are the fixed PantryConstant.PRODUCTION_URLS array, read each time the
        // dialog composes. An empty array leaves only the Cancel button.
        val urls = PantryConstant.PRODUCTION_URLS
        // confirmButton is left empty, so Cancel is the only button. Choosing a URL in the list
        // saves it at once, with no confirm step, unlike the typed URL path.
        AlertDialog(
            onDismissRequest = { showUrlSelectionDialog = false },
            confirmButton = {
            },
            dismissButton = {
                Button(onClick = { showUrlSelectionDialog = false }) {
                    Text("Cancel")
                }
            },
            title = { Text("Choose API URL") },
            text = {
                UrlSelectionList(urls, viewModel, urlSelectionDialogState)
            }
        )
    }

    // Most callbacks are wrapped in remember keyed by viewModel, and the exit callback also by
    // activity, so the same lambda objects are passed across recompositions until a key changes.
    // onSaveApiUrlClick and onUrlInputClick are rebuilt on every composition because they read
    // uiState, and a remembered copy would keep seeing the first snapshot.
    CommandTabContent(
        uiState = uiState,
        onExitKioskMode = remember(viewModel, activity) { { viewModel.exitKioskMode(activity) } },
        onLockDoor = remember(viewModel) { { viewModel.lockDoor() } },
        onUnlockDoor = remember(viewModel) { { viewModel.unlockDoor() } },
        onLightOff = remember(viewModel) { { viewModel.turnLightOff() } },
        onLightOn = remember(viewModel) { { viewModel.turnLightOn() } },
        onCheckDoor = remember(viewModel) { { viewModel.checkDoor() } },
        onReadTemperatures = remember(viewModel) { { viewModel.readTemperatures() } },
        onRestartService = remember(viewModel) { { viewModel.restartService() } },
        onOpenWatchdog = remember(viewModel) { { viewModel.openPantryWatchdog() } },
        onStartSystemUI = remember(viewModel) { { viewModel.startSystemUI() } },
        onNetworkFactoryReset = remember(viewModel) { { viewModel.networkFactoryReset() } },
        onStopSystemUI = remember(viewModel) { { viewModel.stopSystemUI() } },
        onUpdateApiUrl = remember(viewModel) { { url -> viewModel.updateApiUrl(url) } },
        onSaveApiUrlClick = {
            // Ask for confirmation before applying the entered URL
            pendingUrlChange = uiState.apiUrl
            showUrlConfirmDialog = true
        },
        onUrlInputClick = { 
            if (!uiState.isCustomUrlInputVisible) {
                // Opens the preset list only in preset mode. This matches the condition under
                // which the layout places a tap overlay over the disabled field.
                showUrlSelectionDialog = true
            }
        },
        onVolumeChange = remember(viewModel) { { volume -> viewModel.onVolumeChange(volume) } },
        onVolumeChangeFinished = remember(viewModel) { { finishVolumeChange(viewModel, viewModel.uiState) } },
        onToggleSimCard = remember(viewModel) { { enabled -> viewModel.toggleSimCard(enabled) } },
        onClearFocus = remember(focusManager) { { focusManager.clearFocus() } }
    )
}

// Saves the URL waiting for confirmation and closes the confirm dialog.
private fun confirmPendingUrl(
    viewModel: CommandViewModel,
    pendingUrl: MutableState<String>,
    showUrlConfirmDialog: MutableState<Boolean>
) {
    // The saved value is the copy taken at Save time. The dialog is hidden right after, within the
    // same click.
    viewModel.saveApiUrl(pendingUrl.value)
    // Writing through the shared MutableState hides the confirm dialog, just as
    // showUrlConfirmDialog = false does inside CommandTab.
    showUrlConfirmDialog.value = false
}

// Lists the selectable API URLs; picking one saves it and closes the selection dialog.
@Composable
private fun UrlSelectionList(
    urls: Array<String>,
    viewModel: CommandViewModel,
    showUrlSelectionDialog: MutableState<Boolean>
) {
    // One full-width button per URL, in array order. A click saves that URL and then closes the
    // dialog through the shared flag.
    Column {
        urls.forEach { url ->
            TextButton(
                onClick = {
                    viewModel.saveApiUrl(url)
                    showUrlSelectionDialog.value = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(url)
            }
        }
    }
}

// Reports the volume currently held in the UI state once the slider is released.
private fun finishVolumeChange(viewModel: CommandViewModel, uiState: StateFlow<CommandUiState>) {
    // Reads the StateFlow's current value at release time instead of a captured snapshot, because
    // the callback is remembered with only viewModel as key. If the state reads 0.7 at release but
    // read 0.2 when the lambda was created, 0.7 is sent.
    viewModel.onVolumeChangeFinished(uiState.value.volume)
}

/**
 * Stateless layout: takes one state snapshot and nineteen callbacks, then forwards them
 * positionally to commandTabContentLambda0. That function orders them differently (onClearFocus
 * comes right after onStopSystemUI), so any added or reordered parameter must be matched in the
 * positional call below.
 */
@Composable
fun CommandTabContent(
    uiState: CommandUiState,
    onExitKioskMode: () -> Unit,
    onLockDoor: () -> Unit,
    onUnlockDoor: () -> Unit,
    onLightOff: () -> Unit,
    onLightOn: () -> Unit,
    onCheckDoor: () -> Unit,
    onReadTemperatures: () -> Unit,
    onRestartService: () -> Unit,
    onOpenWatchdog: () -> Unit,
    onStartSystemUI: () -> Unit,
    onNetworkFactoryReset: () -> Unit,
    onStopSystemUI: () -> Unit,
    onUpdateApiUrl: (String) -> Unit,
    onSaveApiUrlClick: () -> Unit,
    onUrlInputClick: () -> Unit,
    onVolumeChange: (Float) -> Unit,
    onVolumeChangeFinished: () -> Unit,
    onToggleSimCard: (Boolean) -> Unit,
    onClearFocus: () -> Unit
) {
    // The page gets 16dp padding, and its content lambda passes its own ColumnScope receiver on as
    // the last argument.
    TechnicianScrollablePage(modifier = Modifier.padding(16.dp)) {
        // The arguments are positional and follow the callee's order, not this function's. Several
        // share the () -> Unit type, so a swap would still compile and wire the wrong buttons.
        commandTabContentLambda0(
            uiState,
            onExitKioskMode,
            onLockDoor,
            onUnlockDoor,
            onLightOff,
            onLightOn,
            onCheckDoor,
            onReadTemperatures,
            onRestartService,
            onOpenWatchdog,
            onStartSystemUI,
            onNetworkFactoryReset,
            onStopSystemUI,
            onClearFocus,
            onSaveApiUrlClick,
            onUpdateApiUrl,
            onUrlInputClick,
            onVolumeChange,
            onVolumeChangeFinished,
            onToggleSimCard,
            this
        )
    }
}

/**
 * Stateless screen: every value comes from uiState and every action goes out through a callback.
 * The is*Visible flags drop whole sections from the layout instead of disabling them.
 * The body of CommandTabContent's page, which hands over its receiver scope as the last argument.
 */
@Composable
private fun commandTabContentLambda0(
    uiState: CommandUiState,
    onExitKioskMode: () -> Unit,
    onLockDoor: () -> Unit,
    onUnlockDoor: () -> Unit,
    onLightOff: () -> Unit,
    onLightOn: () -> Unit,
    onCheckDoor: () -> Unit,
    onReadTemperatures: () -> Unit,
    onRestartService: () -> Unit,
    onOpenWatchdog: () -> Unit,
    onStartSystemUI: () -> Unit,
    onNetworkFactoryReset: () -> Unit,
    onStopSystemUI: () -> Unit,
    onClearFocus: () -> Unit,
    onSaveApiUrlClick: () -> Unit,
    onUpdateApiUrl: (String) -> Unit,
    onUrlInputClick: () -> Unit,
    onVolumeChange: (Float) -> Unit,
    onVolumeChangeFinished: () -> Unit,
    onToggleSimCard: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") pageScope: ColumnScope
) {
        // spacedBy puts 16dp only between children that are actually placed, so a section hidden
        // by its flag leaves no gap.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 0) Exit Kiosk Mode
            if (uiState.isExitKioskModeVisible) {
                // Shown only while isExitKioskModeVisible is true. The click runs exitKioskMode
                // with the activity given to CommandTab.
                TechnicianButton(
                    text = stringResource(R.string.command_exit_kiosk_mode),
                    onClick = onExitKioskMode,
                    icon = Icons.Filled.ExitToApp,
                    containerColor = TechnicianColors.Gray
                )
            }

            // 1) Lock / Unlock
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Lock and unlock are always shown. Weight 1f on each splits the row evenly after
                // the 8dp gap.
                TechnicianButton(
                    text = stringResource(R.string.command_lock),
                    onClick = onLockDoor,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Lock,
                    containerColor = TechnicianColors.Gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_unlock),
                    onClick = onUnlockDoor,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.LockOpen,
                    containerColor = TechnicianColors.Green
                )
            }

            // 2) Light Off / On
            if (uiState.isLightsVisible) {
                // The whole row is left out of the layout while isLightsVisible is false.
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
                        containerColor = TechnicianColors.Gray
                    )
                    TechnicianButton(
                        text = stringResource(R.string.command_light_on),
                        onClick = onLightOn,
                        modifier = Modifier.weight(1f),
                        icon = Icons.Filled.Lightbulb,
                        containerColor = TechnicianColors.Green
                    )
                }
            }

            // 3) Check Door / Read Temp
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // These two buttons have no icon. Both callbacks only forward to the view model.
                TechnicianButton(
                    text = stringResource(R.string.command_check_door),
                    onClick = onCheckDoor,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.Green
                )
                TechnicianButton(
                    text = stringResource(R.string.command_read_temp),
                    onClick = onReadTemperatures,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.Green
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
                    containerColor = TechnicianColors.Gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_open_pantry_watchdog),
                    onClick = onOpenWatchdog,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Apps,
                    containerColor = TechnicianColors.Gray
                )
            }

            // 5) Start System UI / Network Factory Reset / Stop System UI
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Three buttons with weight 1f each share the row in thirds. The two system UI
                // buttons use red; the reset between them uses gray with a warning icon.
                TechnicianButton(
                    text = stringResource(R.string.command_start_system_ui),
                    onClick = onStartSystemUI,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.Red
                )
                TechnicianButton(
                    text = stringResource(R.string.command_network_factory_reset),
                    onClick = onNetworkFactoryReset,
                    modifier = Modifier.weight(1f),
                    icon = Icons.Filled.Warning,
                    containerColor = TechnicianColors.Gray
                )
                TechnicianButton(
                    text = stringResource(R.string.command_stop_system_ui),
                    onClick = onStopSystemUI,
                    modifier = Modifier.weight(1f),
                    containerColor = TechnicianColors.Red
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
                // Static label above the URL row.
                Text(text = stringResource(R.string.command_api_label), fontWeight = FontWeight.Bold)
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ){
                    // Weight 1f gives the field all width left after the optional cancel icon and
                    // the Save button. The Box lets the tap overlay sit on top of the field.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // A controlled field: it shows uiState.apiUrl, and each keystroke only
                        // goes to onUpdateApiUrl. The text changes on screen only once the state
                        // comes back with the new value. The field is editable only in custom
                        // mode.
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
                            // matchParentSize makes the overlay cover exactly the field's area.
                            // The field is disabled here, so the overlay is what opens the preset
                            // list.
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .clickable { onUrlInputClick() }
                            )
                        }
                    }
                    // Shown only in custom mode. It calls the same focus-clearing callback as the
                    // Done key, so the typed text stays as it is.
                    if (uiState.isCustomUrlInputVisible) {
                        IconButton(onClick = onClearFocus) {
                            Icon(
                                    Icons.Default.Cancel,
                                    contentDescription = "Localized description"
                                )
                        }
                    }

                    // Enabled only when both flags are true. In preset mode Save stays disabled,
                    // and the URL changes only through the selection list. IntrinsicSize.Min keeps
                    // the button as narrow as its content allows.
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
                // The volume card is left out while isSpeakerVisible is false.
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
                        // The range is 0 to 1. onValueChange fires on every drag step, and
                        // onValueChangeFinished fires once on release, which sends the final
                        // volume.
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
                // The card is left out while isTempSensorsVisible is false.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Three readings side by side with even spacing. Each may be null, and
                        // TemperatureColumn then shows the not-available text.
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

                    // The position comes only from uiState.isSimCardA. A toggle sends the
                    // requested value to onToggleSimCard, and the switch moves only when the state
                    // changes.
                    Switch(
                        checked = uiState.isSimCardA,
                        onCheckedChange = onToggleSimCard
                    )

                    Spacer(modifier = Modifier.width(16.dp))

                    // The label follows the same flag: the _off resource while isSimCardA is true
                    // and the _on resource otherwise.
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
            // Copying the nullable property into a local val allows the smart cast to a non-null
            // String below.
            if (warningText != null) {
                // align resolves in the enclosing Column's scope, so only this line is centred
                // while the other sections stay start-aligned.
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
                // inventoryText is shown as given, in a monospace font inside its own card, and it
                // is always present at the bottom of the page.
                val displayText = uiState.inventoryText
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

/**
 * Shows a label over one temperature value. The value text and its colour are both chosen from the
 * same nullable Double.
 */
@Composable
fun TemperatureColumn(label: String, value: Double?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = label, fontSize = 14.sp)
        // The value is formatted with two decimals in the default locale, so 3.5 gives "3.50" and
        // 22.149 gives "22.15". A null value shows the not-available string in green. Exactly 10.0
        // stays green, while 10.01 turns red.
        Text(
            text = if (value != null) String.format("%.2f", value) else stringResource(R.string.na),
            // Readings above 10.0 are shown in red, everything else in green.
            color = if (value != null && value > 10.0) TechnicianColors.Red else TechnicianColors.Green,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Feeds a sample state and no-op callbacks to CommandTabContent in its positional order. The typed
 * lambdas fill the String, Float and Boolean callback slots, and the rest are () -> Unit.
 */
@Composable
fun CommandTabPreview() {
    CommandTabContent(
        CommandUiState(
            isExitTechnicianVisible = true,
            apiUrl = "https://kiosk.example.com",
            tempFridge = 3.5,
            tempBoard = 25.0,
            tempTag = 22.1,
            inventoryText = "Tags: 5",
        ),
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        { _: String -> },
        {},
        {},
        { _: Float -> },
        {},
        { _: Boolean -> },
        {},
    )
}
