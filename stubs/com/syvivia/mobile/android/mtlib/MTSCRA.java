package com.syvivia.mobile.android.mtlib;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SyviVia mtlib SDK's MTSCRA (served by no registry), the driver of a swipe card
 * reader, with the members that MTSCRACardReader calls. No reader protocol runs here: openDevice()
 * connects when a USB device is attached at the address, and a card comes in through swipe(), the
 * reader's side. Its fields, named as the getters without "get", are what the getters answer ("" or
 * 0 when absent). Events go to the handler as messages 0 (MTConnectionState) and 2 (IMTCardData).
 * The reader answers no command and runs no EMV transaction.
 */
public class MTSCRA {

    private static final int NOT_SENT = 9;

    private final Context context;
    private final Handler handler;
    private String address;
    private boolean connected;
    private Map<String, String> card = new HashMap<>();

    public MTSCRA(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setConnectionType(MTConnectionType connectionType) {
        // USB is the only connection of this stand-in
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void openDevice() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        connected = usbManager.getDeviceList().containsKey(address);
        report(0, connected ? MTConnectionState.Connected : MTConnectionState.Error);
    }

    public void closeDevice() {
        connected = false;
        report(0, MTConnectionState.Disconnected);
    }

    public boolean isDeviceConnected() {
        return connected;
    }

    public boolean isDeviceEMV() {
        return false;
    }

    public int sendCommandToDevice(String command) {
        return connected ? 0 : NOT_SENT;
    }

    public int startTransaction(byte timeout, byte cardType, byte option, byte[] amount, byte transactionType,
                                byte[] cashBack, byte[] currencyCode, byte reportingOption) {
        return NOT_SENT;
    }

    public void setAcquirerResponse(byte[] response) {
        // no EMV transaction waits for it
    }

    public void cancelTransaction() {
        // no EMV transaction runs
    }

    public void setUserSelectionResult(byte status, byte selection) {
        // no EMV transaction asks for it
    }

    /**
     * The reader's side: a card is swiped. It is reported only while the reader is open.
     */
    public void swipe(Map<String, String> card) {
        if (!connected) {
            return;
        }
        this.card = new HashMap<>(card);
        String payload = value("TLVPayload");
        report(2, (IMTCardData) () -> payload);
    }

    private void report(int what, Object event) {
        handler.obtainMessage(what, event).sendToTarget();
    }

    private String value(String field) {
        String value = card.get(field);
        return value != null ? value : "";
    }

    private int number(String field) {
        String value = value(field);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public String getMaskedTracks() { return value("MaskedTracks"); }
    public String getTrack1() { return value("Track1"); }
    public String getTrack2() { return value("Track2"); }
    public String getTrack3() { return value("Track3"); }
    public String getTrack1Masked() { return value("Track1Masked"); }
    public String getTrack2Masked() { return value("Track2Masked"); }
    public String getTrack3Masked() { return value("Track3Masked"); }
    public String getMagnePrint() { return value("MagnePrint"); }
    public String getMagnePrintStatus() { return value("MagnePrintStatus"); }
    public String getDeviceSerial() { return value("DeviceSerial"); }
    public String getSessionID() { return value("SessionID"); }
    public String getKSN() { return value("KSN"); }
    public String getCapMagnePrint() { return value("CapMagnePrint"); }
    public String getCapMagnePrintEncryption() { return value("CapMagnePrintEncryption"); }
    public String getCapMagneSafe20Encryption() { return value("CapMagneSafe20Encryption"); }
    public String getCapMagStripeEncryption() { return value("CapMagStripeEncryption"); }
    public String getCapMSR() { return value("CapMSR"); }
    public String getCapTracks() { return value("CapTracks"); }
    public String getCardExpDate() { return value("CardExpDate"); }
    public String getCardIIN() { return value("CardIIN"); }
    public String getCardLast4() { return value("CardLast4"); }
    public String getCardName() { return value("CardName"); }
    public String getCardPAN() { return value("CardPAN"); }
    public String getCardServiceCode() { return value("CardServiceCode"); }
    public String getCardStatus() { return value("CardStatus"); }
    public String getHashCode() { return value("HashCode"); }
    public String getEncryptionStatus() { return value("EncryptionStatus"); }
    public String getSyviViaDeviceSerial() { return value("SyviViaDeviceSerial"); }
    public String getResponseType() { return value("ResponseType"); }
    public String getTLVVersion() { return value("TLVVersion"); }
    public String getTrackDecodeStatus() { return value("TrackDecodeStatus"); }
    public String getSDKVersion() { return value("SDKVersion"); }
    public int getCardDataCRC() { return number("CardDataCRC"); }
    public int getCardPANLength() { return number("CardPANLength"); }
    public int getDataFieldCount() { return number("DataFieldCount"); }
    public int getBatteryLevel() { return number("BatteryLevel"); }}
