/*
 * Reads every row of the legacy inventory table, writes them as a timestamped CSV under the app's
 * files directory, and hands that file to the API manager with an S3 upload action and,
 * optionally, an email to the customer. The database read, the file write and the send call each
 * run on the IO dispatcher. An empty table ends the function before any file or directory is
 * created. Exceptions from the write and send steps are logged and not rethrown.
 */
package me.garrotor.app.inventory

import android.app.Application
import com.brileno.kioskapi.model.SendDataAction
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.garrotor.app.bean.peripheral.KitController
import me.garrotor.app.bean.network.api.ApiManager
import me.garrotor.app.db.wrappers.InventoryRepoWrapper
import me.garrotor.database.entity.InventoryEntity
import timber.log.Timber

internal suspend fun InventoryRepoWrapper.exportLegacyDatabase(customerEmail: String) {
    val legacyDao = repository.localSource.inventoryDao
    val legacyItems: List<InventoryEntity> = withContext(Dispatchers.IO) { legacyDao.getAll() }

    if (legacyItems.isEmpty()) {
        Timber.i("NewOrderFlowProcessor: Legacy Database is empty, skipping export.")
        return
    }

    // The header's column order must match the field order of each appended row; a null location
    // becomes an empty field.
    val csv = StringBuilder("EPC,RSSI,COUNT,CREATED,LOCATION,DIRECTION\n")
    for (entity in legacyItems) {
        csv.append(
            "${entity.epc},${entity.rssi},${entity.count},${entity.created},${entity.location ?: ""},${entity.direction}\n",
        )
    }

    val directory = File(context.filesDir.path + "/pantry_images/inventory_legacy/")
    if (!directory.exists()) {
        directory.mkdirs()
    }
    // Locale.US keeps the digits ASCII whatever the device locale is, and two exports within the
    // same second would get the same file name.
    val timestamp: String = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date())
    val file = File(directory, "InventoryLegacy_$timestamp.csv")

    try {
        withContext(Dispatchers.IO) { file.writeText(csv.toString()) }
        Timber.i("NewOrderFlowProcessor: Inventory Legacy exported to %s", file.absolutePath)

        val apiManager: ApiManager = ApiManager.getInstance(context.applicationContext as Application)
        val serial: String? = KitController.getInstance(context).getSerial()

        val actions = mutableListOf<SendDataAction>()
        // The email action is added only for a non-blank address, while the S3 action below is
        // added on every export.
        if (customerEmail.isNotBlank()) {
            val subject = "Legacy Inventory DB from kiosk $serial"
            val emailAction: SendDataAction = SendDataAction.EmailBuilder()
                .addReceipient(customerEmail)
                .subject(subject)
                .body("Attached is the current state of the legacy inventory database.")
                .build()
            actions.add(emailAction)
        }

        val s3Action: SendDataAction = SendDataAction.S3Builder()
            .bucketName("inventory_legacy_exports")
            .build()
        actions.add(s3Action)

        // The CSV is deleted once the send completes; a failed send leaves it on disk.
        withContext(Dispatchers.IO) {
            apiManager.sendData(serial, actions, file).doOnComplete(ExportFileDeleter(file, 1)).subscribe()
        }
    } catch (e: Exception) {
        Timber.e(e, "NewOrderFlowProcessor: Failed to export legacy database")
    }
}
