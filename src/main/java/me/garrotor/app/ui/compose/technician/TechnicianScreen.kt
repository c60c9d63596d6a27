/*
 * Builds the technician admin screen: a header with an exit action, a row of five tabs, and the
 * selected tab's body filling the rest of the space. TechnicianScreen keeps the selected index as
 * state and hands it, with a setter, to the stateless TechnicianContent. A tab click goes up
 * through onTabSelected, and the new index comes back down to redraw both the tab row and the
 * body. With an Activity, the live tab composables are shown. Without one, as in the preview, the
 * stateless content versions get fixed sample states and empty callbacks.
 */
package me.garrotor.app.ui.compose.technician

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.garrotor.app.ui.compose.common.AdminHeader

@Composable
fun TechnicianScreen(activity: Activity, onExit: () -> Unit) {
    // Held with remember, so the choice survives recomposition but starts again at 0 (Command)
    // whenever this composable leaves and re-enters the composition.
    var selectedTabIndex by remember { mutableIntStateOf(0) }
    
    TechnicianContent(
        selectedTabIndex = selectedTabIndex,
        onTabSelected = { selectedTabIndex = it },
        onExit = onExit,
        activity = activity 
    )
}

@Composable
fun TechnicianContent(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    onExit: () -> Unit,
    activity: Activity? = null
) {
    // The order of these titles must match the index branches below, 0 Command through 4
    // Components. The indicator reads tabPositions[selectedTabIndex], so selectedTabIndex must
    // stay within 0..4.
    val tabs = listOf("Command", "Kiosk", "RFID", "Payment", "Components")
    
    // Zero content insets mean the scaffold's padding covers only the top bar. imePadding on the
    // column then shrinks the content area while the soft keyboard is open, so the weighted tab
    // body stays above it.
    Scaffold(
        topBar = {
            AdminHeader(onExit = onExit)
        },
        containerColor = Color(0xFFF5F5F5),
        contentWindowInsets = WindowInsets(0.dp)
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tab Row
            TabRow(
                selectedTabIndex = selectedTabIndex,
                containerColor = Color.White,
                contentColor = TechnicianColors.Green,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = tabPositions[selectedTabIndex].left)
                            .width(tabPositions[selectedTabIndex].width),
                        height = 3.dp,
                        color = TechnicianColors.Green
                    )
                },
                divider = { HorizontalDivider() }
            ) {
                // Each tab reports its own position through onTabSelected. Only the selected tab's
                // title is bold; the others are semibold and gray.
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex == index,
                        onClick = { onTabSelected(index) },
                        modifier = Modifier.padding(vertical = 8.dp),
                        text = { 
                            Text(
                                text = title.uppercase(), 
                                fontSize = 13.sp,
                                fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.SemiBold,
                                letterSpacing = 0.5.sp
                            ) 
                        },
                        selectedContentColor = TechnicianColors.Green,
                        unselectedContentColor = Color.Gray
                    )
                }
            }

            // Tab Content
            Box(modifier = Modifier.weight(1f)) {
                // A non-null activity is the only thing that chooses live tabs over the preview
                // fallbacks; the selected index is handled the same way in both.
                if (activity != null) {
                    // Live tabs backed by the activity
                    when (selectedTabIndex) {
                        // Only the Command and Payment tabs receive the activity; Kiosk, RFID and
                        // Components are built without it.
                        0 -> CommandTab(activity = activity)
                        1 -> KioskTab()
                        2 -> RfidTab()
                        3 -> PaymentTab(activity = activity)
                        4 -> ComponentsTab()
                    }
                } else {
                    // Fallback to stateless versions for Preview
                    when (selectedTabIndex) {
                        // The nineteen empty lambdas fill the callback parameters by position, so
                        // their count and order must follow CommandTabContent's parameter list.
                        0 -> CommandTabContent(
                            CommandUiState(isExitTechnicianVisible = true, apiUrl = "https://preview.api", tempFridge = 24.5, tempBoard = 30.0, tempTag = 28.0),
                            {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
                            {}, {}, {}, {}, {}, {}, {}
                        )
                        // The sample IDs only label the preview and are never passed to anything
                        // live.
                        1 -> KioskTabContent(uiState = KioskUiState(kioskId = "PREVIEW-ID", serialNumber = "SN-PREVIEW"))
                        2 -> RfidTabContent(uiState = RfidUiState())
                        3 -> PaymentTabContent(uiState = PaymentUiState(inputMethod = "Preview Mode"))
                        4 -> ComponentsTabContent(uiState = ComponentsUiState(components = listOf(
                            ComponentUi("Preview Component", "Status: OK")
                        )))
                    }
                }

            }

        }
    }
}

/**
 * No activity is passed here, so the preview always renders the stateless fallback for the Command
 * tab at a 1200 by 800 dp size.
 */
@Preview(showBackground = true, widthDp = 1200, heightDp = 800)
@Composable
fun TechnicianScreenPreviewCommand() {
    TechnicianContent(
        selectedTabIndex = 0,
        onTabSelected = {},
        onExit = {}
    )
}
