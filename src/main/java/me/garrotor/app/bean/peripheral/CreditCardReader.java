/*
 * Connects to the first swipe card reader found on USB and turns the reader's callbacks into app
 * events. Connection changes become peripheral connected or disconnected events of the credit card
 * type. A readable swipe is packed into CreditCardData and handed to onCardRead. onCardRead always
 * posts the card for the screens, then starts an express purchase on the transaction manager's
 * executor unless swipes are blocked or no session can start. init() creates the reader and
 * registers this object as its listener, so no reader callback arrives before it runs.
 */
package me.garrotor.app.bean.peripheral;

import android.hardware.usb.UsbDevice;

import co.ixnoza.hal.cardreader.CardReaderHelper;
import co.ixnoza.hal.cardreader.MTSCRACardReader;
import co.ixnoza.hal.cardreader.MagneticCardData;

import java.util.List;

import me.garrotor.app.PantryApplication;
import me.garrotor.app.bean.AlertsManager;
import me.garrotor.app.bean.EventBus;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.analytics.AnalyticsManager;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.model.CreditCardData;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.transactions.domain.TransactionManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * The swipe card reader: the first attached SyviVia USB reader, driven through MTSCRACardReader. A
 * valid swipe is posted as OnCardSwipeEvent and pays for a new express purchase.
 */
@EBean(scope = EBean.Scope.Singleton)
public class CreditCardReader implements MTSCRACardReader.DeviceStateListener {

    @Bean AlertsManager alertsManager;
    @Bean AnalyticsManager analyticsManager;
    @Bean HealthManager healthManager;
    @Bean KioskInfo kioskInfo;
    @Bean LogHandler logHandler;
    @Bean RebootManager rebootManager;

    @RootContext PantryApplication context;

    private MTSCRACardReader cardReader;

    void init() {
        cardReader = new MTSCRACardReader(context);
        // The listener is registered before connecting, so no state change during the connection
        // goes unheard.
        cardReader.setDeviceStateListener(this);
        List<UsbDevice> devices = CardReaderHelper.receiveSyviviaDevices(context);
        // With no reader attached, the reader object still exists but nothing is connected, so no
        // connected event is posted, and init() does not try again.
        if (devices.isEmpty()) {
            Timber.w("No swipe card reader attached");
            return;
        }
        // Only the first matching device is connected; any others are ignored.
        cardReader.connectDevice(devices.get(0).getDeviceName());
    }

    /**
     * Posts the card for the screens, then starts an express purchase paid with it, unless swipes
     * are blocked after the last order or no new session can start (the transaction manager logs
     * why). The purchase runs on the transaction manager's executor: it waits for the payment.
     */
    public static void onCardRead(PantryApplication context, LogHandler logHandler, CreditCardData cardData) {
        // Posted before the guard check, so the screens see the card even when the swipe does not
        // start a purchase.
        EventBus.getDefault().post(new OnCardSwipeEvent(cardData));
        if (CardReaderGuard.Companion.getInstance().isVerificationActive()) {
            logHandler.logIgnoredCardSwipe("Card swipes are blocked until the last order is counted");
            return;
        }
        TransactionManager transactionManager = TransactionManager.getInstance(context);
        // When no session can start, the swipe ends here, after the event has been posted.
        if (transactionManager.canStartNewSession()) {
            transactionManager.executor.execute(() -> transactionManager.startExpressTransactionAndCheckPayment(cardData));
        }
    }

    @Override
    public void onMagneticCardData(MagneticCardData magneticCardData, String deviceSerial) {
        // An unreadable swipe is logged as a failed card authentication and posts no event.
        if (!magneticCardData.isValid()) {
            Timber.w("Bad card swipe");
            logHandler.logCardAuth(false, "Bad card swipe: the card's tracks could not be read");
            return;
        }
        // Each field of the reader's data is copied as is, and the payment system is fixed for
        // this reader.
        onCardRead(context, logHandler, CreditCardData.builder()
                .paymentSystem(PaymentSystem.APRIVA)
                .ksn(magneticCardData.getKsn())
                .magnePrint(magneticCardData.getMagnePrint())
                .magnePrintStatus(magneticCardData.getMagnePrintStatus())
                .maskedTrack1(magneticCardData.getMaskedTrack1())
                .maskedTrack2(magneticCardData.getMaskedTrack2())
                .maskedTrack3(magneticCardData.getMaskedTrack3())
                .encryptedStatus(magneticCardData.getEncryptedStatus())
                .encryptedTrack1(magneticCardData.getEncryptedTrack1())
                .encryptedTrack2(magneticCardData.getEncryptedTrack2())
                .encryptedTrack3(magneticCardData.getEncryptedTrack3())
                .deviceSerial(magneticCardData.getDeviceSerial())
                .sessionId(magneticCardData.getSessionId())
                .build());
    }

    @Override
    public void onConnected() {
        EventBus.getDefault().post(new KitController.PeripheralConnectedEvent(KitController.PeripheralType.CREDIT_CARD));
    }

    @Override
    public void onDisconnected() {
        EventBus.getDefault().post(new KitController.PeripheralDisconnectedEvent(KitController.PeripheralType.CREDIT_CARD));
    }

    /**
     * This and the other empty callbacks below have no effect for this reader.
     */
    @Override
    public void onConnecting() {
    }

    @Override
    public void onDisconnecting() {
    }

    @Override
    public void onError() {
        // Errors are only logged; connection state reaches the app through onConnected and
        // onDisconnected.
        Timber.e("Swipe card reader error");
    }

    @Override
    public void onTransactionStatus(byte[] data) {
    }

    @Override
    public void onTransactionResult(byte[] data) {
    }

    @Override
    public void onARQCReceived(byte[] data) {
    }

    @Override
    public void onDisplayMessageRequest(String displayMessageText) {
    }

    /**
     * A card that was read, for the screens that show it.
     */
    public static class OnCardSwipeEvent {

        private final CreditCardData cardData;

        /**
         * Holds the card exactly as built in onMagneticCardData.
         */
        public OnCardSwipeEvent(CreditCardData cardData) {
            this.cardData = cardData;
        }

        public CreditCardData getCardData() {
            return cardData;
        }
    }
}
