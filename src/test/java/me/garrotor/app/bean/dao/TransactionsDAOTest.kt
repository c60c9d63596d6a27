/*
 * Checks TransactionsDAO on one pending EPAY order written by insertOrder. The DAO is constructed
 * directly rather than through its generated singleton, so insertOrder sets its context and a
 * KioskInfo whose finalize window is one hour. One test syncs the order and checks the stored
 * server verdict and sync flags. The other records a door opening and closing in the same second.
 */
package me.garrotor.app.bean.dao

import androidx.test.core.app.ApplicationProvider
import com.evernote.android.job.JobManager
import java.util.concurrent.TimeUnit
import me.garrotor.app.bean.KioskInfo
import me.garrotor.app.model.CardType
import me.garrotor.app.model.PaymentStatus
import me.garrotor.app.model.PaymentSystem
import me.garrotor.app.model.TransactionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionsDAOTest {

    private val dao = TransactionsDAO()

    /** The DAO with one pending EPAY order, order-1, created now. */
    private fun insertOrder() {
        // A JobManager instance is created before any insert, since JobManager.instance() fails
        // until create has run.
        JobManager.create(ApplicationProvider.getApplicationContext())
        dao.context = ApplicationProvider.getApplicationContext()
        // The finalize window comes from the kiosk's login data; an hour keeps the order open.
        dao.kioskInfo = object : KioskInfo() {
            override fun getFinalizeDuration() = TimeUnit.HOURS.toMillis(1)
        }
        dao.insert(TransactionItem.builder().orderId("order-1").paymentSystem(PaymentSystem.EPAY)
            .cardType(CardType.UNKNOWN).paymentStatus(PaymentStatus.PENDING)
            .createTimeInSeconds(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())).build())
    }

    @Test
    fun aSyncedTransactionKeepsTheServerVerdictAndNeedsNoSync() {
        insertOrder()

        // With a time one millisecond past now, the order just created is returned as the next one
        // to sync.
        assertEquals("order-1", dao.getNextTransactionToSync(System.currentTimeMillis() + 1).orderId)
        // A server verdict of "valid" is stored as PaymentStatus.VALID and clears the sync flag,
        // leaving a need-sync count of 0.
        dao.updateServerData("order-1", "valid", null, null, null)

        val stored = dao.getTransactionById("order-1")
        assertEquals(PaymentStatus.VALID, stored.paymentStatus)
        assertFalse(stored.isSyncNeeded)
        assertEquals(0L, dao.needSyncCount)
    }

    @Test
    fun aDoorOpenedAndClosedInTheSameSecondGetsItsClosedTime() {
        insertOrder()
        // Opening and closing fall in the same second, 1_700_000_000, and the closed time must
        // still be stored.
        dao.updateDoorOpenedTime("order-1", 1_700_000_000)
        dao.updateDoorClosedTime("order-1", 1_700_000_000)

        assertEquals(1_700_000_000L, dao.getTransactionById("order-1").timeDoorClosed)
    }
}
