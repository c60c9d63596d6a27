// Stand-in for the Slick USB2Serial library (usb2seriallib, proprietary, served by no registry).
// No adapter is plugged in here: the adapters are the ones a test or the simulator attaches, and a
// connect request finds them by vendor and product id.
package usb2seriallib;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlickUSB2Serial {

    public enum BaudRate { BAUD_115200 }

    public enum DataBits { DATA_8_BIT }

    public enum ParityOption { PARITY_NONE }

    public enum StopBits { STOP_1_BIT }

    public static boolean DEBUG;

    private static final List<USB2SerialAdapter> ATTACHED = new CopyOnWriteArrayList<>();
    private static final List<AdapterConnectionListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void initialize(Context context) {
    }

    public static void connectProlific(AdapterConnectionListener listener, int vendorId, int productId) {
        connect(listener, vendorId, productId);
    }

    public static void connectFTDI(AdapterConnectionListener listener, int vendorId, int productId) {
        connect(listener, vendorId, productId);
    }

    public static void unregisterReceiver(Context context) {
        LISTENERS.clear();
    }

    public static String convertByte2String(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /** Plugs an adapter in. */
    public static void attach(USB2SerialAdapter adapter) {
        ATTACHED.add(adapter);
    }

    /** Unplugs an adapter; device is the USB device it was. */
    public static void detach(USB2SerialAdapter adapter, UsbDevice device) {
        ATTACHED.remove(adapter);
        for (AdapterConnectionListener listener : LISTENERS) {
            listener.onAdapterDisconnected(device);
        }
    }

    private static void connect(AdapterConnectionListener listener, int vendorId, int productId) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        for (USB2SerialAdapter adapter : ATTACHED) {
            if (adapter.getVendorId() == vendorId && adapter.getProductId() == productId) {
                listener.onAdapterConnected(adapter);
            }
        }
    }
}
