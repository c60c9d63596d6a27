package me.garrotor.app.ui.compose.technician

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.viewmodel.compose.viewModel
import me.garrotor.app.PantryConstant

@Composable
fun CommandTab(
    viewModel: CommandViewModel = viewModel(),
    activity: Activity
) {
    val uiState by viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current

    // URL dialog state
    var showUrlConfirmDialog by remember { mutableStateOf(false) }
    var showUrlSelectionDialog by remember { mutableStateOf(false) }
    // The URL is copied here when an edit is requested, so the confirmation text and the value
    // applied on OK stay the same even if the typed URL changes while the dialog is open.
    var pendingUrlChange by remember { mutableStateOf("") }

    // URL confirmation dialog
    if (showUrlConfirmDialog) {
        // Only OK applies the URL. Cancel or dismissing the dialog leaves it unchanged.
        AlertDialog(
            onDismissRequest = { showUrlConfirmDialog = false },
            confirmButton = {
                Button(onClick = {
                    viewModel.updateApiUrl(pendingUrlChange)
                    showUrlConfirmDialog = false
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
        val urls = PantryConstant.PRODUCTION_URLS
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
                var selectedIndex by remember {
                    // Preselects the radio button for the current API URL. If that URL is not in
                    // the list, the fallback index equals the list size, so no button is selected.
                    // It is read once when the dialog opens, not on later state changes.
                    mutableStateOf(
                        urls.indexOfFirst { url ->
                            viewModel.uiState.value.apiUrl == url
                        }.takeIf { it >= 0 } ?: PantryConstant.PRODUCTION_URLS.size
                    )
                }

                Column {
                    urls.forEachIndexed { index, url ->
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RadioButton(
                                selected = selectedIndex == index,
                                onClick = {
                                    selectedIndex = index
                                    if (index < PantryConstant.PRODUCTION_URLS.size) {
                                        // Picking a list entry applies it at once, without the
                                        // confirmation dialog, and closes the selector. That is
                                        // why the selector's confirm button is empty.
                                        viewModel.updateApiUrl(url)
                                        showUrlSelectionDialog = false
                                    }
                                }
                            )
                            Text(text = url)
                        }
                    }
                }
            }
        )
    }

    // Remembering the callbacks per view model keeps them the same instances across
    // recompositions. The URL edit callback is rebuilt each time, so it reads the current apiUrl.
    CommandTabContent(
        uiState = uiState,
        onExitKiosk = remember(viewModel, activity) { { viewModel.exitKioskMode(activity) } },
        onLockDoor = remember(viewModel) { { viewModel.lockDoor() } },
        onUnlockDoor = remember(viewModel) { { viewModel.unlockDoor() } },
        onTurnLightOff = remember(viewModel) { { viewModel.turnLightOff() } },
        onTurnLightOn = remember(viewModel) { { viewModel.turnLightOn() } },
        onCheckDoor = remember(viewModel) { { viewModel.checkDoor() } },
        onReadTemperatures = remember(viewModel) { { viewModel.readTemperatures() } },
        onRestartService = remember(viewModel) { { viewModel.restartService() } },
        onOpenPantryWatchdog = remember(viewModel) { { viewModel.openPantryWatchdog() } },
        onStartSystemUI = remember(viewModel) { { viewModel.startSystemUI() } },
        onNetworkFactoryReset = remember(viewModel) { { viewModel.networkFactoryReset() } },
        onStopSystemUI = remember(viewModel) { { viewModel.stopSystemUI() } },
        onUpdateApiUrl = remember(viewModel) { { url -> viewModel.updateApiUrl(url) } },
        onApiUrlEdit = {
            // Ask for confirmation before applying the entered URL
            pendingUrlChange = uiState.apiUrl
            showUrlConfirmDialog = true
        },
        onSelectUrl = { 
            if (!uiState.isCustomUrlInputVisible) {
                // The list is not offered while the custom URL input is shown.
                showUrlSelectionDialog = true
            }
        },
        onVolumeChange = remember(viewModel) { { volume -> viewModel.onVolumeChange(volume) } },
        onRefreshUrl = remember(viewModel, uiState) { { viewModel.syncApiUrl() } },
        onToggleSimCard = remember(viewModel) { { enabled -> viewModel.toggleSimCard(enabled) } },
        onClearFocus = remember(focusManager) { { focusManager.clearFocus() } }
    )
}
