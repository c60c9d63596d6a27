/*
 * Central kiosk-info singleton, created once on the application context, that fills ten fields
 * before running its own afterInject() hook. It is only built with the one-argument constructor,
 * so rootFragment_ stays null and the gson manager and lockdown storage receive null as their root
 * fragment.
 */
package me.garrotor.app.bean;

import android.content.Context;

import com.brileno.kioskapi.PantryWatchdogEnvironment_;

import me.garrotor.app.bean.analytics.AnalyticsManager_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.gson.GsonManager_;
import me.garrotor.app.bean.peripheral.HealthManager_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KioskInfo_
    extends KioskInfo
{

    private Context context_;

    private Object rootFragment_;

    private static KioskInfo_ instance_;

    private KioskInfo_(Context context) {
        context_ = context;
    }

    private KioskInfo_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static KioskInfo_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is set before init_() runs, so any collaborator whose setup asks for
            // KioskInfo_ receives this same, partly wired object rather than starting another.
            instance_ = new KioskInfo_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kitController = KitController_.getInstance_(context_);
        broadcastHelper = BroadcastHelper_.getInstance_(context_);
        pantryWatchdogEnvironment = PantryWatchdogEnvironment_.getInstance_(context_);
        analyticsManager = AnalyticsManager_.getInstance_(context_);
        gsonManager = GsonManager_.getInstance_(context_, rootFragment_);
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        lockdownStateStorage = LockdownStateStorage_.getInstance_(context_, rootFragment_);
        // This is the same shared instance already stored in pantryWatchdogEnvironment.
        watchdogEnvironment = PantryWatchdogEnvironment_.getInstance_(context_);
        healthManager = HealthManager_.getInstance_(context_);
        context = context_;
        // afterInject() runs last, after every field and the context are set, so it can rely on
        // all of them.
        afterInject();
    }

}
