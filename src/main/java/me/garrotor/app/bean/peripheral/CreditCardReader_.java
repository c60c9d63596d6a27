/*
 * Provides one lazily built CreditCardReader per process, bound to the application context.
 * getInstance_ creates it once. init_ then pulls each collaborator from its own getInstance_, sets
 * context when possible and finally calls init().
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.util.Log;

import me.garrotor.app.PantryApplication;
import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.reboot.RebootManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditCardReader_
    extends CreditCardReader
{

    private static CreditCardReader_ instance_;
    private Context context_;
    private Object rootFragment_;

    private CreditCardReader_(Context context) {
        context_ = context;
    }

    private CreditCardReader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static CreditCardReader_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used, so every caller shares one instance and no
            // short-lived context is held.
            instance_ = new CreditCardReader_(context.getApplicationContext());
            // init_ runs after instance_ is assigned. A collaborator that asks for this reader
            // during wiring therefore gets the same, not yet initialised, object instead of a
            // second one.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // rootFragment_ is null here, because getInstance_ uses the one-argument constructor.
        alertsManager = AlertsManager_.getInstance_(context_, rootFragment_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        // If the application class is not PantryApplication, context stays unset and only a
        // warning is logged.
        if (context_ instanceof PantryApplication) {
            context = ((PantryApplication) context_);
        } else {
            Log.w("CreditCardReader_", (("Due to Context class " +context_.getClass().getSimpleName()) +", the @RootContext PantryApplication won't be populated"));
        }
        // Runs last, after every field above is set.
        init();
    }

}
