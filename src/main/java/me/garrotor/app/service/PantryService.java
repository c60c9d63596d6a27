/*
 * On creation it builds the modem manager wrapper and registers the calibration receiver. It then
 * starts the kiosk login, peripherals, finalize, processing-done and resend tasks in that order.
 * On destruction it unregisters the receiver, stops the inventory dispatch task and tears the
 * peripherals down. Bound clients get the running instance from ServiceBinder and read the modem
 * manager through it. Calibration broadcasts carry the current temperature as a string that goes
 * straight to the kit controller.
 */
package me.garrotor.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import me.garrotor.app.bean.AlertsManager;
import me.garrotor.app.bean.BatteryInfo;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.bl.FinalizeBL;
import me.garrotor.app.bean.bl.KioskInitBL;
import me.garrotor.app.bean.bl.OfflinePaymentModeBL;
import me.garrotor.app.bean.bl.ResendUndeliveredRequestsBL;
import me.garrotor.app.bean.bl.StatusSender;
import me.garrotor.app.bean.bl.TabletProcessingDoneBL;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.network.api.SessionClient;
import me.garrotor.app.bean.peripheral.DynaflexCardReader;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.db.InventoryProcessor;
import me.garrotor.app.peripheral.ModemManager;
import me.garrotor.app.peripheral.PepwaveModemManager;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import timber.log.Timber;

/**
 * Runs the kiosk while the program lives: logs the kiosk in, brings up the kit, the RFID
 * inventory and the card reader, starts the periodic senders and takes the technician's
 * temperature calibration. PantryService_ fills its beans; the beans that are only held here
 * start themselves when they are created.
 */
public class PantryService extends Service {

    /**
     * Action the calibration receiver listens for; EXTRA_CURRENT_TEMPERATURE names the string
     * extra holding the measured temperature.
     */
    public static final String ACTION_CALIBRATE_TEMPERATURE = "MSG_CALIB_TEMP";
    public static final String EXTRA_CURRENT_TEMPERATURE = "curr_temp";

    ApiManager apiManager;
    SessionClient sessionClient;
    LogHandler logHandler;
    KioskInfo kioskInfo;
    KitController kitController;
    TransactionManager transactionManager;
    TransactionSessionHolder sessionHolder;
    AlertsManager alertsManager;
    DynaflexCardReader dynaflexCardReader;
    OfflinePaymentModeBL offlinePaymentModeBL;
    KioskInitBL kioskInitBL;
    ProductsBL productsBL;
    FinalizeBL finalizeBL;
    TabletProcessingDoneBL tabletProcessingDoneBL;
    RebootManager rebootManager;
    BroadcastHelper broadcastHelper;
    InventoryProcessor inventoryProcessor;
    BatteryInfo batteryInfoProvider;
    StatusSender statusSender;
    ResendUndeliveredRequestsBL resendUndeliveredRequestsBL;
    HealthManager healthManager;
    ModemManager modemManager;

    private final IBinder binder = new ServiceBinder();
    private PepwaveModemManager pepwaveManager;

    private final BroadcastReceiver calibrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra gives null when the extra is absent, and that null is passed on
            // unchanged.
            kitController.calibrateFridgeTemperature(intent.getStringExtra(EXTRA_CURRENT_TEMPERATURE));
        }
    };

    public class ServiceBinder extends Binder {
        /**
         * Returns this service itself, so a bound client in this process calls its methods
         * directly.
         */
        public PantryService getService() {
            return PantryService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Pantry service created");
        // Built before anything else starts and null until then, so getPepwaveManager returns null
        // if called before onCreate.
        pepwaveManager = new PepwaveModemManager(this, modemManager);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, so only this app can trigger
        // a calibration.
        ContextCompat.registerReceiver(this, calibrationReceiver, new IntentFilter(ACTION_CALIBRATE_TEMPERATURE),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        kioskInitBL.start();
        kitController.initPeripherals();
        finalizeBL.start();
        tabletProcessingDoneBL.start();
        resendUndeliveredRequestsBL.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, calling this
        // again with a null intent, which is not read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Unregistered first so no calibration reaches the kit controller while its peripherals
        // are being torn down.
        unregisterReceiver(calibrationReceiver);
        sessionClient.stopInventoryDispatchTask();
        kitController.destroyPeripherals();
        super.onDestroy();
    }

    public PepwaveModemManager getPepwaveManager() {
        return pepwaveManager;
    }
}
