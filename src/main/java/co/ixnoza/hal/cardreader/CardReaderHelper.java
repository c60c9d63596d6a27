package co.ixnoza.hal.cardreader;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import co.ixnoza.hal.PermissionsHelper;

import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.mobile.android.mtusdk.mms.MMSAPI;

import java.util.ArrayList;
import java.util.List;

public class CardReaderHelper {

    private static final int SYVIVIA_VENDOR_ID = 2049;

    /**
     * Returns every attached USB device whose vendor id equals SYVIVIA_VENDOR_ID, or an empty list.
     * A device lacking permission gets a grant attempt, but it is added whether or not the grant
     * worked, so callers may still lack permission.
     */
    public static List<UsbDevice> receiveSyviviaDevices(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

        List<UsbDevice> usbDevices = new ArrayList<>();

        for (UsbDevice device : usbManager.getDeviceList()
            .values()) {
            if (device.getVendorId() == SYVIVIA_VENDOR_ID) {
                if (!usbManager.hasPermission(device)) {
                    PermissionsHelper.grantPermission(usbManager, device);
                }

                usbDevices.add(device);
            }
        }

        return usbDevices;
    }

    /**
     * Hands back the SyviVia SDK's device list; no permission step runs here.
     */
    public static List<IDevice> receiveApolloDevices(Context context) {
        return MMSAPI.getDeviceList(context);
    }
}
