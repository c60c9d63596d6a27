/*
 * Provides one PaymentProcessorCallbackToIntentMapper per process, bound to the application
 * context. Its only wired dependency is broadcastHelper.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.BroadcastHelper_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentProcessorCallbackToIntentMapper_
    extends PaymentProcessorCallbackToIntentMapper
{

    private static PaymentProcessorCallbackToIntentMapper_ instance_;
    private Context context_;
    private Object rootFragment_;

    private PaymentProcessorCallbackToIntentMapper_(Context context) {
        context_ = context;
    }

    private PaymentProcessorCallbackToIntentMapper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static PaymentProcessorCallbackToIntentMapper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Built once from the application context, so every caller shares it.
            instance_ = new PaymentProcessorCallbackToIntentMapper_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Only broadcastHelper is set, and no context field or init hook is involved.
     */
    private void init_() {
        broadcastHelper = BroadcastHelper_.getInstance_(context_);
    }

}
