/*
 * Runs the kiosk's technician panel under Robolectric and checks, one test per job, what each tab
 * shows and what it changes in the kiosk's singletons (door lock, light, temperatures, API URL,
 * volume, SIM mode, RFID counts, card readers, components, sessions). Most tests call startProgram
 * before openPanel so the kiosk is logged in and the kit is up; the Kiosk-tab and NFC tests skip
 * that step on purpose, at least at first. Every screen check first drains the main looper and
 * then Compose through idle, because kit events and toasts are posted work. The After hook tears
 * down whatever panel is still held.
 */
package me.garrotor.app.ui.activity

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import com.brileno.kioskapi.preferences.KioskConfiguration
import me.garrotor.app.KioskServerRule
import me.garrotor.app.PantryConstant
import me.garrotor.app.R
import me.garrotor.app.StartKiosk
import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.bean.bl.TemperatureBL
import me.garrotor.app.bean.components.ComponentManager
import me.garrotor.app.bean.network.api.ApiManager
import me.garrotor.app.bean.peripheral.KitController
import me.garrotor.app.bean.peripheral.SimulatorFacade_
import me.garrotor.app.model.SensorTemperatureMeasurement
import me.garrotor.app.model.SensorType
import me.garrotor.app.transactions.domain.TransactionManager
import me.garrotor.app.ui.compose.technician.CommandViewModel
import me.garrotor.app.ui.widgets.SimulatorButtons_
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/**
 * The technician panel as the kiosk opens it, on the simulator kit against the stand-in kiosk
 * server: one test a job of each tab.
 */
@RunWith(RobolectricTestRunner::class)
class TechnicianActivityTest {

    /**
     * Supplies the application, the server handed to StartKiosk, and the await polling that the
     * RFID test uses.
     */
    @get:Rule val server = KioskServerRule()
    /**
     * No content is set here: the rule finds the Compose tree of the activity Robolectric
     * launches, so a panel must be built before any node lookup.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * A getter, so every use asks the rule again instead of caching one instance.
     */
    private val app get() = server.app()
    /**
     * Stays null until a test opens a panel; tests that close one themselves reset or replace it,
     * so the After hook never destroys the same activity twice.
     */
    private var panel: ActivityController<TechnicianActivity>? = null

    @After
    fun closePanel() {
        // Drives the lifecycle in order. The safe calls make this a no-op for a test that never
        // opened a panel.
        panel?.pause()?.stop()?.destroy()
    }

    /** The program as the host starts it: its service logs the kiosk in and brings the simulator kit up. */
    private fun startProgram() {
        StartKiosk.start(server.server)
    }

    /**
     * setup() takes the activity through create, start and resume. The tab is looked up in upper
     * case, so "Kiosk" is clicked as "KIOSK" and "RFID" stays "RFID".
     */
    private fun openPanel(tab: String? = null) {
        panel = Robolectric.buildActivity(TechnicianActivity::class.java).setup()
        idle()
        if (tab != null) {
            compose.onNodeWithText(tab.uppercase()).performClick()
            idle()
        }
    }

    private fun idle() {
        // Posted main-thread work, such as events that kit devices post on the main looper, runs
        // first; Compose then recomposes from the state that work set.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    private fun click(text: String) {
        // Scrolls first so that buttons lower in a scrolling tab are on screen before the click.
        compose.onNodeWithText(text).performScrollTo().performClick()
        idle()
    }

    /**
     * Returns the ViewModel stored on the open activity, the one its screen reads; it throws if no
     * panel is open.
     */
    private fun commandState() = ViewModelProvider(panel!!.get())[CommandViewModel::class.java].uiState.value

    /**
     * Inflates a fresh simulator button view on the activity and clicks the button with that id.
     */
    private fun simulatorButton(id: Int) = SimulatorButtons_.build(panel!!.get()).findViewById<View>(id)!!.performClick()

    @Test
    fun aHostOpensThePanelWithAnIntent() {
        startProgram()
        val intent = Intent().setClassName("me.garrotor.app", "me.garrotor.app.ui.activity.TechnicianActivity")
        // The explicit intent must resolve to an exported activity, or another app could not start
        // it.
        assertTrue(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.exported)
        panel = Robolectric.buildActivity(TechnicianActivity::class.java, intent).setup()
        idle()
        compose.onNodeWithText("Check Door").assertExists()
    }

    @Test
    fun lockLocksTheDoorAndTheTabShowsIt() {
        startProgram()
        openPanel()
        // Unlocks first so that the Lock click has a visible change to make.
        KitController.getInstance(app).unlockDoor()
        click("Lock")
        assertTrue(KitController.getInstance(app).isDoorLocked)
        compose.onNodeWithText("Door LOCKED").assertExists()
    }

    @Test
    fun unlockUnlocksTheDoorAndTheTabShowsIt() {
        startProgram()
        openPanel()
        click("Unlock")
        assertFalse(KitController.getInstance(app).isDoorLocked)
        compose.onNodeWithText("Door UNLOCKED").assertExists()
    }

    @Test
    fun checkDoorTellsTheLockState() {
        startProgram()
        openPanel()
        click("Check Door")
        // No action comes before this, so the door is expected to be locked right after
        // startProgram. The unlock test relies on that as well.
        assertEquals("Door LOCKED", ShadowToast.getTextOfLatestToast())
        KitController.getInstance(app).unlockDoor()
        click("Check Door")
        assertEquals("Door UNLOCKED", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lightButtonsSwitchTheKitLight() {
        val logs = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Only the simulator's light messages are kept, so other logging cannot change the
                // expected list.
                if (message.startsWith("Simulated light")) logs += message
            }
        }
        Timber.plant(tree)
        try {
            startProgram()
            openPanel()
            click("Light On")
            click("Light Off")
            assertEquals(listOf("Simulated light on", "Simulated light off"), logs)
        } finally {
            // Uprooted in finally so that a failed assertion does not leave the tree planted for
            // later tests.
            Timber.uproot(tree)
        }
    }

    @Test
    fun temperaturesAreReadOnEntryAndOnReadTemp() {
        startProgram()
        val temperatures = TemperatureBL.getInstance()
        // Added before the panel opens to show that the tab reads temperatures on entry.
        temperatures.addMeasurement(SensorTemperatureMeasurement.create(SensorType.FRIDGE, 4.0))
        openPanel()
        compose.onNodeWithText("4.00").assertExists()

        temperatures.addMeasurement(SensorTemperatureMeasurement.create(SensorType.FRIDGE, 6.0))
        temperatures.addMeasurement(SensorTemperatureMeasurement.create(SensorType.BOARD, 30.0))
        click("Read Temp")
        // After fridge readings of 4.0 and 6.0 the tab is expected to show 5.00, their mean. The
        // board's single 30.0 shows as 30.00.
        compose.onNodeWithText("5.00").assertExists()
        compose.onNodeWithText("30.00").assertExists()
    }

    @Test
    fun aUrlPickedFromTheListIsSaved() {
        startProgram()
        openPanel()
        val current = commandState().apiUrl
        val picked = PantryConstant.PRODUCTION_URLS[0]
        // The node holding the current URL is tapped through touch input, which opens the chooser
        // dialog.
        compose.onNode(hasText(current)).performScrollTo().performTouchInput { click() }
        idle()
        compose.onNodeWithText("Choose API URL").assertExists()
        compose.onNodeWithText(picked).performClick()
        idle()
        // The stored URL gains a trailing slash: picking "x" stores "x/".
        assertEquals("$picked/", ApiManager.getInstance(app).kioskServerUrl)
        compose.onNode(hasText(picked)).assertExists()
    }

    @Test
    fun anInvalidUrlIsRefused() {
        startProgram()
        openPanel()
        val current = ApiManager.getInstance(app).kioskServerUrl
        // Calls the ViewModel directly, without the UI, to show that a malformed value is refused
        // with a toast and the stored URL is left as it was.
        ViewModelProvider(panel!!.get())[CommandViewModel::class.java].saveApiUrl("not a url")
        idle()
        assertEquals(app.getString(R.string.command_invalid_api_url), ShadowToast.getTextOfLatestToast())
        assertEquals(current, ApiManager.getInstance(app).kioskServerUrl)
    }

    @Test
    fun theVolumeIsKeptWhenTheSliderIsReleased() {
        startProgram()
        // Starts at 1.0 so that the expected 0.3 is a real change. The 0.01 tolerance allows for
        // float rounding when the value is stored.
        KioskConfiguration(app).put(KioskConfiguration.Setting.VOLUME, 1.0f)
        openPanel()
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performScrollTo()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(0.3f) }
        idle()
        assertEquals(0.3f, KioskConfiguration(app).getFloat(KioskConfiguration.Setting.VOLUME), 0.01f)
    }

    @Test
    fun theSimSwitchSendsTheChosenCardToTheModem() {
        startProgram()
        openPanel()
        val wasSimA = commandState().isSimA
        compose.onNode(isToggleable()).performScrollTo().performClick()
        idle()
        // The switch flips whichever card was active, so either starting mode gives a
        // deterministic expectation.
        assertEquals(if (wasSimA) "SIM_B" else "SIM_A",
            KioskConfiguration(app).getString(KioskConfiguration.Setting.SIM_CARD_MODE))
    }

    @Test
    fun theKioskTabShowsNotLoggedInThenTheIdSerialAndBattery() {
        // Sticky, so the tab reads it when it registers: level 42 is shown as "42%" and the
        // charging status as "CHARGING".
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 42)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
        openPanel("Kiosk")
        compose.onNodeWithText("Kiosk is not logged in").assertExists()
        // Closes the logged-out panel before startProgram so that the second panel is a fresh
        // activity.
        closePanel()

        startProgram()
        openPanel("Kiosk")
        compose.onNodeWithText(KioskInfo.getInstance(app).kioskId.toString()).assertExists()
        compose.onNodeWithText(KitController.getInstance(app).serial).assertExists()
        compose.onNodeWithText("42%").assertExists()
        compose.onNodeWithText("CHARGING").assertExists()
    }

    @Test
    fun aScanCountsTheReadsOfEachAntenna() {
        startProgram()
        // Waits until the kit's peripherals are connected, so the tag is placed on a live reader.
        server.await { KitController.getInstance(app).areAllPeripheralsConnected() }
        SimulatorFacade_.getInstance_(app).placeTag("E20000000000000000000A01", 2, -40)
        openPanel("RFID")
        simulatorButton(R.id.simulator_rfid_scan)
        // The 2 given to placeTag is the antenna whose counter this wait watches.
        server.await { (antennaCounts()["Antenna 2"] ?: 0L) > 0L }
        // Antenna 1 must be listed with exactly 0; a missing entry gives null and fails the
        // assertion.
        assertEquals(0L, antennaCounts()["Antenna 1"])
    }

    /** The counters of the RFID tab by their labels, as the tab shows them. */
    private fun antennaCounts(): Map<String, Long> {
        compose.waitForIdle()
        // Matches the "Antenna 1" label and its siblings, then pairs the texts in tree order as
        // label and count. For example, ["Antenna 1","0","Antenna 2","3"] gives {Antenna 1=0,
        // Antenna 2=3}. This needs every label directly followed by a numeric count; toLong throws
        // otherwise.
        return compose.onAllNodes(hasText("Antenna 1") or hasAnySibling(hasText("Antenna 1")))
            .fetchSemanticsNodes()
            .map { node -> node.config[SemanticsProperties.Text].joinToString() }
            .chunked(2)
            .associate { (label, count) -> label to count.toLong() }
    }

    @Test
    fun aSwipeShowsTheCardData() {
        startProgram()
        openPanel("Payment")
        simulatorButton(R.id.simulator_swipe_cc)
        idle()
        compose.onNodeWithText("Credit Card Reader").assertExists()
        compose.onNodeWithText("FFFF9876543210E00001").assertExists()
    }

    @Test
    fun anNfcTouchShowsTheCardNumber() {
        openPanel("Payment")
        // With no startProgram, the tag reaches the panel only through onNewIntent. Its id bytes
        // are expected to appear as upper-case hex, "041A2B3C".
        panel!!.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_ID, byteArrayOf(0x04, 0x1A, 0x2B, 0x3C)))
        idle()
        compose.onNodeWithText("NFC Card Reader").assertExists()
        compose.onNodeWithText("041A2B3C").assertExists()
    }

    @Test
    fun theComponentsTabListsTheKioskComponents() {
        startProgram()
        openPanel("Components")
        val names = ComponentManager.getInstance(app).componentsList.allComponents.map { it.name }
        // Guards against an empty list, which would make the per-name loop pass without checking
        // anything.
        assertTrue(names.isNotEmpty())
        // onAllNodes is used because a name may appear on more than one node, and a single-node
        // lookup fails on multiple matches.
        names.forEach { assertTrue(it, compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isNotEmpty()) }
    }

    @Test
    fun theOpenPanelHoldsNewSessionsBack() {
        startProgram()
        assertTrue(TransactionManager.getInstance(app).canStartNewSession())
        openPanel()
        assertFalse(TransactionManager.getInstance(app).canStartNewSession())
        closePanel()
        // Cleared after closing so that the After hook does not pause the destroyed activity
        // again.
        panel = null
        assertTrue(TransactionManager.getInstance(app).canStartNewSession())
    }
}
