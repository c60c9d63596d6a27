/*
 * Builds the one PaymentsManager the program uses: getInstance_ creates it on first call from the
 * application context, and init_ fills in its payment processor bean.
 */
package me.garrotor.app.bean;

import android.content.Context;

import me.garrotor.app.bean.peripheral.PaymentProcessor_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Single shared instance. Its first creation may also create PaymentProcessor_.
 */
public final class PaymentsManager_
    extends PaymentsManager
{

    private static PaymentsManager_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PaymentsManager_(Context context) {
        context_ = context;
    }

    private PaymentsManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PaymentsManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set aside while the bean is built and put back
            // afterwards, so building it registers nothing with the caller's views.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PaymentsManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Later calls return this first instance, whatever context they pass.
        return instance_;
    }

    /**
     * Only fields are set here. No init hook runs.
     */
    private void init_() {
        paymentProcessor = PaymentProcessor_.getInstance_(context_);
    }

}
