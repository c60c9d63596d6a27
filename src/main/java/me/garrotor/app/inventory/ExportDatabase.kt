/*
 * Exports every row of the V2 inventory table as a CSV file in app-private storage, then hands
 * that file to the API manager for upload. Reading the table and writing the file run on the IO
 * dispatcher, and the CSV text is built in memory between those steps. The upload always includes
 * a bucket action and adds an email action only when an address is given. ExportFileDeleter is
 * attached to run when the upload completes. Write and setup failures are logged, not thrown.
 */
package me.garrotor.app.inventory

import android.app.Application
import com.brileno.kioskapi.model.SendDataAction
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.garrotor.app.bean.peripheral.KitController
import me.garrotor.app.bean.network.api.ApiManager
import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.database.entity.InventoryV2Entity
import timber.log.Timber

suspend fun InventoryRepoWrapper.exportV2Database(email: String) {
    val entities = withContext(Dispatchers.IO) {
        inventoryV2Dao.getAll()
    }

    // An empty table returns early, so no file is created and nothing is sent.
    if (entities.isEmpty()) {
        Timber.i("NewOrderFlowProcessor: Database is empty, skipping export.")
        return
    }

    val csvBuilder = StringBuilder()
    // The header order must match the order of the appends below, or the values land under the
    // wrong columns.
    csvBuilder.append("EPC,RSSI_BEST,RSSI_WORST,CREATED,CYCLES_SEEN,TOT_CYCLES,THRESHOLD,RESTOCK_ID,OUT_ID\n")
    for (entity: InventoryV2Entity in entities) {
        csvBuilder.append(entity.epc).append(",")
        csvBuilder.append(entity.rssiBest).append(",")
        csvBuilder.append(entity.rssiWorst).append(",")
        csvBuilder.append(entity.created).append(",")
        csvBuilder.append(entity.cyclesSeen).append(",")
        csvBuilder.append(entity.totCycles).append(",")
        csvBuilder.append(entity.threshold).append(",")
        csvBuilder.append(entity.restockId).append(",")
        // A null outId becomes an empty last field, so every row keeps nine columns.
        csvBuilder.append(entity.outId ?: "").append("\n")
    }

    // The directory is created before the file is opened, since FileWriter does not create missing
    // parent folders.
    val dir = File("${context.filesDir.path}/pantry_images/inventory_v2/")
    if (!dir.exists()) {
        dir.mkdirs()
    }

    // Locale.US keeps the digits ASCII in the file name, and the name changes once per second.
    val timestamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
    val csvFile = File(dir, "InventoryV2_$timestamp.csv")

    try {
        withContext(Dispatchers.IO) {
            FileWriter(csvFile).use { writer ->
                writer.write(csvBuilder.toString())
            }
        }
        Timber.i("NewOrderFlowProcessor: Inventory V2 exported to %s", csvFile.absolutePath)

        val apiManager = ApiManager.getInstance(context.applicationContext as Application)
        val serial = KitController.getInstance(context).serial
        val actions = ArrayList<SendDataAction>()

        // A blank or empty address skips the email action, while the bucket action below is added
        // in every case.
        if (!email.isBlank()) {
            actions.add(
                SendDataAction.EmailBuilder()
                    .addReceipient(email)
                    .subject("New Inventory V2 DB from kiosk $serial")
                    .body("Attached is the current state of the new Inventory V2 database.")
                    .build()
            )
        }

        actions.add(SendDataAction.S3Builder().bucketName("inventory_v2_exports").build())

        withContext(Dispatchers.IO) {
            // subscribe returns at once and the upload finishes later, so its errors reach the
            // error callback, not the catch block.
            apiManager.sendData(
                serial,
                actions,
                listOf(csvFile)
            ).doOnComplete(ExportFileDeleter(csvFile, 0)).subscribe({}, { e ->
                Timber.e(e, "NewOrderFlowProcessor: Failed to upload %s", csvFile.absolutePath)
            })
        }
    } catch (e: Exception) {
        Timber.e(e, "NewOrderFlowProcessor: Failed to export database")
    }
}
