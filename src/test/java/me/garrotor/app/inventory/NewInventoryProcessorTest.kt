/*
 * Runs the one-per-process NewInventoryProcessor through scan sessions on a worker thread and
 * checks how processSession sorts the tags a session kept against a given list into new, removed
 * and unchanged. The second case shows that a counting row an earlier session left in the database
 * is picked up by a new session.
 */
package me.garrotor.app.inventory

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import me.garrotor.database.PantryDatabase
import me.garrotor.database.entity.ScanSessionInventoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewInventoryProcessorTest {

    @Test
    fun sessionKeepsTheTagsSeenOftenEnoughAboveTheThreshold() {
        val processor = NewInventoryProcessor.getInstance(ApplicationProvider.getApplicationContext())

        // Room refuses the main thread, so the session runs on a worker.
        val (complete, result) = Executors.newSingleThreadExecutor().submit<Pair<Boolean, ScanSessionResult>> {
            processor.startSession(InventoryScanSettings(2, 2))
            // Across the two cycles A and B read above -70 both times, C is read only once and E
            // stays below -70. The result then holds A as new because it is not listed, D as
            // removed because it is listed but never read, and B as unchanged, while C and E
            // appear in none of the lists.
            processor.recordReadings(mapOf("A" to -50, "B" to -60, "C" to -60, "E" to -90), -70)
            processor.onScanCycleComplete()
            processor.recordReadings(mapOf("A" to -55, "B" to -65, "E" to -90), -70)
            processor.onScanCycleComplete() to processor.processSession(listOf("B", "D"))
        }.get()

        assertTrue(complete)
        assertEquals(listOf("A"), result.newItems)
        assertEquals(listOf("D"), result.removedItems)
        assertEquals(listOf("B"), result.unchanged)
    }

    @Test
    fun tagLeftFromAnEarlierSessionCountsInTheNewOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val processor = NewInventoryProcessor.getInstance(context)

        val result = Executors.newSingleThreadExecutor().submit<ScanSessionResult> {
            // The processor is one per process, so a session the other case left open is ended first.
            processor.endSession()
            // The row a session leaves behind when the app is killed before it ends.
            PantryDatabase.getInstance(context).scanSessionInventoryDao()
                .insert(ScanSessionInventoryEntity("F", timesFound = 5, sessionId = "killed"))
            // With settings (1, 1) and a single read, F still comes out as new, so the left-over
            // row does not keep it out of the session's result.
            processor.startSession(InventoryScanSettings(1, 1))
            processor.recordReadings(mapOf("F" to -50), -70)
            processor.onScanCycleComplete()
            processor.processSession(emptyList())
        }.get()

        assertEquals(listOf("F"), result.newItems)
    }
}
