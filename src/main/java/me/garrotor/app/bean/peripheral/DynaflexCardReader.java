/*
 * Keeps an EMV transaction waiting on the first DynaFlex device found whenever the reader is
 * connected and no guard verification is active. DynaflexManager reports back through the Listener
 * methods. Connect, decline, cancel and reset each restart the wait. An ARQC is handed to
 * CreditCardReader as MPPG card data carrying the serial saved at connect. CardReaderGuard drives
 * the same cycle from outside: blocking swipes cancels the pending transaction, and allowing them
 * again starts a new one. init must run first, since every other method uses dynaflexManager.
 */
package me.garrotor.app.bean.peripheral;

import android.preference.PreferenceManager;

import co.ixnoza.hal.cardreader.CardReaderHelper;

import com.syvivia.mobile.android.mtusdk.EventType;
import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.mobile.android.mtusdk.Transaction;
import com.syvivia.mobile.android.mtusdk.TransactionBuilder;
import com.syvivia.mobile.android.mtusdk.TransactionStatus;

import java.util.List;
import java.util.Locale;

import me.garrotor.app.PantryApplication;
import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.EventBus;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.model.CreditCardData;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The DynaFlex EMV reader: the first device the SDK finds, through DynaflexManager, with its EMV
 * configuration and firmware kept by DynaFlexUpdateManager. While connected and not blocked by
 * CardReaderGuard, an EMV transaction waits on the reader for a card; its ARQC pays for a new
 * express purchase. Swipes are blocked when the door closes, until the order is counted.
 */
@EBean(scope = EBean.Scope.Singleton)
public class DynaflexCardReader implements DynaflexManager.Listener {

    @Bean LogHandler logHandler;
    @Bean KioskInfo kioskInfo;
    @Bean AnalyticsManager analyticsManager;
    @Bean RebootManager rebootManager;
    @Bean TransactionSessionHolder sessionHolder;
    @Bean KitController kitController;

    @RootContext PantryApplication context;

    /**
     * Assigned in init; the guard listeners and every Listener callback dereference it.
     */
    private DynaflexManager dynaflexManager;
    /**
     * Created on the first onConnected only, so later reconnects reuse it and its device
     * subscription.
     */
    private DynaFlexUpdateManager updateManager;
    /**
     * Serial of the most recently connected reader, copied into every card read; null until the
     * first onConnected.
     */
    private String deviceSerial;

    /**
     * Registers with the guard and the bus before looking for a device, so the door-closed
     * subscription works even with no reader attached. With none attached it returns after the
     * warning and connectDevice is never called.
     */
    void init() {
        dynaflexManager = new DynaflexManager(context, this);
        CardReaderGuard guard = CardReaderGuard.Companion.getInstance();
        guard.addOnSwipeBlockedListener(dynaflexManager::cancelTransaction);
        guard.addOnSwipeAllowedListener(this::startEmvTransaction);
        EventBus.getDefault().register(this);

        List<IDevice> devices = CardReaderHelper.receiveApolloDevices(context);
        if (devices.isEmpty()) {
            Timber.w("No DynaFlex card reader attached");
            return;
        }
        // Only the first device in the list is used; any others are ignored.
        dynaflexManager.setDevice(devices.get(0));
        dynaflexManager.connectDevice();
    }

    @Subscribe
    public void onDoorClosed(KitController.DoorClosedEvent event) {
        String orderId = sessionHolder.getCurrentOrderId();
        // The block type follows whether the current order is a restock, and the order id goes to
        // the guard along with the kiosk info.
        CardReaderGuard.Companion.getInstance().blockSwipe(TransactionManager.isOrderRestocking(orderId)
                ? CardReaderGuard.BlockTransactType.RESTOCK : CardReaderGuard.BlockTransactType.ORDER, kioskInfo, orderId);
    }

    /**
     * Asks the reader for a card, for the express pre-authorization amount.
     */
    private void startEmvTransaction() {
        // Skipped while disconnected, because onConnected starts it once the reader is up, and
        // also skipped while the guard is running a verification.
        if (!dynaflexManager.isConnected() || CardReaderGuard.Companion.getInstance().isVerificationActive()) {
            return;
        }
        // The express amount is divided by 100 and printed with two decimals in the US locale, so
        // the separator is always a dot: 1500 gives "15.00".
        Transaction transaction = new Transaction(TransactionBuilder.GetPaymentMethods(true, true, true, true),
                String.format(Locale.US, "%.2f", kioskInfo.getExpressPreauthAmount() / 100.0), "", true, true);
        transaction.setTimeout((byte) 0);
        dynaflexManager.startTransaction(transaction);
    }

    @Override
    public void onConnected(String deviceSerialNumber) {
        deviceSerial = deviceSerialNumber;
        logHandler.logConnectedToDynaFlex(dynaflexManager.getRetryCount());
        logHandler.logCardReaderSerial(deviceSerialNumber);
        EventBus.getDefault().post(new KitController.PeripheralConnectedEvent(KitController.PeripheralType.CREDIT_CARD));
        // Guarded so repeated connects don't add a second subscription on the device.
        if (updateManager == null) {
            IDevice device = dynaflexManager.getDevice();
            // The update manager reads the device's answers to its requests.
            device.subscribeAll((eventType, data) -> {
                if (eventType == EventType.DeviceResponse) {
                    // The lambda reads the updateManager field when an event arrives, not when it
                    // subscribes, so the assignment just below is in place before it is used.
                    updateManager.processDeviceEvent(data);
                }
            });
            updateManager = new DynaFlexUpdateManager(device, PreferenceManager.getDefaultSharedPreferences(context),
                    rebootManager, logHandler);
        }
        // Every connect, first or later, puts the reader back to waiting for a card.
        startEmvTransaction();
    }

    @Override
    public void onDisconnected() {
        EventBus.getDefault().post(new KitController.PeripheralDisconnectedEvent(KitController.PeripheralType.CREDIT_CARD));
    }

    /**
     * A declined card ends the session it opened as a refused payment does: the door is locked
     * and the card error is shown. The reader then waits for the next card.
     */
    @Override
    public void onTransactionDeclined() {
        logHandler.logCardAuth(false, "EMV transaction declined");
        // Only an open customer session is ended. With a restock session or no session, nothing
        // changes and the reader is simply rearmed.
        if (sessionHolder.isSessionOpened() && !sessionHolder.isRestockSessionActive()) {
            TransactionManager.getInstance(context).endTransaction(false);
            kitController.lockDoor();
            // Passes no error description, since the reader gives no reason text.
            BroadcastHelper.getInstance(context).localPaymentValidationError(null);
        }
        startEmvTransaction();
    }

    @Override
    public void onTransactionCancelled() {
        startEmvTransaction();
    }

    @Override
    public void onARQCReceived(String authorizationRequest, String ksn, String padBytes, String maskedTrackData,
                               TransactionStatus transactionStatus) {
        Timber.i("ARQC received, card %s", transactionStatus);
        // Card data goes through the same card-read path as other readers; deviceSerial is the
        // value saved at the last connect.
        CreditCardReader.onCardRead(context, logHandler, CreditCardData.builder()
                .paymentSystem(PaymentSystem.MPPG)
                .arqc(authorizationRequest)
                .ksn(ksn)
                .padBytes(padBytes)
                .maskedTrack2(maskedTrackData)
                .deviceSerial(deviceSerial)
                .build());
    }

    @Override
    public void onReset() {
        logHandler.logResetDynaFlex(dynaflexManager.getRetryCount());
        startEmvTransaction();
    }
}
