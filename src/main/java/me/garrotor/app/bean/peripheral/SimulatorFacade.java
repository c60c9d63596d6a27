/*
 * Implements KitFacade in software. Door state lives in volatile flags, changed by the simulator's
 * door methods and by the usual lock, unlock and open commands, and each change is posted on the
 * EventBus. Unlocking arms a main-thread timeout that relocks and posts
 * DoorLockTimeoutInvokedEvent; opening the door or locking it disarms that timeout. The RFID side
 * is a ZenmeLioDriver built around SimulatedReader, whose tag field placeTag and removeTag fill.
 * Lights and calibration only log, and RFID_NOT_FOUND is the only problem that puts the kiosk out
 * of service.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.components.ComponentsList;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler_;
import me.garrotor.app.model.RfidBand;
import me.garrotor.app.peripheral.ModemManager;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.peripheral.ZenmeLioReaderWrapper;
import me.garrotor.app.peripheral.epay.EpayConnectionManager;
import me.garrotor.app.peripheral.model.TagReadData;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.EventBus;

import rx.functions.Action0;

import timber.log.Timber;

/**
 * The kit of a kiosk with no kit hardware: its door is opened and closed by hand (the simulator
 * buttons), and its RFID reader reads the tags placed in front of its antennas. Like the real
 * kits, an unlocked door that is not opened in time locks again and a door that closes is locked.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SimulatorFacade implements KitFacade {

    private static final String KIT_NAME = "Simulator";
    /**
     * Passed to the driver and used as the highest antenna number placeTag expects.
     */
    private static final int ANTENNAS_COUNT = 4;
    /** How long the door stays unlocked when nobody opens it. */
    static final long UNLOCKED_MILLIS = 9000;

    @Bean LogHandler logHandler;
    @Bean EpayConnectionManager epayConnectionManager;
    @Bean KioskInfo kioskInfo;
    @Bean HealthManager healthManager;
    @Bean ModemManager modemManager;
    @Bean RebootManager rebootManager;

    @RootContext Context context;

    /**
     * Set in init; every door method and the timeout use bus and handler, so init must run first.
     */
    private EventBus bus;
    private Handler handler;
    private final SimulatedReader reader = new SimulatedReader();
    private ZenmeLioDriver zenmeLioDriver;
    /**
     * Runs on the main looper. lockDoor posts DoorLockedEvent before this posts the timeout event.
     */
    private final Runnable lockTimeout = () -> {
        lockDoor();
        bus.post(new KitController.DoorLockTimeoutInvokedEvent());
    };

    /**
     * Starts locked and closed. Volatile because simulator buttons, the main-thread timeout and
     * other callers may run on different threads.
     */
    private volatile boolean locked = true;
    private volatile boolean opened;
    /**
     * Set by openDoor. When true, DoorOpenedEvent waits for the simulated opening; when false,
     * openDoor has already posted it.
     */
    private volatile boolean monitorDoorOpening;
    /**
     * Set by every unlock and cleared only by resetDoorLockedFlag.
     */
    private boolean wasDoorLockedBefore;

    void init() {
        bus = EventBus.getDefault();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public synchronized void initPeripherals() {
        // Does nothing while a driver exists; destroyPeripherals clears it, so the next call
        // builds a fresh driver.
        if (zenmeLioDriver != null) {
            return;
        }
        zenmeLioDriver = new ZenmeLioDriver(bus, null, rebootManager, ZenmeLioErrorsHandler_.getInstance_(context),
                null, healthManager, null, kioskInfo, reader, false, ANTENNAS_COUNT, ANTENNAS_COUNT, null);
        // Kept in a local variable so the connect thread uses this driver even if
        // destroyPeripherals clears the field first.
        ZenmeLioDriver driver = zenmeLioDriver;
        // connect runs on its own thread, so this method returns before the reader is connected.
        new Thread(() -> driver.connect(context)).start();
    }

    @Override
    public synchronized void destroyPeripherals() {
        if (zenmeLioDriver == null) {
            return;
        }
        zenmeLioDriver.disconnect();
        zenmeLioDriver = null;
    }

    /** Puts a tag in front of an antenna (1 to ANTENNAS_COUNT) of the reader. */
    public void placeTag(String epc, int antenna, int rssi) {
        // Replaces any earlier placement of the same EPC. The concurrent map lets this run while a
        // read is going through the field.
        reader.field.put(epc, new int[]{antenna, rssi});
    }

    /** Takes a tag away from the reader. */
    public void removeTag(String epc) {
        reader.field.remove(epc);
    }

    /** Someone opens the door: a locked door stays shut. */
    public void simulateDoorOpened() {
        // Example: after unlockDoor, locked and opened are both false, so the door opens; a second
        // call then returns early.
        if (locked || opened) {
            Timber.w("Simulated door not opened: locked %s, opened %s", locked, opened);
            return;
        }
        opened = true;
        // Cancelling the timeout keeps the open door unlocked until it closes.
        handler.removeCallbacks(lockTimeout);
        logHandler.logDoorEvent("opened", System.currentTimeMillis());
        bus.post(new KitController.DoorPhysicallyOpenedEvent());
        // Clearing the flag means DoorOpenedEvent is posted only once per openDoor call.
        if (monitorDoorOpening) {
            monitorDoorOpening = false;
            bus.post(new KitController.DoorOpenedEvent());
        }
    }

    /** Someone closes the door, which then locks. */
    public void simulateDoorClosed() {
        // Closing a door that isn't open posts nothing and doesn't lock it.
        if (!opened) {
            return;
        }
        opened = false;
        logHandler.logDoorEvent("closed", System.currentTimeMillis());
        bus.post(new KitController.DoorPhysicallyClosedEvent());
        // DynaflexCardReader reacts to DoorClosedEvent by blocking swipes for the current order.
        bus.post(new KitController.DoorClosedEvent());
        // Every close locks the door, which posts DoorLockedEvent after the two close events.
        lockDoor();
    }

    @Override
    public boolean areAllPeripheralsConnected() {
        // The out-of-service button stands for a reader that is gone.
        return zenmeLioDriver != null && zenmeLioDriver.isConnected()
                && !healthManager.getProblems().contains(HealthManager.HealthProblem.RFID_NOT_FOUND);
    }

    @Override
    public boolean hasSpeaker() {
        return true;
    }

    @Override
    public boolean hasBattery() {
        return true;
    }

    @Override
    public boolean hasTemperatureSensors() {
        return true;
    }

    @Override
    public void addKitSpecificComponents(ComponentsList components) {
    }

    @Override
    public boolean hasLight() {
        return true;
    }

    @Override
    public String getSerial() {
        return Build.SERIAL;
    }

    @Override
    public boolean isDoorLocked() {
        return locked;
    }

    @Override
    public boolean isDoorUnlocked() {
        return !locked;
    }

    @Override
    public boolean isDoorOpened() {
        return opened;
    }

    @Override
    public boolean isDoorClosed() {
        return !opened;
    }

    @Override
    public void lockDoor() {
        // Cancels any pending timeout first, so a manual lock is never followed by a timeout
        // event.
        handler.removeCallbacks(lockTimeout);
        locked = true;
        bus.post(new KitController.DoorLockedEvent());
    }

    @Override
    public void unlockDoor() {
        locked = false;
        wasDoorLockedBefore = true;
        bus.post(new KitController.DoorUnlockedEvent());
        handler.removeCallbacks(lockTimeout);
        // Restarting the timer lets repeated unlocks push the relock back: unlocks at 0 s and 5 s
        // relock at 14 s, not at 9 s.
        handler.postDelayed(lockTimeout, UNLOCKED_MILLIS);
    }

    @Override
    public void openDoor() {
        openDoor(true);
    }

    @Override
    public void openDoor(boolean shouldMonitor) {
        // Set before unlocking, so a simulated opening that follows straight after sees the right
        // mode.
        monitorDoorOpening = shouldMonitor;
        unlockDoor();
        // Without monitoring, DoorOpenedEvent is posted right after the unlock, before anyone
        // opens the door.
        if (!shouldMonitor) {
            bus.post(new KitController.DoorOpenedEvent());
        }
    }

    @Override
    public boolean isWasDoorLockedBefore() {
        return wasDoorLockedBefore;
    }

    @Override
    public void resetDoorLockedFlag() {
        wasDoorLockedBefore = false;
    }

    @Override
    public boolean isDoorInWrongStateForStartingTransaction() {
        // A transaction can start only when the door is both locked and closed.
        return !locked || opened;
    }

    @Override
    public void calibrateFridgeTemperature(String thermometerReading) {
        Timber.i("The simulator has no fridge thermometer to calibrate");
    }

    @Override
    public void flashLight() {
        Timber.i("Simulated light flashes");
    }

    @Override
    public void turnOnLight() {
        Timber.i("Simulated light on");
    }

    @Override
    public void turnOffLight() {
        Timber.i("Simulated light off");
    }

    @Override
    public void dimLight() {
        Timber.i("Simulated light dimmed");
    }

    @Override
    public void brightenLight() {
        Timber.i("Simulated light brightened");
    }

    @Override
    public void resetUsbHardware(Action0 additionalAction) {
        if (additionalAction != null) {
            // There is no hardware to reset, so only the caller's action runs, on the calling
            // thread.
            additionalAction.call();
        }
    }

    @Override
    public Integer getTouchscreenDeviceVendorId() {
        return 0;
    }

    @Override
    public Integer getTouchscreenDeviceProductId() {
        return 0;
    }

    @Override
    public ZenmeLioDriver getZenmeLioDriver() {
        return zenmeLioDriver;
    }

    @Override
    public KitController.PeripheralType peripheralTypeFromUsbDevice(UsbDevice device) {
        // The simulator claims no USB device, so KitController's receiver ignores every plug
        // event.
        return KitController.PeripheralType.UNKNOWN;
    }

    @Override
    public Set<HealthManager.HealthProblem> getHealthProblemsTriggeringOutOfService() {
        // Builds a new set on every call, which HealthManager then narrows in place.
        return EnumSet.of(HealthManager.HealthProblem.RFID_NOT_FOUND);
    }

    @Override
    public Set<HealthManager.HealthProblem> getInitialHealthProblems() {
        // Empty, so nothing counts as broken before the driver starts.
        return EnumSet.noneOf(HealthManager.HealthProblem.class);
    }

    @Override
    public int getActivityOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public String getKitName() {
        return KIT_NAME;
    }

    /**
     * The simulated reader: a read on read plan i lasts its time and sees the tags in front of
     * antenna i + 1.
     */
    static class SimulatedReader implements ZenmeLioReaderWrapper<SimulatedReader> {

        /** EPC to {antenna, rssi} of the tags in front of the reader. */
        final Map<String, int[]> field = new ConcurrentHashMap<>();
        private volatile boolean connected;
        /**
         * The 1-based antenna of the read plan set last; it starts at 1, so reads before any plan
         * is set see antenna 1's tags.
         */
        private volatile int antenna = 1;
        /**
         * Only stored and returned; paramSetReadPlan doesn't check an index against it.
         */
        private int readPlanCount;

        @Override
        public void createReadPlans(int count) {
            readPlanCount = count;
        }

        @Override
        public int getReadPlanCount() {
            return readPlanCount;
        }

        @Override
        public SimulatedReader createReader(Context context) {
            // The wrapper serves as its own reader object.
            return this;
        }

        @Override
        public void connect(String licenseKey, RfidBand rfidBand) {
            // The license key and band are ignored, so connect always succeeds.
            connected = true;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public void destroy() {
            connected = false;
        }

        @Override
        public void paramSetReadPlan(int readPlanIndex) {
            // Example: read plan 0 reads antenna 1, and plan 3 reads antenna 4.
            antenna = readPlanIndex + 1;
        }

        @Override
        public void stopReading() {
        }

        @Override
        public TagReadData[] read(long time) throws InterruptedException {
            // Sleeping for the requested time blocks the caller's thread as a real read would, and
            // an interrupt propagates to the driver.
            Thread.sleep(time);
            // Each tag at the current antenna appears once per read, with a read count of 1 and
            // the current time; tags at other antennas aren't seen.
            return field.entrySet().stream()
                    .filter(tag -> tag.getValue()[0] == antenna)
                    .map(tag -> {
                        TagReadData read = new TagReadData();
                        read.setEpc(tag.getKey());
                        read.setAntenna(antenna);
                        read.setRssi(tag.getValue()[1]);
                        read.setReadCount(1);
                        read.setTime(System.currentTimeMillis());
                        return read;
                    })
                    .toArray(TagReadData[]::new);
        }

        @Override
        public void returnObject(TagReadData tagReadData) {
        }

        @Override
        public void profileObjectPool() {
        }

        @Override
        public TagReadData[] readTemperatureCode(int antennaId, long timeout) {
            return new TagReadData[0];
        }

        @Override
        public TagReadData[] readTemperatureCalibration(String epcMask, int antennaId, long timeout) {
            return new TagReadData[0];
        }

        @Override
        public Integer getMaxReadPower() {
            return null;
        }

        @Override
        public Integer getReadPower() {
            return null;
        }

        @Override
        public void setReadPower(Integer readPower) {
        }

        @Override
        public long getLastReadStartAt() {
            return -1;
        }

        @Override
        public int getProductId() {
            return 0;
        }

        @Override
        public int getVendorId() {
            return 0;
        }
    }
}
