/*
 * Provides one PaymentProcessor per process, bound to the application context. init_ fills seven
 * collaborators, including the shared HealthManager_ and PaymentProcessorCallbackToIntentMapper_
 * instances, and calls no init hook.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.PaymentsManager_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.peripheral.epay.EpayHelper_;
import me.garrotor.app.transactions.domain.TransactionManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentProcessor_
    extends PaymentProcessor
{

    private static PaymentProcessor_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PaymentProcessor_(Context context) {
        context_ = context;
    }

    private PaymentProcessor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PaymentProcessor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so one instance serves every caller.
            instance_ = new PaymentProcessor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * No context field is written and no init method runs, so after creation the instance only
     * holds references.
     */
    private void init_() {
        epayHelper = EpayHelper_.getInstance_(context_);
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        paymentsManager = PaymentsManager_.getInstance_(context_);
        paymentProcessorCallbackToIntentMapper = PaymentProcessorCallbackToIntentMapper_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
    }

}
