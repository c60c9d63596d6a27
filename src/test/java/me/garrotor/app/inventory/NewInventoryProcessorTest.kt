package me.garrotor.app.inventory

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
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
}
