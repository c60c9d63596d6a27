/*
 * Provides one DynaflexCardReader per process, bound to the application context. getInstance_
 * builds it once. init_ sets the logging, kiosk, analytics, reboot, session and kit collaborators,
 * sets context when the application is a PantryApplication, and calls init() last.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.util.Log;

import me.garrotor.app.PantryApplication;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynaflexCardReader_
    extends DynaflexCardReader
{

    private static DynaflexCardReader_ instance_;
    private Context context_;
    private Object rootFragment_;

    private DynaflexCardReader_(Context context) {
        context_ = context;
    }

    private DynaflexCardReader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static DynaflexCardReader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so the same instance serves every caller.
            instance_ = new DynaflexCardReader_(context.getApplicationContext());
            // Assigned before init_, so a collaborator that asks for this reader during wiring
            // gets this object.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        logHandler = LogHandler_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        // KitController_ in turn fetches the shared HealthManager_.
        kitController = KitController_.getInstance_(context_);
        // Otherwise context stays unset and only a warning is logged, but init() still runs.
        if (context_ instanceof PantryApplication) {
            context = ((PantryApplication) context_);
        } else {
            Log.w("DynaflexCardReader_", (("Due to Context class " +context_.getClass().getSimpleName()) +", the @RootContext PantryApplication won't be populated"));
        }
        init();
    }

}
