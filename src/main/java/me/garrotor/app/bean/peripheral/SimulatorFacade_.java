/*
 * Provides one SimulatorFacade per process, bound to the application context. init_ fills its
 * logging, epay connection, kiosk, health, modem and reboot collaborators, then sets context and
 * calls init().
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.peripheral.ModemManager_;
import me.garrotor.app.peripheral.epay.EpayConnectionManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimulatorFacade_
    extends SimulatorFacade
{

    private static SimulatorFacade_ instance_;
    private Context context_;
    private Object rootFragment_;

    private SimulatorFacade_(Context context) {
        context_ = context;
    }

    private SimulatorFacade_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static SimulatorFacade_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Built once from the application context, so every caller shares it.
            instance_ = new SimulatorFacade_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        logHandler = LogHandler_.getInstance_(context_);
        epayConnectionManager = EpayConnectionManager_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        modemManager = ModemManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        context = context_;
        // Runs only after every field above, including context, is set.
        init();
    }

}
