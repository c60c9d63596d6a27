package com.syvivia.mobile.android.mtusdk;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a SyviVia mtusdk card reader device (the SDK is served by no registry; the device is
 * not rebuilt), one for each attached USB reader, with the members the program calls. It speaks no
 * reader protocol: open() connects, a transaction waits for a card, and the card holder's side
 * (presentCard, removeCard, declineCard) drives it. Events reach the subscribers on the main looper,
 * as the SDK's would come from the device. The authorization request it sends for a card is a
 * 2-byte length and TLVs: DFDF59 (the ARQC block: 9F02 amount and 9F26 cryptogram, not encrypted
 * here), DFDF56 (KSN), DFDF58 (pad count) and DFDF33 (swipe) or DFDF4D (chip) masked track 2.
 * Commands on the control's sendCommand are answered with a DeviceResponse event "command=answer":
 * GetDeviceInfo gives "firmware,serial,name" from the USB device, any other "OK" while connected,
 * else "FAILED".
 */
public class AttachedDevice implements IDevice {

    private final UsbDevice usbDevice;
    private final List<IEventSubscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConnectionState connectionState = ConnectionState.Disconnected;
    private Transaction transaction;
    private boolean cardPresented;
    private int transactionCounter;

    private final IDeviceControl deviceControl = new IDeviceControl() {
        @Override
        public void open() {
            setConnectionState(ConnectionState.Connected);
        }

        @Override
        public void close() {
            transaction = null;
            setConnectionState(ConnectionState.Disconnected);
        }

        @Override
        public void deviceReset() {
            // the device restarts: whatever transaction ran is gone
            transaction = null;
            cardPresented = false;
        }

        @Override
        public void displayMessage(byte messageId, byte timeout) {
            // this stand-in has no display
        }

        @Override
        public void sendCommand(String command) {
            String answer = connectionState != ConnectionState.Connected ? "FAILED"
                    : "GetDeviceInfo".equals(command) ? usbDevice.getVersion() + "," + getSerial() + ","
                    + usbDevice.getProductName() : "OK";
            report(EventType.DeviceResponse, command + "=" + answer, null);
        }
    };

    public AttachedDevice(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    @Override
    public ConnectionState getConnectionState() {
        return connectionState;
    }

    @Override
    public void subscribeAll(IEventSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    @Override
    public void unsubscribeAll(IEventSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    @Override
    public IDeviceControl getDeviceControl() {
        return deviceControl;
    }

    @Override
    public boolean startTransaction(ITransaction transaction) {
        if (connectionState != ConnectionState.Connected) {
            return false;
        }
        this.transaction = (Transaction) transaction;
        cardPresented = false;
        return true;
    }

    @Override
    public void cancelTransaction() {
        if (transaction != null) {
            endTransaction(TransactionStatus.TransactionCancelled);
        }
    }

    @Override
    public boolean requestPIN() {
        // this stand-in has no PIN pad
        return false;
    }

    @Override
    public IDeviceInfo getDeviceInfo() {
        return this::getSerial;
    }

    /**
     * The card holder's side: a card is swiped, inserted or tapped while a transaction that accepts
     * that way runs. The device reports how, then asks for authorization.
     */
    public void presentCard(PaymentMethod paymentMethod, String maskedTrack2, String cryptogram) {
        if (transaction == null || cardPresented || !transaction.paymentMethods.contains(paymentMethod)) {
            return;
        }
        cardPresented = true;
        boolean swiped = paymentMethod == PaymentMethod.Swipe;
        report(EventType.TransactionStatus, (swiped ? TransactionStatus.CardSwiped
                : paymentMethod == PaymentMethod.Tap ? TransactionStatus.CardDetected : TransactionStatus.CardInserted).name(), null);

        ByteArrayOutputStream arqc = new ByteArrayOutputStream();
        tlv(arqc, "9F02", bcd(transaction.amount.replaceAll("\\D", "")));
        tlv(arqc, "9F26", hex(cryptogram));
        int padCount = (8 - arqc.size() % 8) % 8;
        arqc.write(new byte[padCount], 0, padCount);

        ByteArrayOutputStream request = new ByteArrayOutputStream();
        tlv(request, "DFDF59", arqc.toByteArray());
        tlv(request, "DFDF56", hex(String.format("%016X%04X", getSerial().hashCode() & 0xFFFFFFFFL, ++transactionCounter)));
        tlv(request, "DFDF58", new byte[] {(byte) padCount});
        tlv(request, swiped ? "DFDF33" : "DFDF4D", maskedTrack2.getBytes());
        byte[] tlvs = request.toByteArray();
        byte[] data = new byte[tlvs.length + 2];
        data[0] = (byte) (tlvs.length >> 8);
        data[1] = (byte) tlvs.length;
        System.arraycopy(tlvs, 0, data, 2, tlvs.length);
        report(EventType.AuthorizationRequest, null, data);
    }

    /** The card holder takes the card away: the transaction ends. */
    public void removeCard() {
        if (cardPresented) {
            endTransaction(TransactionStatus.CardRemoved);
        }
    }

    /** The presented card declines the transaction: it ends declined. */
    public void declineCard() {
        if (cardPresented) {
            endTransaction(TransactionStatus.TransactionDeclined);
        }
    }

    private void endTransaction(TransactionStatus status) {
        transaction = null;
        cardPresented = false;
        report(EventType.TransactionStatus, status.name(), null);
    }

    private String getSerial() {
        String serial = usbDevice.getSerialNumber();
        return serial != null ? serial : usbDevice.getDeviceName();
    }

    private void setConnectionState(ConnectionState connectionState) {
        this.connectionState = connectionState;
        report(EventType.ConnectionState, connectionState.name(), null);
    }

    private void report(EventType eventType, String text, byte[] bytes) {
        IData data = new IData() {
            @Override
            public String StringValue() {
                return text;
            }

            @Override
            public byte[] ByteArray() {
                return bytes;
            }
        };
        handler.post(() -> {
            for (IEventSubscriber subscriber : subscribers) {
                subscriber.OnEvent(eventType, data);
            }
        });
    }

    private static void tlv(ByteArrayOutputStream out, String tag, byte[] value) {
        byte[] tagBytes = hex(tag);
        out.write(tagBytes, 0, tagBytes.length);
        if (value.length > 127) {
            out.write(0x81);
        }
        out.write(value.length);
        out.write(value, 0, value.length);
    }

    /** Twelve packed decimal digits, as EMV amounts are: "500" gives 00 00 00 00 05 00. */
    private static byte[] bcd(String digits) {
        return hex(String.format("%12s", digits).replace(' ', '0'));
    }

    private static byte[] hex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
