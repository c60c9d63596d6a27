/*
 * Prepares the service for start-up by filling its dependency fields before the parent's creation
 * logic runs. It also supplies a typed builder for intents that target this exact service class.
 * The only ordering rule is inside onCreate: the fields must be set first, because the parent's
 * onCreate may read them.
 */
package me.garrotor.app.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class PantryService_
        extends PantryService
{


    @Override
    public void onCreate() {
        // Swapping these two calls would let the parent's onCreate run before this class has
        // assigned any of the fields below.
        init_();
        super.onCreate();
    }

    /**
     * Static entry point for building an intent aimed at this concrete class; each call creates a
     * fresh builder bound to the given context.
     */
    public static PantryService_.IntentBuilder_ intent(Context context) {
        return new PantryService_.IntentBuilder_(context);
        }

    /**
     * Each field gets the object returned by its class's getInstance_ factory. For the factories
     * shown here, that is one static instance created on first call, so the service shares it with
     * every other caller. Two factories take a second argument, which is passed here as null.
     */
    private void init_() {
        apiManager = me.garrotor.app.bean.network.api.ApiManager_.getInstance_(this);
        sessionClient = me.garrotor.app.bean.network.api.SessionClient_.getInstance_(this);
        logHandler = me.garrotor.app.bean.LogHandler_.getInstance_(this);
        kioskInfo = me.garrotor.app.bean.KioskInfo_.getInstance_(this);
        kitController = me.garrotor.app.bean.peripheral.KitController_.getInstance_(this);
        transactionManager = me.garrotor.app.transactions.domain.TransactionManager_.getInstance_(this);
        sessionHolder = me.garrotor.app.transactions.domain.TransactionSessionHolder_.getInstance_(this);
        alertsManager = me.garrotor.app.bean.AlertsManager_.getInstance_(this, null);
        dynaflexCardReader = me.garrotor.app.bean.peripheral.DynaflexCardReader_.getInstance_(this);
        offlinePaymentModeBL = me.garrotor.app.bean.bl.OfflinePaymentModeBL_.getInstance_(this);
        kioskInitBL = me.garrotor.app.bean.bl.KioskInitBL_.getInstance_(this);
        productsBL = me.garrotor.app.bean.bl.products.ProductsBL_.getInstance_(this);
        finalizeBL = me.garrotor.app.bean.bl.FinalizeBL_.getInstance_(this);
        tabletProcessingDoneBL = me.garrotor.app.bean.bl.TabletProcessingDoneBL_.getInstance_(this);
        rebootManager = me.garrotor.app.bean.reboot.RebootManager_.getInstance_(this);
        broadcastHelper = me.garrotor.app.bean.BroadcastHelper_.getInstance_(this);
        inventoryProcessor = me.garrotor.app.db.InventoryProcessor_.getInstance_(this);
        batteryInfoProvider = me.garrotor.app.bean.BatteryInfo_.getInstance_(this);
        statusSender = me.garrotor.app.bean.bl.StatusSender_.getInstance_(this);
        resendUndeliveredRequestsBL = me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL_.getInstance_(this, null);
        healthManager = me.garrotor.app.bean.peripheral.HealthManager_.getInstance_(this);
        modemManager = me.garrotor.app.peripheral.ModemManager_.getInstance_(this);
    }

    /**
     * Binds the library's intent builder to this class, so the intents it builds name this service
     * as their target component.
     */
    public static class IntentBuilder_
            extends ServiceIntentBuilder<PantryService_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PantryService_.class);
        }

    }

}
