/*
 * Supplies one shared InventoryControlledProcessor, built from the application context and wired
 * to eleven collaborator singletons. init_ fetches each through its static getInstance_, stores
 * the context, then runs afterInject, so that hook sees every field filled. Other singletons such
 * as InventoryProcessor_ obtain this same instance, and it in turn shares the RebootManager,
 * InventoryDAO and session holder objects they use.
 */
package me.garrotor.app.db;

import android.content.Context;

import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.SoundManager_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.network.api.SessionClient_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InventoryControlledProcessor_
    extends InventoryControlledProcessor
{
    private Context context_;
    private Object rootFragment_;
    private static InventoryControlledProcessor_ instance_;

    private InventoryControlledProcessor_(Context context) {
        context_ = context;
    }

    private InventoryControlledProcessor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static InventoryControlledProcessor_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // instance_ is set before init_ runs, so if any collaborator's setup asks for this
            // processor again it receives this object rather than building a second one, even
            // though its fields may still be unset at that moment.
            instance_ = new InventoryControlledProcessor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        sessionClient = SessionClient_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        kitController = KitController_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        // AlertsManager_ is the only lookup that also gets rootFragment_; on this path the field
        // is null because getInstance_ uses the one-argument constructor.
        alertsManager = AlertsManager_.getInstance_(context_, rootFragment_);
        rebootManager = RebootManager_.getInstance_(context_);
        soundManager = SoundManager_.getInstance_(context_);
        productsBL = ProductsBL_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
