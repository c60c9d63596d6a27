package me.garrotor.app.inventory

import io.reactivex.rxjava3.functions.Action
import java.io.File
import timber.log.Timber

/**
 * Deletes an export's CSV once it is sent; kind 0 is the V2 export, 1 the legacy one.
 */
class ExportFileDeleter(private val file: File, private val kind: Int) : Action {
    override fun run() {
        val deleted = file.delete()
        Timber.i("NewOrderFlowProcessor: %s export %s sent, deleted: %b", if (kind == 0) "V2" else "Legacy", file.name, deleted)
    }
}
