/*
 * Holds one lazily created TransactionsDAO_ bound to the application context and injects the
 * KioskInfo singleton and that context into it.
 */
package me.garrotor.app.bean.dao;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionsDAO_
    extends TransactionsDAO
{

    private static TransactionsDAO_ instance_;
    private Context context_;
    private Object rootFragment_;

    private TransactionsDAO_(Context context) {
        context_ = context;
    }

    private TransactionsDAO_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static TransactionsDAO_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared during construction and restored afterwards, so
            // the new bean is not registered with it.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TransactionsDAO_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        context = context_;
    }

}
