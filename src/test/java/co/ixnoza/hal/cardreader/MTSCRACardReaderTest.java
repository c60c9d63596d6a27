/*
 * Checks that a swipe on an attached USB reader reaches the card reader's listener as one parsed
 * card record. The test registers a USB device with the shadow USB manager and connects to the
 * first device that the helper reports. It then pushes a swipe's named fields into the reader's
 * library object and waits for the main looper to deliver them. Last, it checks each field that
 * the listener received.
 */
package co.ixnoza.hal.cardreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.syvivia.mobile.android.mtlib.MTConnectionState;
import com.syvivia.mobile.android.mtlib.MTSCRA;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MTSCRACardReaderTest {

    @Test
    public void swipeOnAttachedReaderBecomesMagneticCardData() {
        Context context = RuntimeEnvironment.getApplication();
        // The builder's serial number "B12345" is the same value the swipe reports as
        // DeviceSerial, which the last asserts compare.
        UsbDevice usbReader = new UsbDevice.Builder("/dev/bus/usb/001/004", 2049, 17, 0, 0, 0, "SyviVia",
            "swipe reader", "1.0", new UsbConfiguration[0], "B12345", false, false, false, false, false)
            .build(new IUsbSerialReader.Default());
        // The true flag registers the device with permission already granted, so connecting needs
        // no permission prompt.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(usbReader, true);

        MTSCRACardReader cardReader = new MTSCRACardReader(context);
        List<Object[]> swipes = new ArrayList<>();
        // A dynamic proxy stands in for the listener. It keeps the argument array of each
        // onMagneticCardData call and ignores every other callback.
        cardReader.setDeviceStateListener((MTSCRACardReader.DeviceStateListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {MTSCRACardReader.DeviceStateListener.class},
            (listener, method, args) -> {
                if (method.getName().equals("onMagneticCardData")) {
                    swipes.add(args);
                }
                return null;
            }));

        // Only one device is registered, so the first entry the helper returns is the reader added
        // above.
        cardReader.connectDevice(CardReaderHelper.receiveSyviviaDevices(context).get(0).getDeviceName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MTConnectionState.Connected, cardReader.getConnectionState());

        // The library object is a private field, read by reflection so the test can feed it a
        // swipe directly.
        MTSCRA mtscra = ReflectionHelpers.getField(cardReader, "mtscra");
        mtscra.swipe(Map.of(
            "Track1Masked", "%B4111********1111^DOE/JANE^2812?",
            "Track2Masked", ";4111********1111=2812?",
            "Track2", "9A1F07C2D4E5",
            "MagnePrint", "0F1E2D3C",
            "MagnePrintStatus", "00002200",
            "KSN", "9011400B000001000003",
            "DeviceSerial", "B12345",
            "SessionID", "0000000000000001",
            "TLVPayload", "F9820010DFDF25084231323334350000"));
        // Without running the main looper, the swipe callback may not have reached the listener
        // yet, and the size check would see zero.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, swipes.size());
        // The first callback argument is the parsed card record. The second, checked last, is the
        // TLV payload string passed through unchanged.
        MagneticCardData cardData = (MagneticCardData) swipes.get(0)[0];
        assertTrue(cardData.isValid());
        assertEquals("%B4111********1111^DOE/JANE^2812?", cardData.getMaskedTrack1());
        assertEquals(";4111********1111=2812?", cardData.getMaskedTrack2());
        assertEquals("9A1F07C2D4E5", cardData.getEncryptedTrack2());
        assertEquals("0F1E2D3C", cardData.getMagnePrint());
        assertEquals("00002200", cardData.getMagnePrintStatus());
        assertEquals("9011400B000001000003", cardData.getKsn());
        assertEquals("B12345", cardData.getDeviceSerial());
        assertEquals("0000000000000001", cardData.getSessionId());
        assertEquals("F9820010DFDF25084231323334350000", swipes.get(0)[1]);
    }
}
