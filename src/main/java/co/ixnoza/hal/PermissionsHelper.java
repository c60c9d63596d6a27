/*
 * Grants USB permission for a device by calling the UsbManager's non-public grantPermission method
 * through reflection. Each declared method with that name is invoked first with the device alone
 * and, if that throws, again with the device plus a package name. Failures are only logged, never
 * thrown to the caller.
 */
package co.ixnoza.hal;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.lang.reflect.Method;

public class PermissionsHelper {

    private static final String TAG = "PermissionsHelper";


    public static void grantPermission(UsbManager usbManager, UsbDevice usbDevice) {
        Class<?> usbManagerReflectionInstance = usbManager.getClass();
        Method[] methods = usbManagerReflectionInstance.getDeclaredMethods();

        for (Method method : methods) {
            if (method.getName().equals("grantPermission")) {
                try {
                    // Single-argument form first; if this overload takes other arguments, invoke
                    // throws and the two-argument form below is tried.
                    method.invoke(usbManager, usbDevice);
                    Log.d(TAG, "grantPermission: called " + usbManager.hasPermission(usbDevice));
                } catch (Exception e) {
                    Log.e(TAG, "grantPermission: ", e);
                    try {
                        // Second attempt passes the package name as an extra argument.
                        method.invoke(usbManager, usbDevice, "co.ixnoza.hal.app");
                        Log.d(TAG, "grantPermission: called " + usbManager.hasPermission(usbDevice));
                    } catch (Exception e2) {
                        Log.e(TAG, "grantPermission: ", e2);
                    }
                }
            }
        }

    }
}
