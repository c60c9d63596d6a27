package com.syvivia.mobile.android.mtusdk.mms;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.syvivia.mobile.android.mtusdk.AttachedDevice;
import com.syvivia.mobile.android.mtusdk.IDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SyviVia mtusdk SDK's device finder (served by no registry): a stand-in device
 * for each attached USB device of the SyviVia vendor id (0x0801), none when there is none.
 */
public class MMSAPI {

    private static final int SYVIVIA_VENDOR_ID = 0x0801;

    public static List<IDevice> getDeviceList(Context context) {
        List<IDevice> devices = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            if (usbDevice.getVendorId() == SYVIVIA_VENDOR_ID) {
                devices.add(new AttachedDevice(usbDevice));
            }
        }
        return devices;
    }
}
