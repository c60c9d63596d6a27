/*
 * Starts uploading the legacy CSV with the caller's actions and returns the Disposable, so the
 * caller can cancel it. ExportFileDeleter, given 1, is attached to run on completion. Upload
 * errors are logged in the subscriber and never reach the caller.
 */
package me.garrotor.app.inventory

import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import me.garrotor.app.bean.network.api.ApiManager
import com.brileno.kioskapi.model.SendDataAction
import timber.log.Timber

suspend fun NewOrderFlowProcessor.uploadLegacyExport(
    apiManager: ApiManager,
    serial: String,
    actions: ArrayList<SendDataAction?>,
    csvFile: File
): Disposable {
    return apiManager.sendData(
        serial,
        actions,
        listOf(csvFile)
    ).doOnComplete(ExportFileDeleter(csvFile, 1)).subscribe({}, { e ->
        Timber.e(e, "NewOrderFlowProcessor: Failed to upload %s", csvFile.absolutePath)
    })
}
