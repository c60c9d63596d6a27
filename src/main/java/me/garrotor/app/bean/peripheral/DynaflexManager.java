/*
 * Wraps one SyviVia IDevice, which is supplied through setDevice. connectDevice subscribes this
 * object to device events and opens the device, and from then on OnEvent drives the rest. A
 * Connected event starts a timer that ticks once a minute and performs at most one reset in each
 * configured hour, and a Disconnected event stops it. Card-type transaction statuses are
 * remembered so they can go with the ARQC data taken from a later authorization request. The
 * connect, disconnect, reset and display calls catch and log exceptions instead of throwing them.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syvivia.mobile.android.mtlib.MTParser;
import com.syvivia.mobile.android.mtusdk.ConnectionState;
import com.syvivia.mobile.android.mtusdk.ConnectionStateBuilder;
import com.syvivia.mobile.android.mtusdk.EventType;
import com.syvivia.mobile.android.mtusdk.IData;
import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.mobile.android.mtusdk.IDeviceControl;
import com.syvivia.mobile.android.mtusdk.IEventSubscriber;
import com.syvivia.mobile.android.mtusdk.ITransaction;
import com.syvivia.mobile.android.mtusdk.Transaction;
import com.syvivia.mobile.android.mtusdk.TransactionStatus;
import com.syvivia.mobile.android.mtusdk.TransactionStatusBuilder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.transactions.domain.TransactionManager;

import timber.log.Timber;

/**
 * Subscribes to SyviVia device events and turns connection changes, transaction status and
 * authorization requests into Listener calls. It also resets the reader twice a day while
 * connected.
 */
public class DynaflexManager implements IEventSubscriber {

    private static final boolean IS_LOGGING_ENABLED = false;

    /**
     * The last transaction passed to startTransaction; it is kept even when no device was set to
     * start it.
     */
    private Transaction mTransaction;
    private IDevice mDevice = null;

    /**
     * Counts only resets that deviceResetProcessing actually performed, not postponed attempts,
     * and nothing here sets it back to zero.
     */
    private int retryCount = 0;

    private TransactionStatus transactionStatus;
    /**
     * Only these statuses are stored in transactionStatus, so later statuses such as declined or
     * cancelled leave it showing how the card was presented.
     */
    private final List<TransactionStatus> transactionTypeStatuses = Arrays.asList(TransactionStatus.CardSwiped,
            TransactionStatus.CardInserted, TransactionStatus.CardDetected);

    private final Listener listener;

    /**
     * EMV tag identifiers, matched against the "tag" field of each entry returned by
     * MTParser.parseEMVData.
     */
    private static final String ARQC_TAG = "DFDF59";
    private static final String MASKED_TRACK_2_MAGSTRIPE_DATA = "DFDF33";
    private static final String MASKED_TRACK_2_ICC_DATA = "DFDF4D";
    private static final String KSN_TAG = "DFDF56";
    private static final String PAD_BYTES_TAG = "DFDF58";

    private Disposable resetDeviceDisposable;
    /**
     * Holds the hour of the last reset (5 or 7), so the alternation between the two hours survives
     * app restarts.
     */
    private final String SHARED_PREFS_LAST_DYNAFLEX_RESET = "shared_prefs_last_dynaflex_reset";

    /**
     * Set and cleared within a single deviceResetProcessing call, so a postponed retry waiting on
     * the main thread does not hold it.
     */
    private boolean isDeviceProcessingStarted;
    private SharedPreferences sharedPreferences;

    public DynaflexManager(Context context, Listener listener) {
        this.listener = listener;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // GETTER

    public ITransaction getTransaction() {
        return mTransaction;
    }

    public void setDevice(IDevice device) {
        mDevice = device;
    }

    public IDevice getDevice() {
        return mDevice;
    }

    /**
     * Throws NullPointerException when no device is set; the callers that use it catch exceptions,
     * so that case is only logged.
     */
    public IDeviceControl getDeviceControl() {
        return mDevice.getDeviceControl();
    }

    public int getRetryCount() {
        return retryCount;
    }

    // SUBSCRIBE

    private void subscribeAll() {
        // Removes this subscriber before adding it again, so that connectDevice and
        // startTransaction can both call this without registering it twice.
        IDevice device = getDevice();
        if (device != null) {
            device.unsubscribeAll(this);
            device.subscribeAll(this);
        }
    }

    // DEVICE CONNECT/DISCONNECT

    public boolean isConnected() {
        IDevice device = getDevice();
        // With no device, isConnected is false and isDisconnected is true; for any connection
        // state other than these two, both methods return false.
        return device != null && device.getConnectionState() == ConnectionState.Connected;
    }

    public boolean isDisconnected() {
        IDevice device = getDevice();
        return device == null || device.getConnectionState() == ConnectionState.Disconnected;
    }

    public void connectDevice() {
        try {
            subscribeAll();

            // Subscribing first lets connection-state events raised by open() reach OnEvent.
            IDeviceControl deviceControl = getDeviceControl();
            if (deviceControl != null) deviceControl.open();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    // JUST FOR DYNAFLEX

    private void scheduleDeviceReset() {
        // Hours of the day on the 24-hour clock, compared with Calendar.HOUR_OF_DAY below.
        int morningHour = 5;
        int eveningHour = 7;
        Timber.d("schedule device reset at about %s and %s", morningHour, eveningHour);

        resetDeviceDisposable = Observable.interval(1, TimeUnit.MINUTES)
                .subscribe(aLong -> {
                    // With no stored value, the last reset is taken to be hour 7, so a fresh
                    // install resets first at hour 5.
                    int lastDeviceReset = sharedPreferences.getInt(SHARED_PREFS_LAST_DYNAFLEX_RESET, eveningHour);
                    Calendar currentCalendar = Calendar.getInstance();

                    int currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY);

                    // Alternates between the two hours. At 05:00 the first tick finds 7 stored,
                    // resets and stores 5. Later ticks in that hour would need hour 7 and do
                    // nothing. At 07:00 one reset runs and stores 7 again, which gives at most two
                    // timer-driven resets a day.
                    if (lastDeviceReset == eveningHour) {
                        if (currentHour == morningHour && !isDeviceProcessingStarted) {
                            deviceResetProcessing();

                            // The hour is stored even when deviceResetProcessing postpones the
                            // reset, so the timer will not retry this slot; only the posted retry
                            // will.
                            sharedPreferences.edit().putInt(SHARED_PREFS_LAST_DYNAFLEX_RESET, morningHour).apply();
                        }
                    } else if (lastDeviceReset == morningHour) {
                        if (currentHour == eveningHour && !isDeviceProcessingStarted) {
                            deviceResetProcessing();

                            sharedPreferences.edit().putInt(SHARED_PREFS_LAST_DYNAFLEX_RESET, eveningHour).apply();
                        }
                    }
                });
    }

    private void disposeResetScheduler() {
        if (resetDeviceDisposable != null) {
            resetDeviceDisposable.dispose();
        }
    }

    private void deviceResetProcessing() {
        Timber.i("Start reset DynaFlex processing...");
        isDeviceProcessingStarted = true;

        // A reset runs only if TransactionManager's last transaction time is at least one hour
        // ago; a transaction 20 minutes earlier, for example, postpones it.
        boolean garrotorNotInteract = TransactionManager.lastTransactionTime + TimeUnit.HOURS.toMillis(1) <= System.currentTimeMillis();

        try {
            if (garrotorNotInteract) {
                deviceReset();
                retryCount++;
                listener.onReset();
                Timber.i("DynaFlex reset processing successful");
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                Timber.i("DynaFlex reset reset postponed to 1 hour");
                // An hour later the retry runs this method again on the main thread and repeats
                // the same check, so it keeps postponing while transactions continue.
                handler.postDelayed(this::deviceResetProcessing, TimeUnit.HOURS.toMillis(1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Also cleared after a caught exception, so later timer slots are not blocked.
        isDeviceProcessingStarted = false;
    }

    public void disconnectDevice() {
        try {
            IDeviceControl deviceControl = getDeviceControl();
            if (deviceControl != null) deviceControl.close();
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void startTransaction(Transaction transaction) {
        // A null transaction is ignored and leaves mTransaction unchanged.
        if (transaction != null) {
            mTransaction = transaction;
            IDevice device = getDevice();
            if (device != null) {
                subscribeAll();
                device.startTransaction(transaction);
            }
        }
    }

    public void cancelTransaction() {
        IDevice device = getDevice();
        if (device != null) device.cancelTransaction();
    }

    public boolean requestPIN() {
        IDevice device = getDevice();
        if (device != null) {
            Timber.d("Request PIN from Device");
            // Returns the device's answer, or false below when no device is set.
            return device.requestPIN();
        }
        return false;
    }

    // DEVICE RESET

    public void deviceReset() {
        try {
            IDeviceControl deviceControl = getDeviceControl();
            if (deviceControl != null) {
                deviceControl.deviceReset();
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void displayMessage(byte messageID) {
        try {
            IDeviceControl deviceControl = getDeviceControl();
            if (deviceControl != null) {
                deviceControl.displayMessage(messageID, (byte) 0);
            }
        } catch (Exception ex) {
            Timber.d("Request Display Message Failed: %s", ex.getMessage());
        }

    }

    // PROCESS EVENTS

    @Override
    public void OnEvent(EventType eventType, IData data) {
        // Every event is logged with its string form before being dispatched by type; event types
        // without a case fall through to nothing.
        Timber.d("OnEvent: eventType=%s, data=%s", eventType, data.StringValue());

        try {
            switch (eventType) {
                case ConnectionState: {
                    // On Connected, the serial number is reported before the reset timer starts;
                    // other connection states are ignored.
                    ConnectionState value = ConnectionStateBuilder.GetValue(data.StringValue());
                    if (ConnectionState.Disconnected.equals(value)) {
                        disposeResetScheduler();
                        listener.onDisconnected();
                    } else if (ConnectionState.Connected.equals(value)) {
                        listener.onConnected(getDevice().getDeviceInfo().getSerial());
                        scheduleDeviceReset();
                    }
                }
                break;
                case TransactionStatus: {
                    TransactionStatus status = TransactionStatusBuilder.GetStatusCode(data.StringValue());
                    // The stored status is later passed to onARQCReceived. Declined calls
                    // onTransactionDeclined, cancelled or card removed calls
                    // onTransactionCancelled, and other statuses call nothing.
                    if (transactionTypeStatuses.contains(status)) {
                        this.transactionStatus = status;
                    }
                    if (TransactionStatus.TransactionDeclined.equals(status)) {
                        listener.onTransactionDeclined();
                    } else {
                        if (TransactionStatus.TransactionCancelled.equals(status) || TransactionStatus.CardRemoved.equals(status)) {
                            listener.onTransactionCancelled();
                        }
                    }
                }
                break;

                // Extracts ARQC, KSN, pad bytes and masked track data from the authorization request.
                case AuthorizationRequest: {
                    if (data.ByteArray() != null) {
                        // The listener receives the whole payload as a hex string, not only the
                        // extracted tag values.
                        String authorizationRequest = MTParser.getHexString(data.ByteArray());
                        List<HashMap<String, String>> parsedEMV = MTParser.parseEMVData(data.ByteArray(), true, "");

                        String arqc = null;
                        String ksn = null;
                        String padBytes = null;
                        String maskedTrackData = null;
                        for (Map<String, String> emv : parsedEMV) {
                            if (ARQC_TAG.equals(emv.get("tag"))) {
                                arqc = emv.get("value");
                            }
                            if (KSN_TAG.equals(emv.get("tag"))) {
                                ksn = emv.get("value");
                            }
                            if (PAD_BYTES_TAG.equals(emv.get("tag"))) {
                                padBytes = emv.get("value");
                            }
                            // If both the ICC and the magstripe masked track tags appear, the one
                            // later in the parsed list wins.
                            if (MASKED_TRACK_2_ICC_DATA.equals(emv.get("tag"))) {
                                maskedTrackData = emv.get("value");
                            }
                            if (MASKED_TRACK_2_MAGSTRIPE_DATA.equals(emv.get("tag"))) {
                                maskedTrackData = emv.get("value");
                            }
                        }

                        // The callback fires only when ARQC, KSN and pad bytes are all present.
                        // Masked track data may still be null, and transactionStatus holds
                        // whatever card status was seen last.
                        if (arqc != null && ksn != null && padBytes != null) {
                            listener.onARQCReceived(authorizationRequest, ksn, padBytes, maskedTrackData, transactionStatus);
                        }
                    }
                }
                break;
            }

        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * onReset runs on the RxJava interval's thread, or on the main thread for a postponed retry;
     * the other callbacks run on whichever thread delivers OnEvent.
     */
    public interface Listener {

        void onConnected(String deviceSerialNumber);

        void onDisconnected();

        void onTransactionDeclined();

        void onTransactionCancelled();

        void onARQCReceived(String authorizationRequest, String ksn, String padBytes, String maskedTrackData, TransactionStatus transactionStatus);

        void onReset();
    }
}
