/*
 * Builds and wires one shared SessionClient: getInstance_ creates it on the first call with the
 * application context, then init_ fills the inherited fields by asking each collaborator's own
 * getInstance_ for its shared object. Later calls return the same object and ignore the context
 * passed in.
 */
package me.garrotor.app.bean.network.api;

import android.content.Context;

import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.bl.EpochTimeBL_;
import me.garrotor.app.bean.bl.ManagerDataBL_;
import me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL_;
import me.garrotor.app.bean.components.ComponentManager_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.gson.GsonManager_;
import me.garrotor.app.bean.peripheral.NetworkConnectionMonitor_;
import me.garrotor.app.bean.reboot.RebootManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SessionClient_ extends SessionClient {
    private Context context_;
    private Object rootFragment_;

    private SessionClient_(Context context) {
        context_ = context;
    }

    private SessionClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    private static SessionClient_ instance_;

    public static SessionClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is replaced with null while the object is built and
            // wired, then put back, so nothing created during init_ is reported to the notifier
            // that was active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeping the application context rather than the caller's means this long-lived
            // object holds no reference to a shorter-lived context.
            instance_ = new SessionClient_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(context_);
        apiManager = ApiManager_.getInstance_(context_);
        rebootManager = RebootManager_.getInstance_(context_);
        // rootFragment_ is null on this path because getInstance_ uses the one-argument
        // constructor.
        componentManager = ComponentManager_.getInstance_(context_, rootFragment_);
        resendUndeliveredRequestsBL = ResendUndeliveredRequestsBL_.getInstance_(context_, rootFragment_);
        epochTimeBL = EpochTimeBL_.getInstance_(context_, rootFragment_);
        managerDataBL = ManagerDataBL_.getInstance_(context_);
        gsonManager = GsonManager_.getInstance_(context_, rootFragment_);
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        networkConnectionMonitor = NetworkConnectionMonitor_.getInstance_(context_);
        context = context_;
    }
}
