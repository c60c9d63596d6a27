/*
 * Checks a round trip through UndeliveredRequestsDAO. add returns the stored request with its id,
 * and get and the full list read it back. remove returns true, after which get gives null and the
 * count is 0.
 */
package me.garrotor.app.bean.dao

import androidx.test.core.app.ApplicationProvider
import me.garrotor.app.model.UndeliveredRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UndeliveredRequestsDAOTest {

    @Test
    fun aStoredRequestIsReadBackAndRemoved() {
        val dao = UndeliveredRequestsDAO_.getInstance_(ApplicationProvider.getApplicationContext())

        val stored = dao.add(UndeliveredRequest.builder().setType(UndeliveredRequest.Type.UPDATE_ITEM)
            .setBody("{\"epc\":\"E2000001\"}").setResponseCode(503).setFailTime(1000).build())

        assertEquals(503, dao.get(stored.id).responseCode)
        // The full list equals a one-item list of the request add returned, so the stored copy
        // compares equal to it.
        assertEquals(listOf(stored), dao.allUndeliveredRequests)
        assertTrue(dao.remove(stored.id))
        assertNull(dao.get(stored.id))
        assertEquals(0L, dao.totalCount())
    }
}
