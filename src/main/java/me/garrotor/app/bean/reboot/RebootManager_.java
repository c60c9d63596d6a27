/*
 * Builds the single RebootManager shared across the process and fills its collaborators before its
 * own setup hook runs. getInstance_ creates the object once from the application context. init_
 * then fetches six dependency singletons through their own getInstance_ calls, stores the context
 * and calls afterInject. Later calls return the same object.
 */
package me.garrotor.app.bean.reboot;

import android.content.Context;

import me.garrotor.app.bean.BroadcastHelper_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.ShellQueue_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RebootManager_
    extends RebootManager
{
    /**
     * Holds the application context, not an Activity, because getInstance_ passes
     * getApplicationContext().
     */
    private Context context_;
    private Object rootFragment_;
    private static RebootManager_ instance_;

    private RebootManager_(Context context) {
        context_ = context;
    }

    private RebootManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static RebootManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is assigned before init_ runs, so a dependency that asks for this class
            // during its own setup gets this object instead of starting a second construction.
            instance_ = new RebootManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kitController = KitController_.getInstance_(context_);
        broadcastHelper = BroadcastHelper_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        shellQueue = ShellQueue_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        context = context_;
        // Runs last, so afterInject sees every injected field and the context already set.
        afterInject();
    }

}
