package me.garrotor.app.bean;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import me.garrotor.app.bean.peripheral.PaymentProcessor;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Runs the ePay payments of the orders, one at a time and off the caller's thread: the
 * pre-authorization when an ePay order starts, the capture when it is finalized. It is busy while
 * one is queued or running.
 */
@EBean(scope = EBean.Scope.Singleton)
public class PaymentsManager {

    @Bean PaymentProcessor paymentProcessor;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicInteger pendingPayments = new AtomicInteger();

    public void startPreauth(String orderId) {
        run(() -> paymentProcessor.preAuth(orderId));
    }

    public void startCapture(String orderId, List<Double> prices) {
        run(() -> paymentProcessor.capture(orderId, prices));
    }

    public boolean isBusy() {
        return pendingPayments.get() > 0;
    }

    private void run(Runnable payment) {
        pendingPayments.incrementAndGet();
        executor.execute(() -> {
            try {
                payment.run();
            } finally {
                pendingPayments.decrementAndGet();
            }
        });
    }
}
