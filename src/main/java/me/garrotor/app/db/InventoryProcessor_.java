/*
 * Supplies one shared InventoryProcessor from the application context, fills its thirteen
 * collaborator fields from their singleton lookups, then calls afterInject. Among them is the
 * shared InventoryControlledProcessor, so both processors reach the same RebootManager,
 * InventoryDAO and session holder objects.
 */
package me.garrotor.app.db;

import android.content.Context;

import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.SoundManager_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.dao.InventoryDAO_;
import me.garrotor.app.bean.dao.TransactionsDAO_;
import me.garrotor.app.bean.network.api.SessionClient_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.bean.reboot.RebootManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InventoryProcessor_
    extends InventoryProcessor
{
    private Context context_;
    private Object rootFragment_;
    private static InventoryProcessor_ instance_;

    private InventoryProcessor_(Context context) {
        context_ = context;
    }

    private InventoryProcessor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    public static InventoryProcessor_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clearing the static notifier while construction runs keeps the nested getInstance_
            // calls from binding to a caller's notifier; the saved one is put back once init_
            // returns.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new InventoryProcessor_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        inventoryDAO = InventoryDAO_.getInstance_(context_);
        // Only this processor, not the controlled one, receives TransactionsDAO.
        transactionsDAO = TransactionsDAO_.getInstance_(context_);
        sessionClient = SessionClient_.getInstance_(context_);
        kioskInfo = KioskInfo_.getInstance_(context_);
        kitController = KitController_.getInstance_(context_);
        transactionManager = TransactionManager_.getInstance_(context_);
        sessionHolder = TransactionSessionHolder_.getInstance_(context_);
        // rootFragment_ is null here, since getInstance_ uses the one-argument constructor.
        alertsManager = AlertsManager_.getInstance_(context_, rootFragment_);
        rebootManager = RebootManager_.getInstance_(context_);
        soundManager = SoundManager_.getInstance_(context_);
        productsBL = ProductsBL_.getInstance_(context_);
        logHandler = LogHandler_.getInstance_(context_);
        // Fetched last among the collaborators; on first use this runs the controlled processor's
        // own init_, which obtains many of the same singletons already created above.
        controlledProcessor = InventoryControlledProcessor_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
