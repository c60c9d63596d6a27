/*
 * Shows a list of components as cards, each with a bold name above a line of properties.
 * ComponentsTab reads the state from a view model and hands it to ComponentsTabContent.
 * ComponentsTabContent is stateless and only draws what it is given. The preview passes fixed
 * sample data to that stateless composable, so it renders without a view model.
 */
package me.garrotor.app.ui.compose.technician

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun ComponentsTab(
    viewModel: ComponentsViewModel = viewModel()
) {
    // collectAsState with no initial value means uiState is a StateFlow, and each new value it
    // emits recomposes this tab with the latest list.
    val uiState by viewModel.uiState.collectAsState()
    ComponentsTabContent(uiState = uiState)
}

@Composable
fun ComponentsTabContent(
    uiState: ComponentsUiState
) {
    TechnicianScrollablePage(
        modifier = Modifier.padding(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Every component is composed at once in a plain Column rather than lazily, so a long
            // list builds all its cards, and an empty list draws no cards.
            uiState.components.forEach { component ->
                ComponentItem(component = component)
            }
        }
    }
}

@Composable
fun ComponentItem(component: ComponentUi) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = component.name,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // Keeps a 4 dp gap between the name and the properties text.
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = component.properties,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

@Preview
@Composable
fun ComponentsTabPreview() {
    // The three sample components give three cards spaced 8 dp apart.
    ComponentsTabContent(
        ComponentsUiState(
            components = listOf(
                ComponentUi("Door Sensor", "Status: Closed"),
                ComponentUi("Temp Sensor", "Value: 3.5C"),
                ComponentUi("Lock", "Status: Locked")
            )
        )
    )
}
