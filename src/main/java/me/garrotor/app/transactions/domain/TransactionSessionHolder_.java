/*
 * Keeps one shared transaction session holder for the process, created on first request with the
 * application context. It has no dependencies to wire, so its init_ does nothing.
 */
package me.garrotor.app.transactions.domain;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransactionSessionHolder_
        extends TransactionSessionHolder
{

    private Context context_;
    private Object rootFragment_;
    private static TransactionSessionHolder_ instance_;

    private TransactionSessionHolder_(Context context) {
        context_ = context;
    }

    private TransactionSessionHolder_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Later calls return the first instance whatever context they pass. The notifier is cleared
     * and restored around creation, as in the other factories.
     */
    public static TransactionSessionHolder_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TransactionSessionHolder_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
    }

}
