/*
 * Pushes pending transactions through the transaction manager and reschedules until none remain.
 * scheduleJob queues a request under TAG. SyncJobCreator turns that tag into a SyncJob_, which
 * sets transactionManager before onRunJob runs.
 */
package me.garrotor.app.bean.network.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import me.garrotor.app.transactions.domain.TransactionManager;

import timber.log.Timber;

public class SyncJob extends Job {

    // App config
    private static final boolean IS_LOGGING_ENABLED = false;

    private static final long BACKOFF_INTERVAL = 30 * 1000L;

    /**
     * With the end value below, the run may start 5 s to 15 s after scheduling.
     */
    private static final long EXEC_WINDOW_START = 5 * 1000L;

    private static final long EXEC_WINDOW_END = 15 * 1000L;

    TransactionManager transactionManager;

    public static final String TAG = "TRANSACTIONS_SYNC";

    @Override
    protected Result onRunJob(Params params) {
        // Starts at 0; an exception ends the run as RESCHEDULE so the sync is retried.
        int transactionsLeft = 0;

        try {
            // The returned count is the number of transactions still unsynced.
            transactionsLeft = transactionManager.syncTransactions();
        } catch (Exception e) {
            Timber.e(e, "Error");
            return Result.RESCHEDULE;
        }

        // Example: 3 left gives RESCHEDULE, while 0 or a negative count gives SUCCESS.
        return transactionsLeft > 0 ? Result.RESCHEDULE : Result.SUCCESS;
    }

    /**
     * Schedule the transactions sync job.
     */
    public static void scheduleJob() {
        Timber.d("scheduleJob");
        // Needs a connected network. With setUpdateCurrent(true), scheduling again replaces a
        // pending sync rather than queuing a second one.
        new JobRequest.Builder(TAG)
                .setExecutionWindow(EXEC_WINDOW_START, EXEC_WINDOW_END)
                .setUpdateCurrent(true)
                .setBackoffCriteria(BACKOFF_INTERVAL, JobRequest.BackoffPolicy.EXPONENTIAL)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setRequirementsEnforced(true)
                .build()
                .schedule();
    }

}
