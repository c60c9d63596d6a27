package me.garrotor.app.bean.bl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.transactions.domain.TransactionManager;

import timber.log.Timber;

/**
 * Closes the tablet's part of old orders: every few minutes each order older than the finalize
 * duration is marked processing-done, so it is no longer changed, then card data is cleared from
 * the local database and synced orders are removed.
 */
public class TabletProcessingDoneBL {

    private static final long PROCESSING_DONE_PERIOD_MINUTES = 5;

    TransactionsDAO transactionsDAO;
    KioskInfo kioskInfo;
    TransactionManager transactionManager;

    private ScheduledExecutorService processingDoneExecutor;

    public synchronized void start() {
        if (processingDoneExecutor != null) return;
        processingDoneExecutor = Executors.newSingleThreadScheduledExecutor();
        processingDoneExecutor.scheduleWithFixedDelay(this::markProcessingDone, PROCESSING_DONE_PERIOD_MINUTES, PROCESSING_DONE_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    public void markProcessingDone() {
        try {
            for (TransactionItem item : transactionsDAO.queryProcessingNotDoneTransactions(kioskInfo.getFinalizeDuration())) {
                transactionsDAO.updateTabletProcessingDone(item.getOrderId(), 1);
            }
            transactionManager.clearSensitiveData();
            transactionManager.clearSyncedTransactions();
        } catch (RuntimeException e) {
            Timber.e(e, "Marking processing done failed");
        }
    }
}
