// Stand-in for the Slick USB2Serial library's AdapterConnectionListener (proprietary, served by no
// registry).
package usb2seriallib;

import android.hardware.usb.UsbDevice;

public interface AdapterConnectionListener {
    void onAdapterConnected(USB2SerialAdapter adapter);

    void onAdapterConnectionError(int reason, String message);

    void onAdapterDisconnected(UsbDevice device);
}
