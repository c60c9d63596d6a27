/*
 * Builds the state the card reader tests share. startKiosk sets the maximum charge, starts kiosk
 * init, waits for a kiosk id and then for every peripheral, and only then allows swipes.
 * attachReader puts a USB device into Robolectric's UsbManager shadow. Both callers attach the
 * reader before startKiosk, so the reader is present when the peripherals come up.
 */
package me.garrotor.app.bean.peripheral;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import me.garrotor.app.KioskServerRule;
import me.garrotor.app.bean.KioskInfo_;
import me.garrotor.app.bean.bl.KioskInitBL_;

/**
 * A kiosk that is logged in at the kiosk server stand-in, with its kit up and swipes allowed, and
 * card readers attached on USB.
 */
final class CardReaderTestSupport {

    private CardReaderTestSupport() {
    }

    /** Express purchases are pre-authorized for 20.00. */
    static void startKiosk(KioskServerRule kiosk) throws Exception {
        Application app = kiosk.app();
        new KioskConfiguration(app).put(KioskConfiguration.Setting.MAX_CHARGE_AMOUNT, 2000);
        KioskInitBL_.getInstance_(app).start();
        // initPeripherals is called only once the kiosk has its id from login.
        kiosk.await(() -> KioskInfo_.getInstance_(app).isKioskHasId());
        KitController kitController = KitController_.getInstance_(app);
        kitController.initPeripherals();
        kiosk.await(kitController::areAllPeripheralsConnected);
        // Swipes are allowed last, after the kit reports all peripherals connected.
        CardReaderGuard.Companion.getInstance().allowSwipe();
    }

    static void attachReader(Context context, String name, String serial) {
        // name and serial come from the caller, so each test can attach its own reader, for
        // example path 001/004 with serial B12345.
        UsbDevice reader = new UsbDevice.Builder(name, 0x0801, 0x0011, 0, 0, 0, "SyviVia", "card reader", "1.0",
                new UsbConfiguration[0], serial, false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The second argument grants the app permission for the device, so the reader can be
        // opened without a permission prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(reader, true);
    }
}
