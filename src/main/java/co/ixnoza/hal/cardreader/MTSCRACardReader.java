/*
 * Drives a USB card reader through the MTSCRA library. It turns the library's events into calls on
 * a DeviceStateListener and runs the EMV transaction steps. The library posts every event to a
 * main-looper Handler, which picks a private handler method by msg.what. Those methods update
 * shared fields (connection state, EMV message format, cached ARQC, pending flags) and forward
 * data to the listener. A transaction starts in two steps: startTransaction stores the amount and
 * currency and sends an LED command, and the device's next response calls
 * startTransactionInternal. With Quick Chip off, the ARQC is cached, and setAcquirerResponse later
 * builds a format 0 or format 1 reply from it, using the format read from the device after
 * connecting.
 */
package co.ixnoza.hal.cardreader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.syvivia.mobile.android.mtlib.IMTCardData;
import com.syvivia.mobile.android.mtlib.MTCardDataState;
import com.syvivia.mobile.android.mtlib.MTConnectionState;
import com.syvivia.mobile.android.mtlib.MTConnectionType;
import com.syvivia.mobile.android.mtlib.MTDeviceConstants;
import com.syvivia.mobile.android.mtlib.MTSCRA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Owns one MTSCRA instance for its whole lifetime; events reach this object only as messages on
 * the handler below, so the event methods run on the main looper thread.
 */
public class MTSCRACardReader {

    private static final String TAG = "MTSCRACardReader";
    private final MTSCRA mtscra;
    private final Context parentContext;

    /**
     * The cast of msg.obj in each case must match the type the library sends for that code, or a
     * ClassCastException is thrown on the main thread; codes not listed are logged and then
     * ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.d(TAG, "CardReader msg.what = " + msg.what);
            switch (msg.what) {
                case 0:     // Connection state changed
                    onDeviceConnectionStateChanged((MTConnectionState) msg.obj);
                    break;

                case 1:     // Card data state changed
                    onCardDataStateChanged((MTCardDataState) msg.obj);
                    break;

                case 2:     // Card data received
                    onCardDataReceived((IMTCardData) msg.obj);
                    break;

                case 3:     // Device response
                    onDeviceResponse((String) msg.obj);
                    break;

                case 206:   // Device extended response
                    onDeviceExtendedResponse((String) msg.obj);
                    break;

                case 202:   // User selection request
                    onUserSelectionRequest((byte[]) msg.obj);
                    break;

                case 201:   // Display message request
                    onDisplayMessageRequest((byte[]) msg.obj);
                    break;

                case 200:   // Transaction status
                    onTransactionStatus((byte[]) msg.obj);
                    break;

                case 203:   // ARQC received
                    onARQCReceived((byte[]) msg.obj);
                    break;

                case 204:   // Transaction result
                    onTransactionResult((byte[]) msg.obj);
                    break;

                case 205:   // EMV command result
                    onEMVCommandResult((byte[]) msg.obj);
                    break;
            }
            // Returning true marks every message as handled, including unknown codes, so the
            // Handler does not pass it on to its own handleMessage.
            return true;
        }
    });

    //region Data Members
    private boolean isQuickChipEnabled = true;
    /**
     * Mirrors the last state delivered as message 0 and starts as Disconnected; unlike
     * isConnected, it does not query the library.
     */
    private MTConnectionState connectionState = MTConnectionState.Disconnected;
    /**
     * Selects the acquirer response builder: 0 or 1 pick a builder, and any other value makes
     * setAcquirerResponse send nothing. It is set from the third byte of the reply to
     * requestEMVMessageFormat.
     */
    private int emvMessageFormat = 0;
    /**
     * True from the moment the format request is sent until the next device response, which is
     * then read as the format reply instead of triggering a pending transaction start.
     */
    private boolean emvMessageFormatRequestPending = false;
    /**
     * Holds a private copy of the last ARQC, kept only when Quick Chip is off; setAcquirerResponse
     * clears it, so each ARQC feeds at most one acquirer response.
     */
    private byte[] cachedARQCData = null;
    /**
     * Amount in currency units, encoded by numberToByteArray when the transaction actually starts.
     */
    private double transactionAmount = 1.00;   // Setting default transaction amount.
    /**
     * Sent to the device as two bytes, high byte first, by startTransactionInternal.
     */
    private short currencyCode = (short) 0x8040;   // Setting default currency code for transaction.
    private DeviceStateListener deviceStateListener;
    /**
     * Carries the pending selection-timeout runnable; it is set to null once the user picks an
     * item or cancels.
     */
    private Handler selectionDialogController;
    /**
     * The selection dialog most recently shown; the timeout runnable dismisses it.
     */
    private AlertDialog selectionDialog;
    /**
     * Set by startTransaction and cleared either by cancelTransaction or by the device response
     * that starts the transaction.
     */
    private boolean startTransactionActionPending;
    //endregion

    //region Constructor
    public MTSCRACardReader(Context context) {
        // Passing the handler makes the library post all its events to the main looper, where
        // handleMessage dispatches them.
        mtscra = new MTSCRA(context, handler);
        parentContext = context;

        Log.d(TAG, "CardReader MTSCRA init successfully.");
    }
    //endregion

    //region Helper Functions
    public static byte[] numberToByteArray(double number, int byteCount) throws Exception {
        // Precondition: 0 <= number, with at most 10 integer digits. Otherwise the string is not
        // 12 characters and this throws. Example:
        // 1.5 gives "0000000001.50", then "000000000150".
        String value = String.format(Locale.US, "%013.2f", number).replace(".", "");
        if (value.length() != 12) {
            throw new Exception("Bad argument: " + number);
        }

        byte[] byte_array = new byte[6];

        for (int i = 0; i < byte_array.length; i++) {
            // Each output byte holds two decimal digits, the first in the upper nibble:
            // "000000000150" becomes 00 00 00 00 01 50.
            byte_array[i] = (byte) ((value.charAt(2 * i) - '0') << 4);
            byte_array[i] |= (byte) (value.charAt(2 * i + 1) - '0');
        }

        return byte_array;
    }

    /**
     * Asks the library directly, whereas getConnectionState returns the last state delivered by an
     * event.
     */
    public boolean isConnected() {
        return mtscra.isDeviceConnected();
    }

    /**
     * The connection type is always USB; the outcome does not come back as a return value but
     * later as message 0, which reaches onDeviceConnectionStateChanged and the listener.
     */
    public void connectDevice(String address) {

        Log.d(TAG, "CardReader connectDevice: " + address);

        mtscra.setConnectionType(MTConnectionType.USB);
        mtscra.setAddress(address);
        mtscra.openDevice();
    }

    public void disconnectDevice() {
        Log.d(TAG, "CardReader disconnectDevice");
        mtscra.closeDevice();
    }

    // Send command to the device
    public int sendCommand(String command) {
        if (mtscra != null) {
            Log.d(TAG, "[Sending Command]");
            Log.d(TAG, command);
            return mtscra.sendCommandToDevice(command);
        } else {
            return 9;
        }
    }

    public MTConnectionState getConnectionState() {
        return connectionState;
    }

    public void setDeviceStateListener(DeviceStateListener deviceStateListener) {
        this.deviceStateListener = deviceStateListener;
    }

    public DeviceStateListener getDeviceStateListener() {
        return this.deviceStateListener;
    }

    /**
     * Does nothing when Quick Chip is on or no ARQC is cached. Otherwise it parses the cached ARQC
     * as TLV and reads the MAC KSN (DFDF54), MAC encryption type (DFDF55) and device serial
     * (DFDF25). It builds the reply in the format chosen by emvMessageFormat and hands it to the
     * library.
     */
    public void setAcquirerResponse(boolean approved) {
        if (isQuickChipEnabled()) {
            Log.i(TAG, "** Not sending ARQC response for Quick Chip");
            return;
        }

        if (cachedARQCData == null) {
            Log.d(TAG, "setAcquirerResponse: cachedARQCData is NULL!");
            return;
        }

        // Retrieve info from the ARQC; it is needed for building acquirer response
        List<HashMap<String, String>> parsedTLVData = TLVParser.parseEMVData(cachedARQCData, true, "");
        // The cache is cleared before anything is built, so even if parsing returns null the same
        // ARQC is never used twice.
        cachedARQCData = null;

        if (parsedTLVData != null) {

            byte[] MacKSN = TLVParser.getByteArrayFromHexString(TLVParser.getTagValue(parsedTLVData, "DFDF54"));
            byte[] MacEncType = TLVParser.getByteArrayFromHexString(TLVParser.getTagValue(parsedTLVData, "DFDF55"));
            String serialNumberHexString = TLVParser.getTagValue(parsedTLVData, "DFDF25");
            byte[] DeviceSN = TLVParser.getByteArrayFromHexString(serialNumberHexString);

            Log.d(TAG, "SN Bytes=" + serialNumberHexString);
            Log.d(TAG, "SN String=" + TLVParser.getTextString(DeviceSN, 2));
            Log.d(TAG, "Is transaction approved: " + approved);

            byte[] acquirerResponseData = null;

            // Formats other than 0 and 1 leave acquirerResponseData null, and nothing is sent.
            if (emvMessageFormat == 0) {
                acquirerResponseData = buildAcquirerResponseFormat0(DeviceSN, approved);
            } else if (emvMessageFormat == 1) {
                acquirerResponseData = buildAcquirerResponseFormat1(MacKSN, MacEncType, DeviceSN, approved);
            }

            if ((mtscra != null) && (acquirerResponseData != null)) {
                Log.d(TAG, "[Sending Acquirer Response]\n" + TLVParser.getHexString(acquirerResponseData));
                mtscra.setAcquirerResponse(acquirerResponseData);
            }
        }
    }

    public boolean isQuickChipEnabled() {
        return isQuickChipEnabled;
    }

    public void setQuickChipEnabled(boolean enabled) {
        isQuickChipEnabled = enabled;
    }

    /**
     * Does not start the transaction here: it stores the values and raises the pending flag. The
     * device's response to the LED command then reaches onDeviceResponse, which calls
     * startTransactionInternal. If a format request is still pending, that response is consumed as
     * the format reply and the start waits for a later response.
     */
    public void startTransaction(double amount, short currencyCode) {
        Log.d(TAG, "[Start Transaction]: amount: " + String.format("%.2f", amount)
                + "; currency: " + String.format("0x%04x", currencyCode));

        transactionAmount = amount;
        this.currencyCode = currencyCode;
        startTransactionActionPending = true;

        // Turn on LED
        sendCommand(MTDeviceConstants.SCRA_DEVICE_COMMAND_STRING_SET_LED_ON);
    }

    /**
     * Clearing the flag first means a late device response no longer starts the transaction that
     * was just cancelled.
     */
    public void cancelTransaction() {
        Log.d(TAG, "[Cancel Transaction]");
        startTransactionActionPending = false;
        mtscra.cancelTransaction();
        sendCommand(MTDeviceConstants.SCRA_DEVICE_COMMAND_STRING_SET_LED_OFF);
    }

    /**
     * Builds "Key=value \n" lines from the library's current card data. The capability, hash,
     * response type and TLV version lines are left out when their value is empty, and
     * Data.Field.Count is left out when it is zero.
     */
    public String getCardInfo() {
        StringBuilder returnValue = new StringBuilder();

        returnValue.append(String.format("Tracks.Masked=%s \n", mtscra.getMaskedTracks()));
        returnValue.append(String.format("Track1.Encrypted=%s \n", mtscra.getTrack1()));
        returnValue.append(String.format("Track2.Encrypted=%s \n", mtscra.getTrack2()));
        returnValue.append(String.format("Track3.Encrypted=%s \n", mtscra.getTrack3()));
        returnValue.append(String.format("Track1.Masked=%s \n", mtscra.getTrack1Masked()));
        returnValue.append(String.format("Track2.Masked=%s \n", mtscra.getTrack2Masked()));
        returnValue.append(String.format("Track3.Masked=%s \n", mtscra.getTrack3Masked()));
        returnValue.append(String.format("MagnePrint.Encrypted=%s \n", mtscra.getMagnePrint()));
        returnValue.append(String.format("MagnePrint.Status=%s \n", mtscra.getMagnePrintStatus()));
        returnValue.append(String.format("Device.Serial=%s \n", mtscra.getDeviceSerial()));
        returnValue.append(String.format("Session.ID=%s \n", mtscra.getSessionID()));
        returnValue.append(String.format("KSN=%s \n", mtscra.getKSN()));
        returnValue.append(formatStringIfNotEmpty("Cap.MagnePrint=%s \n", mtscra.getCapMagnePrint()));
        returnValue.append(formatStringIfNotEmpty("Cap.MagnePrintEncryption=%s \n", mtscra.getCapMagnePrintEncryption()));
        returnValue.append(formatStringIfNotEmpty("Cap.MagneSafe20Encryption=%s \n", mtscra.getCapMagneSafe20Encryption()));
        returnValue.append(formatStringIfNotEmpty("Cap.MagStripeEncryption=%s \n", mtscra.getCapMagStripeEncryption()));
        returnValue.append(formatStringIfNotEmpty("Cap.MSR=%s \n", mtscra.getCapMSR()));
        returnValue.append(formatStringIfNotEmpty("Cap.Tracks=%s \n", mtscra.getCapTracks()));

        returnValue.append(String.format("Card.Data.CRC=%d \n", mtscra.getCardDataCRC()));
        returnValue.append(String.format("Card.Exp.Date=%s \n", mtscra.getCardExpDate()));
        returnValue.append(String.format("Card.IIN=%s \n", mtscra.getCardIIN()));
        returnValue.append(String.format("Card.Last4=%s \n", mtscra.getCardLast4()));
        returnValue.append(String.format("Card.Name=%s \n", mtscra.getCardName()));
        returnValue.append(String.format("Card.PAN=%s \n", mtscra.getCardPAN()));
        returnValue.append(String.format("Card.PAN.Length=%d \n", mtscra.getCardPANLength()));
        returnValue.append(String.format("Card.Service.Code=%s \n", mtscra.getCardServiceCode()));
        returnValue.append(String.format("Card.Status=%s \n", mtscra.getCardStatus()));
        returnValue.append(formatStringIfNotEmpty("HashCode=%s \n", mtscra.getHashCode()));
        returnValue.append(formatStringIfNotValueZero("Data.Field.Count=%s \n", mtscra.getDataFieldCount()));

        returnValue.append(String.format("Encryption.Status=%s \n", mtscra.getEncryptionStatus()));

        returnValue.append(formatStringIfNotEmpty("SyviVia.Device.Serial=%s \n", mtscra.getSyviViaDeviceSerial()));
        returnValue.append(formatStringIfNotEmpty("Response.Type=%s \n", mtscra.getResponseType()));
        returnValue.append(formatStringIfNotEmpty("TLV.Version=%s \n", mtscra.getTLVVersion()));
        returnValue.append(String.format("Track.Decode.Status=%s \n", mtscra.getTrackDecodeStatus()));

        String decodeStatusString = mtscra.getTrackDecodeStatus();

        // Needs three two-character fields: "000102" yields Track1 "00", Track2 "01" and Track3
        // "02"; a shorter string skips the per-track lines.
        if (decodeStatusString.length() >= (3 * 2)) {
            String track1DecodeStatus = decodeStatusString.substring(0, (0 + 2));
            String track2DecodeStatus = decodeStatusString.substring(2, (2 + 2));
            String track3DecodeStatus = decodeStatusString.substring(4, (4 + 2));

            returnValue.append(String.format("Track1.Status=%s \n", track1DecodeStatus));
            returnValue.append(String.format("Track2.Status=%s \n", track2DecodeStatus));
            returnValue.append(String.format("Track3.Status=%s \n", track3DecodeStatus));
        }

        returnValue.append(String.format("SDK.Version=%s \n", mtscra.getSDKVersion()));
        returnValue.append(String.format("Battery.Level=%d \n", mtscra.getBatteryLevel()));
        return returnValue.toString();
    }
    //endregion

    private void onDeviceConnectionStateChanged(MTConnectionState state) {
        Log.d(TAG, "CardReader onDeviceConnectionStateChanged " + state);
        this.connectionState = state;
        switch (state) {
            case Connected:

                // Set time on SCRA device
                if (mtscra.isDeviceEMV()) {
                    setCurrentTime();
                    sendCommand("700119");
                    requestEMVMessageFormat();
                }

                if (deviceStateListener != null) {
                    deviceStateListener.onConnected();
                }
                break;
            case Disconnected:
                if (deviceStateListener != null) {
                    deviceStateListener.onDisconnected();
                }

                break;
            case Connecting:
                if (deviceStateListener != null) {
                    deviceStateListener.onConnecting();
                }

                break;
            case Disconnecting:
                if (deviceStateListener != null) {
                    deviceStateListener.onDisconnecting();
                }

                break;
            case Error:
                if (deviceStateListener != null) {
                    deviceStateListener.onError();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the start arguments from the stored fields. The amount is sent as six packed decimal
     * bytes, the Quick Chip flag as 0x80 or 0x00, and the currency code split into two bytes. It
     * runs only from onDeviceResponse after startTransaction raised the pending flag.
     */
    private void startTransactionInternal() {

        byte TagLength = 0x04;

        byte IsQC = isQuickChipEnabled() ? (byte) 0x80 : (byte) 0x00;

        byte[] AmountOrOtherAmount = {0, 0, 0, 0, 0, 0};
        byte[] TransactionCurrencyCode = new byte[2];
        // High byte first: a code of 0x1234 is sent as 12 34.
        TransactionCurrencyCode[0] = (byte) ((currencyCode >> 8) & 0xFF);
        TransactionCurrencyCode[1] = (byte) (currencyCode & 0xFF);

        byte ReportingOptions = 0x02;
        try {
            // If the amount cannot be encoded, the exception is logged, the LED is turned off, the
            // listener's onError is called and no transaction starts. The pending flag has already
            // been cleared.
            int result = mtscra.startTransaction((byte) 0x00, TagLength, IsQC, numberToByteArray(transactionAmount, 2), (byte) 0, AmountOrOtherAmount, TransactionCurrencyCode, ReportingOptions);
            Log.d(TAG, "CardReader startTransaction result = " + result);
        } catch (Exception e) {
            Log.d(TAG, "startTransactionInternal Exception: " + e.getMessage());
            sendCommand(MTDeviceConstants.SCRA_DEVICE_COMMAND_STRING_SET_LED_OFF);
            if (deviceStateListener != null) {
                deviceStateListener.onError();
            }
        }
    }

    /**
     * Appends the time fields to a fixed command prefix, each as two lowercase hex digits: month,
     * day, hour, minute, second, a literal 00, then the year offset. Hour 14 becomes "0e" and a
     * year offset of 16 becomes "10". Four zero bytes are added after the fields.
     */
    private void setCurrentTime() {
        Calendar today = Calendar.getInstance();
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        int hour = today.get(Calendar.HOUR_OF_DAY);
        int minute = today.get(Calendar.MINUTE);
        int second = today.get(Calendar.SECOND);
        // Sending the year as an offset keeps it within two hex digits while the offset stays
        // below 256.
        int year = today.get(Calendar.YEAR) - 2008;

        String sentBytes = String.format("%1$02x%2$02x%3$02x%4$02x%5$02x00%6$02x", month, day, hour, minute, second, year);

        String emvHexArray = "49220000030C001C0000000000000000000000000000000000" + sentBytes;
        emvHexArray += "00000000";
        sendCommand(emvHexArray);
    }

    /**
     * Runs one second later on the main handler. The flag is raised just before sending so that
     * the next onDeviceResponse is read as the reply; a nonzero send result lowers it again, so
     * later responses are not misread as the format.
     */
    private void requestEMVMessageFormat() {
        handler.postDelayed(() -> {
            emvMessageFormatRequestPending = true;
            if (sendCommand("000168") != 0) {
                emvMessageFormatRequestPending = false;
            }
        }, 1_000);
    }

    /**
     * Returns an empty string when content is empty, so the line is left out entirely.
     */
    private String formatStringIfNotEmpty(String format, String content) {
        return !content.isEmpty() ? String.format(format, content) : "";
    }

    private String formatStringIfNotValueZero(String format, int num) {
        return num != 0 ? String.format(format, num) : "";
    }

    /**
     * A device response does one of two jobs: it answers a pending format request, or it releases
     * a pending transaction start. When both flags are set, only the format request is served.
     */
    private void onDeviceResponse(String response) {
        Log.d(TAG, "CardReader onDeviceResponse " + response);
        if (emvMessageFormatRequestPending) {
            emvMessageFormatRequestPending = false;
            byte[] responseData = TLVParser.getByteArrayFromHexString(response);
            // The reply must be exactly three bytes starting 00 01. "000101" sets format 1, while
            // any other reply keeps the old format but still clears the pending flag.
            if (responseData.length == 3 && responseData[0] == 0x00 && responseData[1] == 0x01) {
                emvMessageFormat = responseData[2];
            }
        } else if (startTransactionActionPending) {     // Start transaction requested earlier; the device has just finished processing the earlier command
            startTransactionActionPending = false;
            startTransactionInternal();
        }
    }

    private void onEMVCommandResult(byte[] commandResult) {
        Log.d(TAG, "[EMV Command Result]");
        Log.d(TAG, "onEMVCommandResult: " + TLVParser.getHexString(commandResult));
    }

    //region Event Handlers
    private void onDisplayMessageRequest(byte[] displayMessageBytes) {
        Log.d(TAG, "[Display Message Request]");
        // Decodes the bytes as text from offset 0 before passing them to the listener.
        String displayMessage = TLVParser.getTextString(displayMessageBytes, 0);
        if (deviceStateListener != null) {
            deviceStateListener.onDisplayMessageRequest(displayMessage);
        }

        Log.d(TAG, "onDisplayMessageRequest: " + displayMessage);
    }

    private void onTransactionStatus(byte[] data) {
        Log.d(TAG, "[Transaction Status]");
        if (deviceStateListener != null) {
            deviceStateListener.onTransactionStatus(data);
        }

        Log.d(TAG, "onTransactionStatus: " + TLVParser.getHexString(data));
    }

    /**
     * Only logs; the listener is not told about card data state changes.
     */
    protected void onCardDataStateChanged(MTCardDataState state) {
        switch (state) {
            case DataNotReady:
                Log.d(TAG, "[Card Data Not Ready]");
                break;
            case DataReady:
                Log.d(TAG, "[Card Data Ready]");
                break;
            case DataError:
                Log.d(TAG, "[Card Data Error]");
                break;
        }
    }

    protected void onDeviceExtendedResponse(String data) {
        Log.d(TAG, "[Device Extended Response]");
        Log.d(TAG, data);
    }

    /**
     * Layout: two length bytes, an F9 tag with a one-byte length, the DFDF25 header and serial,
     * the FA 06 70 04 header, then 8A 02 with "00" or "05". With a 10-byte serial, bytesLength is
     * 4+4+4+10 = 22 and messageLength is 24, giving 26 bytes that start 00 18 F9 16.
     */
    protected byte[] buildAcquirerResponseFormat0(byte[] deviceSN, boolean approved) {

        byte[] TLV_DFDF25_Data = new byte[4];
        byte[] TLV_DF71_Data = new byte[4];
        byte[] TLV_8A_Data_Approved = new byte[4];
        byte[] TLV_8A_Data_Declined = new byte[4];

        int deviceSNLength = 0;
        if (deviceSN != null) {
            deviceSNLength = deviceSN.length;
        }
        TLV_DFDF25_Data[0] = (byte) 0xDF;   // 0xDFDF25
        TLV_DFDF25_Data[1] = (byte) 0xDF;
        TLV_DFDF25_Data[2] = (byte) 0x25;
        TLV_DFDF25_Data[3] = (byte) deviceSNLength; // Device SN Length

        TLV_DF71_Data[0] = (byte) 0xFA;     // 0xFA container
        TLV_DF71_Data[1] = (byte) 0x06;
        TLV_DF71_Data[2] = (byte) 0x70;
        TLV_DF71_Data[3] = (byte) 0x04;     //Result length

        TLV_8A_Data_Approved[0] = (byte) 0x8A;  // 0x8A
        TLV_8A_Data_Approved[1] = (byte) 0x02;
        TLV_8A_Data_Approved[2] = (byte) '0';   // Approved = "00"
        TLV_8A_Data_Approved[3] = (byte) '0';

        TLV_8A_Data_Declined[0] = (byte) 0x8A;  // 0x8A
        TLV_8A_Data_Declined[1] = (byte) 0x02;
        TLV_8A_Data_Declined[2] = (byte) '0';   // Declined = "05"
        TLV_8A_Data_Declined[3] = (byte) '5';

        // Counts every byte after the F9 tag and its length byte; the approved and declined
        // results are both four bytes, so either can be used for the size.
        int bytesLength = TLV_DF71_Data.length + TLV_8A_Data_Approved.length + TLV_DFDF25_Data.length + deviceSNLength;

        int messageLength = bytesLength + 2;        // Need bytes for bytesLength
        int messageIndex = 0;

        // The extra two bytes are the leading length field, which does not count itself.
        byte[] emvCommandBytes = new byte[messageLength + 2];

        // First two bytes hold the length of the rest of the message
        emvCommandBytes[messageIndex++] = (byte) ((messageLength >> 8) & 0xFF);
        emvCommandBytes[messageIndex++] = (byte) (messageLength & 0xFF);

        // Others TLV
        emvCommandBytes[messageIndex++] = (byte) 0xF9;  // 0xF9 container
        emvCommandBytes[messageIndex++] = (byte) (messageLength - 2);   // Exclude first two Length encoding of message length.

        System.arraycopy(TLV_DFDF25_Data, 0, emvCommandBytes, messageIndex, TLV_DFDF25_Data.length);
        messageIndex += TLV_DFDF25_Data.length;

        System.arraycopy(deviceSN, 0, emvCommandBytes, messageIndex, deviceSN.length);
        messageIndex += deviceSN.length;

        System.arraycopy(TLV_DF71_Data, 0, emvCommandBytes, messageIndex, TLV_DF71_Data.length);
        messageIndex += TLV_DF71_Data.length;

        if (approved) {
            System.arraycopy(TLV_8A_Data_Approved, 0, emvCommandBytes, messageIndex, TLV_8A_Data_Approved.length);
        } else {
            System.arraycopy(TLV_8A_Data_Declined, 0, emvCommandBytes, messageIndex, TLV_8A_Data_Declined.length);
        }
        return emvCommandBytes;
    }

    /*
        Build the acquirer response message including MAC KSN and MAC encryption type
     */
    protected byte[] buildAcquirerResponseFormat1(byte[] MacKsn, byte[] macEncryptionType, byte[] deviceSN, boolean approved) {

        byte[] TLV_DFDF54_Data = new byte[4];    // Only TLV header
        byte[] TLV_DFDF55_Data = new byte[4];    // Only TLV header
        byte[] TLV_DFDF25_Data = new byte[4];    // Only TLV header
        byte[] TLV_DF71_Data = new byte[4];      // Only TLV header
        byte[] TLV_8A_Data_Approved = new byte[4];
        byte[] TLV_8A_Data_Declined = new byte[4];

        int macKSNLength = 0;
        if (MacKsn != null) {
            macKSNLength = MacKsn.length;
        }

        TLV_DFDF54_Data[0] = (byte) 0xDF;   // MAC KSN TLV header
        TLV_DFDF54_Data[1] = (byte) 0xDF;   // 0xDFDF54
        TLV_DFDF54_Data[2] = (byte) 0x54;
        TLV_DFDF54_Data[3] = (byte) macKSNLength;    // Mac KSN length

        int macEncryptionTypeLength = 0;
        if (macEncryptionType != null) {
            macEncryptionTypeLength = macEncryptionType.length;
        }

        TLV_DFDF55_Data[0] = (byte) 0xDF;   // Mac Encryption Type header
        TLV_DFDF55_Data[1] = (byte) 0xDF;   // 0xDFDF55
        TLV_DFDF55_Data[2] = (byte) 0x55;
        TLV_DFDF55_Data[3] = (byte) macEncryptionTypeLength;     // Mac Encryption length

        int deviceSNLength = 0;
        if (deviceSN != null) {
            deviceSNLength = deviceSN.length;
        }
        TLV_DFDF25_Data[0] = (byte) 0xDF;   // Device SN TLV header
        TLV_DFDF25_Data[1] = (byte) 0xDF;   // 0xDFDF25
        TLV_DFDF25_Data[2] = (byte) 0x25;
        TLV_DFDF25_Data[3] = (byte) deviceSNLength;         // Device SN length

        TLV_DF71_Data[0] = (byte) 0xFA;     // Message Result TLV header
        TLV_DF71_Data[1] = (byte) 0x06;     // 0xFA container
        TLV_DF71_Data[2] = (byte) 0x70;
        TLV_DF71_Data[3] = (byte) 0x04;     // Only to the next TLV

        TLV_8A_Data_Approved[0] = (byte) 0x8A;      // Message Result TLV Content
        TLV_8A_Data_Approved[1] = (byte) 0x02;      // Length
        TLV_8A_Data_Approved[2] = (byte) '0';       // Approved = "00"
        TLV_8A_Data_Approved[3] = (byte) '0';

        TLV_8A_Data_Declined[0] = (byte) 0x8A;      // Message Result TLV Content
        TLV_8A_Data_Declined[1] = (byte) 0x02;      // Length
        TLV_8A_Data_Declined[2] = (byte) '0';       // Declined = "05"
        TLV_8A_Data_Declined[3] = (byte) '5';

        // Includes the 4-byte message header
        int bytesLength = TLV_DFDF54_Data.length + macKSNLength +
                TLV_DFDF55_Data.length + macEncryptionTypeLength +
                TLV_DFDF25_Data.length + deviceSNLength +
                TLV_DF71_Data.length + TLV_8A_Data_Approved.length + 4;

        // Rounds up to the next multiple of 8: 45 gives 3, and 48 gives 0.
        int paddingLength = (bytesLength % 8) > 0 ? (8 - (bytesLength % 8)) : 0;

        int messageLength = bytesLength + paddingLength + 2;
        int messageIndex = 0;

        byte[] emvCommandBytes = new byte[messageLength + 2];

        // First two bytes hold the length of the rest of the message
        emvCommandBytes[messageIndex++] = (byte) ((messageLength >> 8) & (byte) 0xFF);
        emvCommandBytes[messageIndex++] = (byte) (messageLength & (byte) 0xFF);

        // Others TLV
        emvCommandBytes[messageIndex++] = (byte) 0xF9;  // 0xF9 container
        // The F9 length covers the TLVs only, excluding the four header bytes and the padding.
        emvCommandBytes[messageIndex++] = (byte) (bytesLength - 4);

        System.arraycopy(TLV_DFDF54_Data, 0, emvCommandBytes, messageIndex, TLV_DFDF54_Data.length);
        messageIndex += TLV_DFDF54_Data.length;

        System.arraycopy(MacKsn, 0, emvCommandBytes, messageIndex, MacKsn.length);
        messageIndex += MacKsn.length;

        System.arraycopy(TLV_DFDF55_Data, 0, emvCommandBytes, messageIndex, TLV_DFDF55_Data.length);
        messageIndex += TLV_DFDF55_Data.length;

        System.arraycopy(macEncryptionType, 0, emvCommandBytes, messageIndex, macEncryptionType.length);
        messageIndex += macEncryptionType.length;

        System.arraycopy(TLV_DFDF25_Data, 0, emvCommandBytes, messageIndex, TLV_DFDF25_Data.length);
        messageIndex += TLV_DFDF25_Data.length;

        System.arraycopy(deviceSN, 0, emvCommandBytes, messageIndex, deviceSN.length);
        messageIndex += deviceSN.length;

        System.arraycopy(TLV_DF71_Data, 0, emvCommandBytes, messageIndex, TLV_DF71_Data.length);
        messageIndex += TLV_DF71_Data.length;

        if (approved) {
            System.arraycopy(TLV_8A_Data_Approved, 0, emvCommandBytes, messageIndex, TLV_8A_Data_Approved.length);
        } else {
            System.arraycopy(TLV_8A_Data_Declined, 0, emvCommandBytes, messageIndex, TLV_8A_Data_Declined.length);
        }
        return emvCommandBytes;
    }

    /**
     * The cache gets its own copy of the data, while the listener receives the array as delivered
     * by the library.
     */
    protected void onARQCReceived(byte[] data) {
        Log.d(TAG, "[ARQC Received]");
        Log.d(TAG, TLVParser.getHexString(data));

        if (!isQuickChipEnabled()) {
            cachedARQCData = new byte[data.length];
            System.arraycopy(data, 0, cachedARQCData, 0, data.length);
        }

        if (deviceStateListener != null) {
            deviceStateListener.onARQCReceived(data);
        }
    }

    /**
     * The TLV payload of cardData is passed to the listener as its second argument. The other
     * fields come from the library's current state, not from cardData, and nothing is built when
     * no listener is set.
     */
    protected void onCardDataReceived(IMTCardData cardData) {
        Log.d(TAG, "[Card Data Received]");

        String deviceSerial = cardData.getTLVPayload();

        if (deviceStateListener != null) {
            MagneticCardData magneticCardData = new MagneticCardData();
            magneticCardData.setKsn(mtscra.getKSN());
            magneticCardData.setMagnePrint(mtscra.getMagnePrint());
            magneticCardData.setMagnePrintStatus(mtscra.getMagnePrintStatus());

            magneticCardData.setMaskedTrack1(mtscra.getTrack1Masked());
            magneticCardData.setMaskedTrack2(mtscra.getTrack2Masked());
            magneticCardData.setMaskedTrack3(mtscra.getTrack3Masked());

            magneticCardData.setEncryptedStatus(mtscra.getEncryptionStatus());
            magneticCardData.setEncryptedTrack1(mtscra.getTrack1());
            magneticCardData.setEncryptedTrack2(mtscra.getTrack2());
            magneticCardData.setEncryptedTrack3(mtscra.getTrack3());

            magneticCardData.setDeviceSerial(mtscra.getDeviceSerial());
            magneticCardData.setSessionId(mtscra.getSessionID());

            deviceStateListener.onMagneticCardData(magneticCardData, deviceSerial);
        }
    }

    /**
     * Splits the bytes from startIndex at each zero byte and returns the pieces in order; bytes
     * after the last zero are dropped. For {t, s, 'A', 0, 'B', 'C', 0, 'D'} with startIndex 2, the
     * result is ["A", "BC"]. Two zeros in a row give an empty string.
     */
    protected ArrayList<String> getSelectionList(byte[] data, int startIndex) {
        ArrayList<String> selectionList = new ArrayList<String>();

        if (data != null && data.length >= startIndex) {
            int dataLength = data.length;

            int listIndex = startIndex;

            for (int index = startIndex; index < dataLength; index++) {
                if (data[index] == 0) {
                    // Found null-byte, add this to the list
                    int entryLength = index - listIndex;
                    if (entryLength >= 0) {
                        // This String constructor decodes with the platform default charset.
                        String entry = new String(data, listIndex, entryLength);
                        selectionList.add(entry);
                    }

                    listIndex = index + 1;
                }
            }
        }

        return selectionList;
    }

    /**
     * Status values as used by processSelectionRequest: 0 means an item was chosen, 1 means
     * cancelled and 2 means timed out, with the item index passed as the selection.
     */
    public void setUserSelectionResult(byte result, byte selection) {
        if (mtscra != null) {
            Log.d(TAG, "[Sending Selection Result] Status=" + result + " Selection=" + selection);
            mtscra.setUserSelectionResult(result, selection);
        }
    }

    /**
     * Byte 0 is the request type, and byte 1 is the timeout in seconds, read unsigned, so 0x1E
     * gives 30000 ms. The remaining bytes are zero-terminated strings; the first string is the
     * dialog title and the rest are the choices.
     */
    protected void processSelectionRequest(byte[] selectionBytes) {
        if ((selectionBytes == null) || (selectionBytes.length <= 2)) {
            return;
        }

        byte type = selectionBytes[0];
        long timeout = (long) (selectionBytes[1] & 0xFF) * 1000;
        ArrayList<String> selectionList = getSelectionList(selectionBytes, 2);

        String header = selectionList.get(0);
        // If only the title remains, no dialog is shown and no result is sent to the device.
        selectionList.remove(0);

        int listSize = selectionList.size();
        if (listSize > 0) {
            // For type 1, entries are language codes mapped to names through EMVLanguage; codes it
            // does not know are shown unchanged.
            if (type == 1) {
                // Message contains language codes that must be translated
                for (int index = 0; index < listSize; index++) {
                    String lang = selectionList.get(index);
                    EMVLanguage emvLanguage = EMVLanguage.GetLanguage(lang.getBytes());
                    if (emvLanguage != null) {
                        selectionList.set(index, emvLanguage.getName());
                    }
                }
            }

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(parentContext);
            builder.setTitle(header);

            // The new Handler binds to the looper of the calling thread, which is the main looper
            // when this is reached from the message handler.
            selectionDialogController = new Handler();

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removing the pending timeout stops it from dismissing the dialog later and
                    // sending a second result.
                    selectionDialogController.removeCallbacksAndMessages(null);
                    selectionDialogController = null;

                    dialog.dismiss();
                    setUserSelectionResult((byte) 1, (byte) 0);        // Abort selection
                }
            });

            builder.setItems(selectionList.toArray(new String[selectionList.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    selectionDialogController.removeCallbacksAndMessages(null);
                    selectionDialogController = null;

                    // The item index matches the order of the device's list once the title has
                    // been removed, so it is sent back as is.
                    setUserSelectionResult((byte) 0, (byte) item);
                }
            });

            selectionDialog = builder.show();
            // If nothing is chosen within the timeout, the dialog is dismissed and status 2 is
            // sent; a timeout of 0 fires as soon as the main looper gets to it.
            selectionDialogController.postDelayed(new Runnable() {
                @Override
                public void run() {
                    selectionDialog.dismiss();
                    setUserSelectionResult((byte) 2, (byte) 0);
                }
            }, timeout);
        }
    }

    protected void onUserSelectionRequest(byte[] data) {
        Log.d(TAG, "[User Selection Request]");
        Log.d(TAG, TLVParser.getHexString(data));

        processSelectionRequest(data);
    }

    /**
     * Each map is expected to hold the keys "tag" and "value"; the entries are only logged.
     */
    private void displayParsedTLV(List<HashMap<String, String>> parsedTLVData) {
        if (parsedTLVData != null) {
            ListIterator<HashMap<String, String>> iterator = parsedTLVData.listIterator();
            while (iterator.hasNext()) {

                HashMap<String, String> tagEntry = iterator.next();

                String currentTag = tagEntry.get("tag");
                String currentTagValue = tagEntry.get("value");

                Log.d(TAG, "  " + currentTag + "=" + currentTagValue);
            }
        }
    }

    /**
     * The listener gets the raw data before any parsing. Byte 0 is the signature flag, the TLV
     * data starts at offset 3, and a first DFDF1A byte of 00 counts as approved. The LED is turned
     * off at the end in every case, including null or empty data.
     */
    protected void onTransactionResult(byte[] data) {
        Log.d(TAG, "[Transaction Result]");
        if (deviceStateListener != null) {
            deviceStateListener.onTransactionResult(data);
        }

        if (data != null && data.length > 0) {
            boolean isSignatureRequired = data[0] != 0x00;      // Get the signature status

            // A 10-byte result leaves 7 TLV bytes; three bytes or fewer skip the parsing.
            int tlvDataLength = data.length - 3;
            if (tlvDataLength > 0) {    // Skip when there is no TLV data
                byte[] tlv_Data = new byte[tlvDataLength];
                System.arraycopy(data, 3, tlv_Data, 0, tlv_Data.length);
                Log.d(TAG, "(Parsed Batch Data)");
                // Log TLV data below
                List<HashMap<String, String>> parsedTLVData = TLVParser.parseEMVData(tlv_Data, false, "");
                displayParsedTLV(parsedTLVData);

                // Get Certain Information to Check if Approved or not
                byte[] emvStatus = TLVParser.getByteArrayFromHexString(TLVParser.getTagValue(parsedTLVData, "DFDF1A"));
                // A missing or empty DFDF1A value counts as not approved.
                boolean isApproved = (emvStatus != null && emvStatus.length > 0 && emvStatus[0] == 0x00);
                Log.d(TAG, "DFDF1A Approval status: " + isApproved);

                if (isApproved) {
                    if (isSignatureRequired) {
                        Log.d(TAG, "( Signature Required )");
                    } else {
                        Log.d(TAG, "( No Signature Required )");
                    }
                }
            }
        }
        sendCommand(MTDeviceConstants.SCRA_DEVICE_COMMAND_STRING_SET_LED_OFF);
    }
    //endregion

    public interface DeviceStateListener {
        void onConnected();

        void onDisconnected();

        void onConnecting();

        void onDisconnecting();

        void onError();

        /**
         * Receives the transaction status bytes exactly as the library delivered them.
         */
        void onTransactionStatus(byte[] data);

        void onTransactionResult(byte[] data);

        /**
         * Called for every ARQC whether Quick Chip is on or off; the reader itself caches the ARQC
         * only when Quick Chip is off.
         */
        void onARQCReceived(byte[] data);

        void onDisplayMessageRequest(String displayMessageText);

        /**
         * The second argument holds the card data's TLV payload.
         */
        void onMagneticCardData(MagneticCardData magneticCardData, String deviceSerial);
    }
}
