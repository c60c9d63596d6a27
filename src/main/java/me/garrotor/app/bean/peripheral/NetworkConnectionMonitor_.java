/*
 * Provides one NetworkConnectionMonitor per process, bound to the application context. init_ fills
 * its health, transaction and reboot managers and the context, and no init hook is called here.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NetworkConnectionMonitor_
    extends NetworkConnectionMonitor
{

    private static NetworkConnectionMonitor_ instance_;
    private Context context_;
    private Object rootFragment_;

    private NetworkConnectionMonitor_(Context context) {
        context_ = context;
    }

    private NetworkConnectionMonitor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static NetworkConnectionMonitor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so every caller gets this same instance.
            instance_ = new NetworkConnectionMonitor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * No init method runs here, so creation does nothing beyond setting these four fields.
     */
    private void init_() {
        healthManager = HealthManager_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        context = context_;
    }

}
