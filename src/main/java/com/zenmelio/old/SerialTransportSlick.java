/*
 * Connects a serial reader to a USB-to-serial adapter through the Slick library. open initializes
 * the library and asks for an FTDI connection using the fixed vendor and product IDs.
 * onAdapterConnected then sets 115200 baud, 8 data bits, no parity and 1 stop bit, registers this
 * object for incoming data and stores the adapter and its device ID. onDataReceived appends bytes
 * from that device to readerBuffer. receiveBytes polls the buffer until enough bytes arrive or
 * time runs out, then removes them from the front.
 */
package com.zenmelio.old;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import timber.log.Timber;

import usb2seriallib.AdapterConnectionListener;
import usb2seriallib.SlickUSB2Serial;
import usb2seriallib.USB2SerialAdapter;

/**
 * The Zenmelio interface for the Slick USB2Serial library.
 * This carries the received messages on to the Reader, it does not handle the actual processing.
 * The baud rate is fixed at 115200.
 */
public class SerialTransportSlick implements SerialTransport, AdapterConnectionListener, USB2SerialAdapter.DataListener {

    public static String TAG = "ZenmeLioAndroid";
    /**
     * Device ID of the accepted adapter, or -1 before one connects; static, so every instance
     * shares it.
     */
    private static int ZENMELIO_DEVID = -1;

    /**
     * The USB product ID of the reader's adapter
     */
    private static final int ZENMELIO_PRODUCTID = 0x6001;

    /**
     * The USB vendor ID of the reader's adapter
     */
    private static final int ZENMELIO_VENDORID = 0x0403;

    /**
     * Adapter that send writes to; null until onAdapterConnected accepts one and again after that
     * vendor's device disconnects, in which case send does nothing.
     */
    USB2SerialAdapter TMAdapter;

    /**
     * Received bytes not yet consumed; each append or consume swaps in a new array, and volatile
     * lets the unlocked polling loop see updates from the listener thread.
     */
    private volatile byte[] readerBuffer = new byte[0];

    private Context myContext;

    public SerialTransportSlick(String name, Context context) throws ReaderException {
        myContext = context;
    }

    @Override
    public void open() throws ReaderException {
        SlickUSB2Serial.initialize(myContext);
        SlickUSB2Serial.DEBUG = true;
        connectAll();
    }

    @Override
    public void sendBytes(int length, byte[] message, int offset, int timeoutMs) throws ReaderException {
        Timber.d("sendBytes called: length is " + length + " " + SlickUSB2Serial.convertByte2String(message));
        byte[] outBuff = new byte[length];
        // Takes length bytes from index 0 into a fresh array, so the adapter is sent exactly
        // length bytes.
        System.arraycopy(message, 0, outBuff, 0, length);
        send(outBuff, TMAdapter);
    }

    @Override
    public byte[] receiveBytes(int length, byte[] message, int start, int timeoutMs) throws ReaderException {
        Timber.d("receiveBytes: length is " + length + " timeout is " + timeoutMs + " offset is " + start);
        // waiting for enough characters
        long timeToGiveUp = System.currentTimeMillis() + (long) timeoutMs;
        // Checks every 10 ms without locking; a 500 ms timeout allows about 50 checks before
        // giving up.
        while (readerBuffer.length < length && timeToGiveUp > System.currentTimeMillis()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag and stops waiting; the length check below then
                // decides between timeout and success.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Uses the same lock as onDataReceived, so bytes appended during consumption are not lost
        // when readerBuffer is replaced.
        synchronized (this) {
            if (readerBuffer.length < length) {
                throw new ReaderException("Timeout");
            }
            try {
                System.arraycopy(readerBuffer, 0, message, start, length);
            } catch (Exception e) {
                Timber.e(e, "Error copying array");
            }
            // Keeps the bytes past length: with 12 buffered and 5 requested, the 7 bytes from
            // index 5 remain.
            byte[] holder = new byte[readerBuffer.length - length];
            try {
                System.arraycopy(readerBuffer, length, holder, 0, holder.length);
            } catch (Exception e) {
                Timber.e(e, "Error copying array");
            }
            readerBuffer = holder;
        }
        Timber.d("Message length is " + message.length + " - " + SlickUSB2Serial.convertByte2String(message));
        return null;
    }

    @Override
    public int getBaudRate() throws ReaderException {
        Timber.d("getBaudRate called");
        return 115200;
    }

    @Override
    public void setBaudRate(int baudRate) throws ReaderException {
        Timber.d("setBaudRate called");
    }

    @Override
    public void flush() throws ReaderException {
        Timber.d("flush called");
    }

    @Override
    public void shutdown() throws ReaderException {
        Timber.d("shutdown called");
    }

    @Override
    public void onAdapterConnectionError(int i, String s) {

        Timber.d("serial connection error");
    }

    @Override
    public void onAdapterConnected(USB2SerialAdapter usb2SerialAdapter) {
        Timber.d("adapter connected " + usb2SerialAdapter.getDeviceId() + " " + usb2SerialAdapter.getProductId() + " " + usb2SerialAdapter.getVendorId());
        // Only the vendor ID is checked here; the product ID was already passed to connectFTDI.
        if (usb2SerialAdapter.getVendorId() == ZENMELIO_VENDORID) {
            Timber.d("ZenmeLio reader connected");
            usb2SerialAdapter.setCommSettings(SlickUSB2Serial.BaudRate.BAUD_115200, SlickUSB2Serial.DataBits.DATA_8_BIT,
                    SlickUSB2Serial.ParityOption.PARITY_NONE, SlickUSB2Serial.StopBits.STOP_1_BIT);
            usb2SerialAdapter.setDataListener(this);
            // Recorded so that onDataReceived ignores data from any other device.
            SerialTransportSlick.ZENMELIO_DEVID = usb2SerialAdapter.getDeviceId();
            TMAdapter = usb2SerialAdapter;
            Timber.d("onAdapterConnected ZenmeLio reader connected");
        }
    }

    @Override
    public synchronized void onDataReceived(int deviceId, byte[] data) {
        if (deviceId == SerialTransportSlick.ZENMELIO_DEVID) {
            try {
                byte[] holder = readerBuffer;
                // Grows by reallocation: with 3 bytes buffered and 4 received, a 7-byte array
                // holds the old bytes and then the new ones.
                readerBuffer = new byte[readerBuffer.length + data.length];
                System.arraycopy(holder, 0, readerBuffer, 0, holder.length);
                System.arraycopy(data, 0, readerBuffer, holder.length, data.length);
            } catch (Exception e) {
                Timber.d(e, "Error copying arrays");
            }
        }
    }

    public void send(byte[] data, USB2SerialAdapter dev) {
        if (dev != null) {
            Timber.d("Sending " + SlickUSB2Serial.convertByte2String(data));
            dev.sendData(data);
        }
    }

    /**
     * Connect to the reader's FTDI adapter, unless one is already connected
     */
    private void connectAll() {
        Timber.d("Connecting all adapters");
        // Skips the request while an adapter from an earlier connection is still held.
        if (TMAdapter == null) {
            SlickUSB2Serial.connectFTDI(this, ZENMELIO_VENDORID, ZENMELIO_PRODUCTID);
        }
    }

    @Override
    public void onAdapterDisconnected(UsbDevice usbDevice) {
        if (usbDevice.getVendorId() == ZENMELIO_VENDORID) {
            // Clearing the adapter lets a later open connect again; ZENMELIO_DEVID keeps its old
            // value.
            TMAdapter = null;
        }
    }
}
