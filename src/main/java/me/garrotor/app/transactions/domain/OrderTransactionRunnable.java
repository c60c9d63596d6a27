/*
 * Calls updateTransactionPurchasedProducts for one order until a call returns without throwing,
 * logging each failure.
 */
package me.garrotor.app.transactions.domain;

import timber.log.Timber;

/**
 * Updates the purchased products of one order, trying up to the given number of times.
 */
public class OrderTransactionRunnable implements Runnable {
    private final TransactionManager transactionManager;
    private final String orderId;
    private final int retries;

    public OrderTransactionRunnable(TransactionManager transactionManager, String orderId, int retries) {
        this.transactionManager = transactionManager;
        this.orderId = orderId;
        this.retries = retries;
    }

    @Override
    public void run() {
        // retries counts total calls, so 3 means up to three calls. Zero or less makes none, and
        // after the last failure run returns without rethrowing.
        for (int attempt = 1; attempt <= retries; attempt++) {
            try {
                transactionManager.updateTransactionPurchasedProducts(orderId);
                return;
            } catch (Exception e) {
                Timber.e(e, "Updating the products of order %s failed, attempt %d of %d", orderId, attempt, retries);
            }
        }
    }
}
