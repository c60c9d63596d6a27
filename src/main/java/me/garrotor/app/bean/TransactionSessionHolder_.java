/*
 * Supplies one shared TransactionSessionHolder for the process, built from the application context
 * the first time getInstance_ is called.
 */
package me.garrotor.app.bean;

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
     * Later calls return the same object and ignore their context argument, so every caller works
     * with a single instance.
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

    /**
     * Nothing is assigned here, so the superclass receives no injected fields and no
     * post-injection call.
     */
    private void init_() {
    }

}
