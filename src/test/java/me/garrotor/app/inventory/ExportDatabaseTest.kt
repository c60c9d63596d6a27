/*
 * Seeds one tag into both the V2 Room table and the legacy inventory, asks the shared order flow
 * to export each store, then waits until the server the rule runs has received two send_data
 * uploads and both export folders under pantry_images are empty. The uploads are told apart by the
 * prefix of their image field, and each one's actions must name its own export folder; only the V2
 * one carries the address it was given.
 */
package me.garrotor.app.inventory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.Executors
import me.garrotor.app.KioskServerRule
import me.garrotor.app.bean.dao.InventoryDAO_
import me.garrotor.app.model.InventoryItem
import me.garrotor.database.entity.InventoryV2Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExportDatabaseTest {

    @get:Rule
    val server = KioskServerRule()

    @Test
    fun bothInventoriesAreWrittenToCsvsUploadedThenDeleted() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // The same tag in both tables, so the flow's startup sync leaves the legacy one as it is.
        Executors.newSingleThreadExecutor().submit {
            getInventoryV2Dao(context).insert(InventoryV2Entity("E1", -50, -70, 5L, 3, 4, -75, "restock-1", null))
        }.get()
        InventoryDAO_.getInstance_(context).insert(InventoryItem.builder().setEpc("E1").setRssi(-50).setCreated(5L)
            .setLocation("7").setDirection(1).build())

        val flow = NewOrderFlowProcessor.getInstance(context)
        flow.exportDatabase("tech@example.com")
        flow.exportLegacyDatabase("")

        val dirs = listOf("inventory_v2", "inventory_legacy").map { File(context.filesDir, "pantry_images/$it") }
        // list() gives null for a folder that does not exist, which fails the == true check, so
        // both folders must exist and be emptied before this wait can end.
        server.await { server.server.received("send_data").size == 2 && dirs.all { it.list()?.isEmpty() == true } }
        val uploads = server.server.received("send_data").associateBy { it["image"].asString.substringBefore('_') }
        assertEquals(setOf("InventoryV2", "InventoryLegacy"), uploads.keys)
        val v2Actions = uploads.getValue("InventoryV2")["actions"].asString
        assertTrue(v2Actions, v2Actions.contains("tech@example.com") && v2Actions.contains("inventory_v2_exports"))
        val legacyActions = uploads.getValue("InventoryLegacy")["actions"].asString
        assertTrue(legacyActions, !legacyActions.contains("@") && legacyActions.contains("inventory_legacy_exports"))
    }
}
