/*
 * Supplies the single StatusSender. The first getInstance_ call builds it on the application
 * context, and init_ sets all eight fields that sendStatus reads, from the session client to the
 * context used for the battery and configuration lookups.
 */
package me.garrotor.app.bean.bl;

import android.content.Context;

import me.garrotor.app.bean.BatteryInfo_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.network.api.SessionClient_;
import me.garrotor.app.bean.peripheral.KitController_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusSender_
    extends StatusSender
{

    private Context context_;

    private Object rootFragment_;

    private static StatusSender_ instance_;

    private StatusSender_(Context context) {
        context_ = context;
    }

    private StatusSender_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static StatusSender_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new StatusSender_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        sessionClient = SessionClient_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        batteryInfo = BatteryInfo_.getInstance_(context_);
        temperatureBL = TemperatureBL_.getInstance_(context_);
        kitController = KitController_.getInstance_(context_);
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        // ResendUndeliveredRequestsBL_ builds a new object on each call, so this sender holds its
        // own instance, whose count still comes from the undelivered-request DAO it looks up.
        // rootFragment_ is null here, because the singleton is made with the one-argument
        // constructor.
        resendUndeliveredRequestsBL = ResendUndeliveredRequestsBL_.getInstance_(context_, rootFragment_);
        context = context_;
    }

}
