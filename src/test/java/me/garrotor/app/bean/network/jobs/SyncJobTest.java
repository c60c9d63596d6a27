/*
 * Checks that writing a transaction schedules SyncJob and that running the scheduled job uploads
 * it. setUp logs in first. The test then inserts a complimentary transaction through
 * TransactionsDAO_, looks up the job request filed under SyncJob.TAG and runs it through
 * JobProxy.Common by hand. The job executes on a background thread while the main looper is idled.
 * The server's copy and the local sync flag are then checked.
 */
package me.garrotor.app.bean.network.jobs;

import static me.garrotor.app.bean.network.api.NetworkTestSupport.inBackground;
import static me.garrotor.app.bean.network.api.NetworkTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.TransactionItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncJobTest {

    @Rule
    public KioskServerRule kiosk = new KioskServerRule();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = kiosk.app();
        // Login is done before every test, so the job runs with a session at the rule's server.
        login(app);
    }

    @Test
    public void syncJobScheduledByATransactionWriteRunsAndSyncs() throws Exception {
        TransactionsDAO_.getInstance_(app).insert(TransactionItem.builder()
                .orderId("ORDER-JOB")
                .paymentSystem(PaymentSystem.COMPLIMENTARY)
                .isExpressOrder(false)
                .createTimeInSeconds(System.currentTimeMillis() / 1000)
                .currencyCode("USD")
                .build());

        // What the platform's job service does when the scheduled job comes due.
        int jobId = JobManager.instance().getAllJobRequestsForTag(SyncJob.TAG).iterator().next().getJobId();
        // Common is built for the id of the first request found under the tag, so the insert must
        // have scheduled exactly the job this test runs.
        JobProxy.Common common = new JobProxy.Common(app, new JobCat("SyncJobTest"), jobId);
        JobRequest request = common.getPendingRequest(true, false);
        // The request is marked as starting before it executes, the order the job service keeps.
        common.markStarting(request);
        // executeJobRequest blocks, so it runs off the main thread while inBackground keeps idling
        // the main looper for callbacks posted there.
        Job.Result result = inBackground(() -> common.executeJobRequest(request, null));

        assertEquals(Job.Result.SUCCESS, result);
        // SUCCESS alone is not enough: the server must hold ORDER-JOB and the local row must no
        // longer need a sync.
        assertNotNull(kiosk.server.transaction("ORDER-JOB"));
        assertFalse(TransactionsDAO_.getInstance_(app).getTransactionById("ORDER-JOB").isSyncNeeded());
    }
}
