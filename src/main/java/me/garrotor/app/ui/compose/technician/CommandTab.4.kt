package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import me.garrotor.app.R

@Composable
fun TemperatureColumn(label: String, value: Double?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = label, fontSize = 14.sp)
        // A null reading shows the R.string.na text and stays green; exactly 10.0 is also green.
        // String.format uses the default locale, so the decimal separator can be a comma.
        Text(
            text = if (value != null) String.format("%.2f", value) else stringResource(R.string.na),
            // Readings above 10.0 are shown in red, everything else in green.
            color = if (value != null && value > 10.0) TechnicianColors.Red else TechnicianColors.Green,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun CommandTabPreview() {
    // The no-op callbacks are passed by position, so their order and their String, Float and
    // Boolean parameters must match CommandTabContent.
    CommandTabContent(
        CommandUiState(
            connected = true,
            kioskUrl = "https://kiosk.example.com",
            minTemp = 3.5,
            maxTemp = 25.0,
            currentTemp = 22.1,
            tagsLabel = "Tags: 5",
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
