/*
 * Stands between the program and a single KitFacade, chosen on the first call that needs it and
 * kept from then on. Almost every public method forwards straight to that kit. init subscribes to
 * door lock and unlock events, which it rebroadcasts as global intents. It also registers a USB
 * receiver that asks the kit to classify attached or detached devices and posts peripheral events
 * for the types it knows. initPeripherals seeds HealthManager with the kit's initial problems
 * before starting the peripherals.
 */
package me.garrotor.app.bean.peripheral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Set;

import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.components.ComponentsList;
import me.garrotor.app.peripheral.ZenmeLioDriver;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;

import timber.log.Timber;

/**
 * The kiosk's hardware kit as the rest of the program sees it. The kit is picked on first use:
 * Clementine when its Leonardo board is plugged in, DragonFruit on a board with GPIO tools, and
 * the simulator otherwise. It also turns USB plug events into peripheral events and tells the
 * technician panel when the door was locked or unlocked.
 */
@EBean(scope = EBean.Scope.Singleton)
public class KitController {

    /** The tool the DragonFruit board drives its GPIO lines with. */
    static final String GPIO_TOOL = "/system/bin/gpioset";

    /**
     * UNKNOWN marks a USB device the kit does not own; the receiver drops those without posting.
     */
    public enum PeripheralType { LEONARDO, RFID, CREDIT_CARD, UNKNOWN }

    public static class DoorUnlockedEvent {}

    public static class DoorLockedEvent {}

    public static class DoorOpenedEvent {}

    public static class DoorClosedEvent {}

    public static class DoorPhysicallyOpenedEvent {}

    public static class DoorPhysicallyClosedEvent {}

    /** The door was unlocked but not opened in time, so it was locked again. */
    public static class DoorLockTimeoutInvokedEvent {}

    public static class AllPeripheralsConnectedEvent {}

    public static class PeripheralConnectedEvent {
        private final PeripheralType type;

        public PeripheralConnectedEvent(PeripheralType type) {
            this.type = type;
        }

        public PeripheralType getType() {
            return type;
        }

        @Override
        public String toString() {
            return "PeripheralConnectedEvent{type=" + type + "}";
        }
    }

    public static class PeripheralDisconnectedEvent {
        private final PeripheralType type;

        public PeripheralDisconnectedEvent(PeripheralType type) {
            this.type = type;
        }

        public PeripheralType getType() {
            return type;
        }

        @Override
        public String toString() {
            return "PeripheralDisconnectedEvent{type=" + type + "}";
        }
    }

    @Bean HealthManager healthManager;
    @Bean LogHandler logHandler;

    @RootContext Context context;

    /**
     * Null until kit() first runs; read and written only inside the synchronized kit().
     */
    private KitFacade kit;

    /**
     * Handles both attach and detach; any action other than ACTION_USB_DEVICE_ATTACHED is treated
     * as a detach.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A missing device extra counts as UNKNOWN, so the kit is never asked about null.
            // Calling kit() here can itself trigger the kit choice.
            PeripheralType type = device == null ? PeripheralType.UNKNOWN : kit().peripheralTypeFromUsbDevice(device);
            if (type == PeripheralType.UNKNOWN) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                EventBus.getDefault().post(new PeripheralConnectedEvent(type));
            } else {
                // Only detaches are logged as hardware failures; attaches just post the event.
                logHandler.logHardwareFailure(type + " disconnected");
                EventBus.getDefault().post(new PeripheralDisconnectedEvent(type));
            }
        }
    };

    /**
     * Returns the same singleton that other beans get injected.
     */
    public static KitController getInstance(Context context) {
        return KitController_.getInstance_(context);
    }

    /**
     * The kit is not picked here: its bean may be the one being built when this runs.
     */
    void init() {
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // RECEIVER_EXPORTED lets broadcasts from outside the app's process, such as the system's
        // USB ones, reach the receiver.
        ContextCompat.registerReceiver(context, usbReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * Synchronized so concurrent first callers pick and log the kit only once.
     */
    synchronized KitFacade kit() {
        if (kit == null) {
            kit = pickKit();
            Timber.i("Kit: %s", kit.getKitName());
        }
        return kit;
    }

    private KitFacade pickKit() {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Reads the device list only at this moment, and the first device with the Leonardo vendor
        // id decides. A board plugged in after the choice is made doesn't change the kit.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == ClementineFacade.LEONARDO_VENDOR) {
                return ClementineFacade_.getInstance_(context);
            }
        }
        if (new File(GPIO_TOOL).exists()) {
            return DragonFruitFacade_.getInstance_(context);
        }
        return SimulatorFacade_.getInstance_(context);
    }

    @Subscribe
    public void onDoorLocked(DoorLockedEvent event) {
        // Fires for a DoorLockedEvent from any kit, including locks the simulator's timeout makes.
        context.sendBroadcast(new Intent("MSG_DOOR_LOCKED").putExtra("door locked", "Door LOCKED"));
    }

    @Subscribe
    public void onDoorUnlocked(DoorUnlockedEvent event) {
        context.sendBroadcast(new Intent("MSG_DOOR_UNLOCKED").putExtra("door unlocked", "Door UNLOCKED"));
    }

    /**
     * Brings the kit's peripherals up; the kit's initial health problems stand until its
     * peripherals report in.
     */
    public void initPeripherals() {
        // Problems are added before the peripherals start, so a peripheral that reports in quickly
        // removes a problem that already exists rather than racing its addition.
        for (HealthManager.HealthProblem problem : kit().getInitialHealthProblems()) {
            healthManager.addProblem(problem);
        }
        kit().initPeripherals();
    }

    public void destroyPeripherals() {
        kit().destroyPeripherals();
    }

    public String getKitName() {
        return kit().getKitName();
    }

    public int getActivityOrientation() {
        return kit().getActivityOrientation();
    }

    public ZenmeLioDriver getZenmeLioDriver() {
        return kit().getZenmeLioDriver();
    }

    public boolean areAllPeripheralsConnected() {
        return kit().areAllPeripheralsConnected();
    }

    /**
     * Returns the kit's own set, which HealthManager then narrows with retainAll.
     */
    public Set<HealthManager.HealthProblem> getHealthProblemsTriggeringOutOfService() {
        return kit().getHealthProblemsTriggeringOutOfService();
    }

    public void addKitSpecificComponents(ComponentsList components) {
        kit().addKitSpecificComponents(components);
    }

    public String getSerial() {
        return kit().getSerial();
    }

    public boolean hasSpeaker() {
        return kit().hasSpeaker();
    }

    public boolean hasLight() {
        return kit().hasLight();
    }

    public boolean hasTemperatureSensors() {
        return kit().hasTemperatureSensors();
    }

    public void openDoor() {
        kit().openDoor();
    }

    public void openDoor(boolean shouldMonitor) {
        kit().openDoor(shouldMonitor);
    }

    public void lockDoor() {
        kit().lockDoor();
    }

    public void unlockDoor() {
        kit().unlockDoor();
    }

    public boolean isDoorLocked() {
        return kit().isDoorLocked();
    }

    public boolean isDoorOpened() {
        return kit().isDoorOpened();
    }

    public boolean isDoorClosed() {
        return kit().isDoorClosed();
    }

    public boolean isDoorInWrongStateForStartingTransaction() {
        return kit().isDoorInWrongStateForStartingTransaction();
    }

    public void turnOnLight() {
        kit().turnOnLight();
    }

    public void turnOffLight() {
        kit().turnOffLight();
    }

    public void calibrateFridgeTemperature(String thermometerReading) {
        kit().calibrateFridgeTemperature(thermometerReading);
    }

    public void resetUsbHardware(Action0 additionalAction) {
        // The simulator kit only runs additionalAction, synchronously.
        kit().resetUsbHardware(additionalAction);
    }
}
