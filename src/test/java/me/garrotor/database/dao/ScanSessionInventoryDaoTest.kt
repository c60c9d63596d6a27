/*
 * Runs one scan session through the database's inventory DAO on a worker thread. It inserts two
 * EPCs, bumps one with a stronger read, and checks that only the bumped EPC reaches a minimum
 * count of 2 and that the session stats come out as (2, 3, -55, -70).
 */
package me.garrotor.database.dao

import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.Executors
import me.garrotor.database.PantryDatabase
import me.garrotor.database.entity.ScanSessionInventoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanSessionInventoryDaoTest {

    @Test
    fun readsOfASessionAreCountedAndSummedUp() {
        val dao = PantryDatabase.getInstance(ApplicationProvider.getApplicationContext()).scanSessionInventoryDao()

        // Room refuses the main thread, so the session runs on a worker as the processor's does.
        val (confident, stats) = Executors.newSingleThreadExecutor().submit<Pair<List<String>, ScanSessionInventoryDao.SessionStats?>> {
            dao.insert(ScanSessionInventoryEntity("E2000001", 1, -60, -60, 1000, 1000, "s1"))
            dao.insert(ScanSessionInventoryEntity("E2000002", 1, -70, -70, 1000, 1000, "s1"))
            // The -55 reading becomes the session's strongest RSSI; the untouched E2000002 keeps
            // -70 as the weakest.
            dao.incrementCountAndUpdateRssi("E2000001", -55, 2000)
            dao.getEpcsWithMinCount("s1", 2) to dao.getSessionStats("s1")
        }.get()

        assertEquals(listOf("E2000001"), confident)
        assertEquals(ScanSessionInventoryDao.SessionStats(2, 3, -55, -70), stats)
    }
}
