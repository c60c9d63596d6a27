/*
 * Wraps one SDK IDevice for connection, payment transactions and authorization data. The caller
 * first sets the device and the listeners, then calls connectDevice, which subscribes
 * eventSubscriber and opens the device control, and then calls startTransaction. The SDK reports
 * back through eventSubscriber, which turns connection-state changes, declined statuses and
 * authorization requests into listener callbacks. For an authorization request the EMV data is
 * parsed and the ARQC, KSN and pad bytes are picked out by tag. The listener fields set here are
 * read inside that callback.
 */
package co.ixnoza.hal.cardreader;

import android.util.Log;

import com.syvivia.mobile.android.mtlib.MTParser;
import com.syvivia.mobile.android.mtusdk.ConnectionState;
import com.syvivia.mobile.android.mtusdk.ConnectionStateBuilder;
import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.mobile.android.mtusdk.IDeviceControl;
import com.syvivia.mobile.android.mtusdk.IEventSubscriber;
import com.syvivia.mobile.android.mtusdk.PaymentMethod;
import com.syvivia.mobile.android.mtusdk.Transaction;
import com.syvivia.mobile.android.mtusdk.TransactionBuilder;
import com.syvivia.mobile.android.mtusdk.TransactionStatus;
import com.syvivia.mobile.android.mtusdk.TransactionStatusBuilder;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Apollo SyviVia interface accomplishes:
 * - connecting and disconnecting a card reader
 * - starting and cancelling transactions
 * - receiving transaction status and ARQC data
 */
public class ApolloCardReader {

    private static final String TAG = "ApolloCardReader";
    /**
     * Tag strings compared against each parsed EMV item's "tag" key.
     */
    private static final String ARQC_TAG = "DFDF59";
    private static final String KSN_TAG = "DFDF56";
    private static final String PAD_BYTES_TAG = "DFDF58";

    /**
     * Must be set before any event arrives: eventSubscriber throws IllegalStateException for every
     * event type while this is null.
     */
    private DeviceStateListener deviceStateListener;
    private ARQCListener arqcListener;
    private IDevice device;
    private TransactionStatusListener transactionStatusListener;

    // Device event listener
    private final IEventSubscriber eventSubscriber = (eventType, data) -> {
        // Only used for logging; a payload carrying just bytes is logged as a placeholder.
        String dataString = data.StringValue();
        boolean dataBytes = data.ByteArray() != null;
        if (dataString == null && dataBytes) {
            dataString = "<binary data>";
        }

        Log.d(TAG, "OnEvent() called with: eventType = [" + eventType + "], data = [" + dataString + "]");

        // Check if we already assign some listener
        if (deviceStateListener == null) {
            throw new IllegalStateException("No one listen device events.");
        }

        switch (eventType) {
            case TransactionStatus:
                // Only a declined status reaches the listener; every other status, or a missing
                // listener, is ignored.
                if (transactionStatusListener != null && TransactionStatusBuilder.GetStatusCode(data.StringValue()) == TransactionStatus.TransactionDeclined) {
                    transactionStatusListener.onTransactionDeclined();
                }

                break;
            case ConnectionState:
                ConnectionState connectionState = ConnectionStateBuilder.GetValue(data.StringValue());

                switch (connectionState) {
                    case Disconnected:
                        deviceStateListener.onDisconnected();
                        break;
                    case Connected:
                        deviceStateListener.onConnected();
                        break;
                    default:
                        // nothing to do here
                        break;
                }

                break;
            case AuthorizationRequest:
                if (data.ByteArray() != null && arqcListener != null) {

                    String arqc = null;
                    String ksn = null;
                    String padBytes = null;
                    // Each parsed item is a map with "tag" and "value" keys; if a tag appears more
                    // than once, the last value wins.
                    List<? extends Map<String, String>> parseEMVData = MTParser.parseEMVData(data.ByteArray(), true, "");
                    for (Map<String, String> item : parseEMVData) {
                        Log.d(TAG, "tag: " + item.get("tag"));
                        Log.d(TAG, "value: " + item.get("value"));

                        if (ARQC_TAG.equals(item.get("tag"))) {
                            arqc = item.get("value");
                        }

                        if (KSN_TAG.equals(item.get("tag"))) {
                            ksn = item.get("value");
                        }

                        if (PAD_BYTES_TAG.equals(item.get("tag"))) {
                            padBytes = item.get("value");
                        }
                    }

                    // notify only when all three values were found
                    if (arqc == null || ksn == null || padBytes == null) {
                        // Leaves the outer switch without calling the listener.
                        break;
                    }
                    arqcListener.onARQCReceived(arqc, ksn, padBytes);
                }
                break;
            default:
                // nothing to do here
                break;
        }
    };

    public ApolloCardReader() {
    }

    public void setArqcListener(
        ARQCListener arqcListener) {
        this.arqcListener = arqcListener;
    }

    public void setDevice(IDevice device) {
        this.device = device;
    }

    public void setDeviceStateListener(
        DeviceStateListener deviceStateListener) {
        this.deviceStateListener = deviceStateListener;
    }

    public DeviceStateListener getDeviceStateListener() {
        return deviceStateListener;
    }

    public void setTransactionStatusListener(
        TransactionStatusListener listener) {
        this.transactionStatusListener = listener;
    }

    public boolean isConnected() {
        // A missing device counts as not connected.
        return device != null && device.getConnectionState() == ConnectionState.Connected;
    }

    /**
     * Needs setDevice first, or it only logs a warning. The connected state is reported later
     * through the ConnectionState event rather than returned here.
     */
    public void connectDevice() {
        if (device != null) {
            // undo previously subscriptions
            device.unsubscribeAll(eventSubscriber);
            // add it only once again
            device.subscribeAll(eventSubscriber);
            // lets try to open the device connection
            IDeviceControl service = device.getDeviceControl();
            if (service != null) {
                service.open();
            } else {
                Log.w(TAG, "connectDevice: deviceControl for device(" + device + ") is null.");
            }
        } else {
            Log.w(TAG, "connectDevice: device is null, one need to call setDevice before.");
        }
    }

    /**
     * Closes the device control but keeps the event subscription, so a later connectDevice call
     * replaces it.
     */
    public void disconnectDevice() {
        if (device != null) {
            IDeviceControl service = device.getDeviceControl();
            if (service != null) {
                service.close();
            } else {
                Log.w(TAG, "disconnectDevice: deviceControl for device(" + device + ") is null.");
            }
        } else {
            Log.w(TAG, "disconnectDevice: device is null, one need to call setDevice before.");
        }
    }

    /**
     * Starts a payment only when a device is set and reports Connected; otherwise it logs a
     * warning and returns without starting.
     */
    public void startTransaction(double sum) {

        if (this.device == null) {
            Log.w(TAG, "startTransaction: device is null, one need to call setDevice before.");
        } else if (!isConnected()) {
            Log.w(TAG, "startTransaction: device is not connected, one need to call connectDevice before.");
        } else {
            // Formats with two decimals and a dot separator. For example, 5 gives "5.00",
            // whatever the default locale.
            String amount = String.format(Locale.US, "%.2f", sum);

            List<PaymentMethod> paymentMethods = TransactionBuilder
                .GetPaymentMethods(true, true, true, true);

            Transaction transaction = new Transaction(paymentMethods, amount, "", true, true);

            transaction.setTimeout((byte) 0);

            this.device.startTransaction(transaction);
        }
    }

    /**
     * Does nothing when no device is set; the connection state is not checked.
     */
    public void cancelTransaction() {
        if (device != null) {
            device.cancelTransaction();
        }
    }

    /**
     * Called from eventSubscriber when a ConnectionState event carries Connected or Disconnected.
     */
    public interface DeviceStateListener {

        void onConnected();

        void onDisconnected();
    }

    /**
     * Gets the three values only when all were found in one authorization request.
     */
    public interface ARQCListener {

        void onARQCReceived(String arqc, String ksn, String padBytes);
    }

    /**
     * Called only for a TransactionDeclined status.
     */
    public interface TransactionStatusListener {

        void onTransactionDeclined();
    }
}
