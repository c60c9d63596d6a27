package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Saves the URL waiting for confirmation and closes the confirm dialog.
private fun confirmPendingUrl(
    viewModel: CommandViewModel,
    pendingUrl: MutableState<String>,
    showUrlConfirmDialog: MutableState<Boolean>
) {
    viewModel.saveApiUrl(pendingUrl.value)
    showUrlConfirmDialog.value = false
}

// Lists the selectable API URLs; picking one saves it and closes the selection dialog.
@Composable
private fun UrlSelectionList(
    urls: Array<String>,
    viewModel: CommandViewModel,
    showUrlSelectionDialog: MutableState<Boolean>
) {
    Column {
        // An empty array leaves the column empty, with nothing to select.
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
private fun finishVolumeChange(viewModel: CommandViewModel, uiState: State<CommandUiState>) {
    // Reads uiState.value when called, not when composed, so the volume reported is the latest one
    // the slider wrote into state.
    viewModel.onVolumeChangeFinished(uiState.value.volume)
}

/**
 * Stateless: it holds no state of its own, and every action is a callback supplied by the caller.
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
    TechnicianScrollablePage(modifier = Modifier.padding(16.dp)) {
        // Arguments are positional, so this order must match commandTabContentLambda0's own
        // parameter list, which differs from this function's: onClearFocus comes before the API
        // URL callbacks. The trailing this hands over the page's receiver scope.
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
