/*
 * Holds one process-wide EpayConnectionManager, built on the first getInstance_ call from the
 * application context. Later calls return that same object regardless of the context passed, and
 * the notifier is cleared only while it is being constructed.
 */
package me.garrotor.app.peripheral.epay;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.peripheral.HealthManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpayConnectionManager_
        extends EpayConnectionManager
{

    private Context context_;
    private Object rootFragment_;
    private static EpayConnectionManager_ instance_;

    private EpayConnectionManager_(Context context) {
        context_ = context;
    }

    private EpayConnectionManager_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static EpayConnectionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EpayConnectionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * All four fields are assigned before afterInject runs, so that hook can use them. epayHelper
     * comes from EpayHelper_'s single instance, so it is the same object every other EpayHelper_
     * caller gets.
     */
    private void init_() {
        epayHelper = EpayHelper_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        afterInject();
    }

}
