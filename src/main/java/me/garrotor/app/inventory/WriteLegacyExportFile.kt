/*
 * Writes the builder's text to the file, replacing any existing content; use closes the writer
 * even when writing throws.
 */
package me.garrotor.app.inventory

import java.io.File
import java.io.FileWriter

suspend fun NewOrderFlowProcessor.writeLegacyExportFile(csvFile: File, csvBuilder: StringBuilder) {
    FileWriter(csvFile).use { writer ->
        writer.write(csvBuilder.toString())
    }
}
