/*
 * Lazily builds one shared processor on the application context, assigns every collaborator it
 * uses, and then runs afterInject. Callers obtain it only through getInstance_.
 */
package me.garrotor.app.db.inventory;

import android.content.Context;

import me.garrotor.app.bean.AlertsManager_;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.LogHandler_;
import me.garrotor.app.bean.SoundManager_;
import me.garrotor.app.transactions.domain.TransactionManager_;
import me.garrotor.app.transactions.domain.TransactionSessionHolder_;
import me.garrotor.app.bean.bl.products.ProductsBL_;
import me.garrotor.app.bean.network.api.SessionClient_;
import me.garrotor.app.bean.peripheral.KitController_;
import me.garrotor.app.db.DbManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class InventoryProcessorControlled_
    extends InventoryProcessorControlled
{


    private Context appContext;

    private Object rootFragment;

    /**
     * Created on the first getInstance_ call; later calls return it whatever context they pass.
     */
    private static InventoryProcessorControlled_ instance;

    private InventoryProcessorControlled_(Context context) {
        super(context);
        appContext = context;
    }

    private InventoryProcessorControlled_(Context context, Object rootFragment) {
        super(context);
        appContext = context;
        this.rootFragment = rootFragment;
    }

    /**
     * The view-change notifier is cleared while the instance is built and restored afterwards.
     */
    public static InventoryProcessorControlled_ getInstance_(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new InventoryProcessorControlled_(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    /**
     * Every collaborator and the bus are assigned before afterInject, because afterInject
     * registers on the bus. rootFragment is null on this path.
     */
    private void init_() {
        kioskInfo = KioskInfo_.getInstance_(appContext);
        kitController = KitController_.getInstance_(appContext);
        sessionHolder = TransactionSessionHolder_.getInstance_(appContext);
        alertsManager = AlertsManager_.getInstance_(appContext, rootFragment);
        sessionClient = SessionClient_.getInstance_(appContext);
        dbManager = DbManager_.getInstance_(appContext);
        logHandler = LogHandler_.getInstance_(appContext);
        productsBL = ProductsBL_.getInstance_(appContext);
        soundManager = SoundManager_.getInstance_(appContext);
        transactionManager = TransactionManager_.getInstance_(appContext);
        kitController = KitController_.getInstance_(appContext);
        context = appContext;
        bus = EventBus.getDefault();
        afterInject();
    }

}
