/*
 * Shows a technician payment screen that reads card data from a view model's state flow and lays
 * it out in cards. PaymentTab ties the view model to the hosting activity: on entering composition
 * it calls onResume and registers an NFC touch listener that forwards card numbers to the view
 * model, and on leaving it calls onPause and clears that listener. PaymentTabContent draws only
 * from a PaymentUiState, with no access to the view model or activity. PaymentInfoRow draws each
 * label and value pair, showing a placeholder when the value is empty.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import me.garrotor.app.R
import me.garrotor.app.ui.activity.TechnicianActivity

/**
 * Needs the hosting Activity as well as the view model, because NFC card touches reach this screen
 * only through a listener set on the activity.
 */
@Composable
fun PaymentTab(
    viewModel: PaymentViewModel = viewModel(),
    activity: Activity
) {
    // collectAsState makes this composable recompose whenever the view model's state flow emits,
    // and the delegate reads the latest value.
    val uiState by viewModel.uiState.collectAsState()

    // Set up lifecycle and listeners
    DisposableEffect(Unit) {
        // Keyed on Unit, this block runs once when PaymentTab enters composition and its onDispose
        // runs once when it leaves, not on every recomposition. A different activity or view model
        // passed in later is therefore not registered again.
        viewModel.onResume()

        // Only TechnicianActivity offers the listener hook. With any other Activity the view model
        // is still resumed and paused, but it never receives card touches.
        if (activity is TechnicianActivity) {
            activity.setOnNfcCardTouchListener(object : TechnicianActivity.OnNfcCardTouchListener {
                override fun onCardTouch(cardNumber: String) {
                    viewModel.onNfcCardTouch(cardNumber)
                }
            })
        }

        // Undoes the setup in reverse: pauses the view model, then hands the activity null in
        // place of the listener that forwarded touches to this view model.
        onDispose {
            viewModel.onPause()
            if (activity is TechnicianActivity) {
                activity.setOnNfcCardTouchListener(null)
            }
        }
    }

    // Rendering is split into a composable that takes only plain state, so it can be driven
    // directly, as PaymentTabPreview does.
    PaymentTabContent(uiState)
}

/**
 * Cards always appear in the same order: input method, then credit card, then NFC. Each later card
 * depends only on its own flag, so both, either or neither may show.
 */
@Composable
fun PaymentTabContent(uiState: PaymentUiState) {
    TechnicianScrollablePage(
        modifier = Modifier.padding(16.dp)
    ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Input Method info (always visible)
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        PaymentInfoRow(
                            label = stringResource(R.string.input_method),
                            value = uiState.inputMethod
                        )

                        // The divider and the swipe status row appear only when the status text is
                        // non-empty. The row always passes isSuccess = true, so it is green
                        // whatever the status says.
                        if (uiState.swipeStatus.isNotEmpty()) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 8.dp)
                            )
                            PaymentInfoRow(
                                label = stringResource(R.string.swipe_status),
                                value = uiState.swipeStatus,
                                isSuccess = true
                            )
                        }
                    }
                }

                // Credit card data
                if (uiState.isCreditCardLayoutVisible) {
                    // Rows are separated by dividers placed only between them, so there is none
                    // after the last row. Any of these values may be empty and then shows the
                    // placeholder.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // This section title is a fixed literal, while the row labels come
                            // from string resources.
                            Text(
                                text = "Credit Card Data",
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            PaymentInfoRow(
                                label = stringResource(R.string.track1),
                                value = uiState.track1
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 4.dp)
                            )

                            PaymentInfoRow(
                                label = stringResource(R.string.track2),
                                value = uiState.track2
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 4.dp)
                            )

                            PaymentInfoRow(
                                label = stringResource(R.string.ksn),
                                value = uiState.ksn
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 4.dp)
                            )

                            PaymentInfoRow(
                                label = stringResource(R.string.arqc),
                                value = uiState.arqc
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 4.dp)
                            )

                            PaymentInfoRow(
                                label = stringResource(R.string.magneprint_status),
                                value = uiState.magnePrintStatus
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 4.dp)
                            )

                            PaymentInfoRow(
                                label = stringResource(R.string.magneprint),
                                value = uiState.magnePrint
                            )
                        }
                    }
                }

                // NFC data
                if (uiState.isNfcLayoutVisible) {
                    // The NFC card shows only the card number, which reaches the state after a
                    // touch forwarded through the listener registered in PaymentTab.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                    ) {
                        Column(
                            modifier = Modifier.padding(16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "NFC Data",
                                style = MaterialTheme.typography.titleMedium,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            PaymentInfoRow(
                                label = stringResource(R.string.card_number),
                                value = uiState.nfcCardNumber
                            )
                        }
                    }
                }
            }
    }
}

/**
 * Stacks a bold label above a monospaced value. isSuccess affects only the colour of the value.
 */
@Composable
fun PaymentInfoRow(
    label: String,
    value: String,
    isSuccess: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 2.dp)
        )
        Text(
            text = value.ifEmpty { stringResource(R.string.na) },
            fontSize = 16.sp,
            fontFamily = FontFamily.Monospace,
            color = if (isSuccess) {
                TechnicianColors.Green
            } else {
                Color.Black
            }
        )
    }
}

/**
 * Previews the credit card layout with the NFC card hidden. The magnePrint fields and
 * nfcCardNumber are left to PaymentUiState's defaults, so what they show depends on those
 * defaults.
 */
@Preview(showBackground = true)
@Composable
fun PaymentTabPreview() {
    PaymentTabContent(
        PaymentUiState(
            inputMethod = "Credit Card",
            swipeStatus = "SUCCESS",
            isCreditCardLayoutVisible = true,
            isNfcLayoutVisible = false,
            track1 = "TR1_DATA_ENCRYPTED",
            track2 = "TR2_DATA_ENCRYPTED",
            ksn = "FFFF000000001",
            arqc = "ARQC_DATA"
        )
    )
}
