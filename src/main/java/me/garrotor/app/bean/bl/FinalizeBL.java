package me.garrotor.app.bean.bl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.PaymentsManager;
import me.garrotor.app.bean.dao.TransactionsDAO;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.transactions.domain.TransactionManager;

import timber.log.Timber;

/**
 * Finalizes pre-authorised ePay orders: every few minutes each order whose pre-authorisation is
 * older than half the kiosk's finalize duration is captured for what was taken, one at a time.
 * TransactionsDAO takes no more writes to an order once its finalize duration has passed, so the
 * other half is left for the capture and for retrying it on the next passes.
 */
public class FinalizeBL {

    private static final long FINALIZE_PERIOD_MINUTES = 5;
    private static final long BUSY_WAIT_MILLIS = 200;

    TransactionsDAO transactionsDAO;
    KioskInfo kioskInfo;
    TransactionManager transactionManager;
    PaymentsManager paymentsManager;

    private ScheduledExecutorService finalizeExecutor;

    public synchronized void start() {
        if (finalizeExecutor != null) return;
        finalizeExecutor = Executors.newSingleThreadScheduledExecutor();
        finalizeExecutor.scheduleWithFixedDelay(this::finalizeOrders, FINALIZE_PERIOD_MINUTES, FINALIZE_PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    public void finalizeOrders() {
        try {
            for (TransactionItem item : transactionsDAO.queryAllTransactionsToFinalize(kioskInfo.getFinalizeDuration() / 2)) {
                // finalizeOrder skips the order while the payments manager is busy
                while (paymentsManager.isBusy()) {
                    Thread.sleep(BUSY_WAIT_MILLIS);
                }
                try {
                    transactionManager.finalizeOrder(item.getOrderId());
                } catch (RuntimeException e) {
                    Timber.e(e, "Finalizing order %s failed", item.getOrderId());
                }
            }
        } catch (RuntimeException e) {
            Timber.e(e, "Finalizing orders failed");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
