/*
 * Provides a lazily created, process-wide SessionClient whose collaborators are each fetched from
 * their own getInstance_ singleton, bound to the application context. getInstance_ builds the
 * instance once, runs init_ to fill the inherited fields, and returns that same object on later
 * calls.
 */
package me.garrotor.app.network;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.api.ApiManager_;
import me.garrotor.app.bean.bl.EpochTimeBL_;
import me.garrotor.app.bean.bl.ManagerDataBL_;
import me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL_;
import me.garrotor.app.bean.components.ComponentManager_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.gson.GsonManager_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_;
import me.garrotor.app.bean.reboot.RebootManager_;

public final class SessionClient_
        extends SessionClient {

    private static SessionClient_ instance_;

    private Context context_;

    private SessionClient_(Context context) {
        context_ = context;
    }

    public static SessionClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is swapped for null while the instance is built and
            // wired, then put back, so construction runs with no notifier installed.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            // Only the application context is kept, whatever kind of context the first caller
            // passes; contexts passed by later callers are ignored.
            instance_ = new SessionClient_(context.getApplicationContext());
            instance_.init_();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    /**
     * Runs before getInstance_ returns the instance, since the inherited fields are null until
     * this assigns them.
     */
    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        componentManager = ComponentManager_.getInstance_(context_);
        resendUndeliveredRequestsBL = ResendUndeliveredRequestsBL_.getInstance_(context_);
        epochTimeBL = EpochTimeBL_.getInstance_(context_);
        managerDataBL = ManagerDataBL_.getInstance_(context_);
        gsonManager = GsonManager_.getInstance_(context_);
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        networkConnectionMonitor = NetworkConnectionMonitor_.getInstance_(context_);
        context = context_;
    }

}
