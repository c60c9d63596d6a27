/*
 * Drives the DragonFruit kit's peripherals and its door. init() sets up the main-thread handler,
 * the lock control and the event bus subscription. initPeripherals() then locks the door, starts
 * the door sensor and the thermometers, creates the RFID driver and keeps trying to connect it.
 * The door is run by a timer and by sensor events: unlockDoor arms a 9 second relock, a physical
 * opening cancels it, and a physical closing locks the door again. Connection events for the RFID
 * and card readers update two flags, health problems and reboots, and AllPeripheralsConnectedEvent
 * is posted once every reader that is needed is up.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import co.ixnoza.hal.SerialNumber;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import java.io.IOException;
import java.util.EnumSet;
import java.util.Set;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.components.BaseComponent;
import me.garrotor.app.bean.components.ComponentsList;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler;
import me.garrotor.app.db.InventoryControlledProcessor;
import me.garrotor.app.model.SensorTemperatureMeasurement;
import me.garrotor.app.model.SensorType;
import me.garrotor.app.peripheral.ClementineZenmeLioWrapper;
import me.garrotor.app.peripheral.GpioDoorSensor;
import me.garrotor.app.peripheral.GpioShell;
import me.garrotor.app.peripheral.ModemManager;
import me.garrotor.app.peripheral.ZenmeLioDriver;
import me.garrotor.app.peripheral.epay.EpayConnectionManager;
import me.garrotor.app.peripheral.lock.GpioLockControl;
import me.garrotor.app.peripheral.lock.GpioLockControl_;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;

import timber.log.Timber;

/**
 * The DragonFruit kit: a board whose GPIO lines drive the door lock, the door sensor and the USB
 * and RFID power, 1-wire thermometers, a USB RFID reader and the card readers. An unlocked door
 * that is not opened in time locks again; a door that closes is locked.
 */
@EBean(scope = EBean.Scope.Singleton)
public class DragonFruitFacade implements KitFacade {

    private static final String KIT_NAME = "DragonFruit";
    /**
     * Passed twice to the RFID driver, for both of its antenna count arguments.
     */
    private static final int ANTENNAS_COUNT = 4;
    /**
     * Matched against the USB vendor id alone in peripheralTypeFromUsbDevice.
     */
    private static final int CARD_READER_VENDOR = 0x0801;
    /** How long the door stays unlocked when nobody opens it. */
    static final long UNLOCKED_MILLIS = 9000;
    /**
     * Delay between RFID connection attempts; each retry is posted on the main-thread handler.
     */
    static final long RFID_CONNECT_RETRY_MILLIS = 8000;
    /**
     * How long the USB power stays off in resetUsbHardware.
     */
    static final long USB_POWER_OFF_MILLIS = 2000;

    @Bean ApiManager apiManager;
    @Bean RebootManager rebootManager;
    @Bean TransactionManager transactionManager;
    @Bean TransactionSessionHolder sessionHolder;
    @Bean KioskInfo kioskInfo;
    @Bean LogHandler logHandler;
    @Bean MeasurementController measurementController;
    @Bean GpioShell gpioShell;
    @Bean TemperatureBL temperatureBL;
    @Bean GpioDoorSensor gpioDoorSensor;
    @Bean EpayConnectionManager epayConnectionManager;
    @Bean HealthManager healthManager;
    @Bean ZenmeLioErrorsHandler zenmeLioErrorsHandler;
    @Bean ModemManager modemManager;
    @Bean CreditCardReader creditCardReader;
    @Bean DynaflexCardReader dynaflexCardReader;
    @Bean InventoryControlledProcessor inventoryControlledProcessor;

    @RootContext Context context;

    private EventBus bus;
    private Handler handler;
    private GpioLockControl lockControl;
    private KioskConfiguration kioskConfiguration;
    private ZenmeLioDriver zenmeLioDriver;
    /**
     * Runs on the main looper through handler. It fires only if neither lockDoor nor a physical
     * opening cancelled it first, and it posts DoorLockTimeoutInvokedEvent so listeners learn the
     * door relocked on the timer.
     */
    private final Runnable lockTimeout = () -> {
        lockDoor();
        bus.post(new KitController.DoorLockTimeoutInvokedEvent());
    };

    /**
     * Makes initPeripherals run only once; it is never reset, so calling initPeripherals again
     * after destroyPeripherals does nothing.
     */
    private boolean initPeripheralsInvoked;
    /**
     * Set on every unlock and cleared only by resetDoorLockedFlag.
     */
    private boolean wasDoorLockedBefore;
    /**
     * Volatile because openDoor sets it and onDoorPhysicallyOpened reads and clears it, possibly
     * on different threads.
     */
    private volatile boolean monitorDoorOpening;
    /**
     * These two flags start false and change only in the peripheral event handlers below.
     */
    private boolean isRfidConnected;
    private boolean isCreditCardConnected;

    @AfterInject
    void init() {
        bus = EventBus.getDefault();
        // Main looper, so the relock timer and the RFID retries are both posted on the main
        // thread.
        handler = new Handler(Looper.getMainLooper());
        lockControl = GpioLockControl_.getInstance_(context);
        kioskConfiguration = new KioskConfiguration(context);
        // Registering here lets the @Subscribe methods receive door and peripheral events from
        // construction on, before initPeripherals runs.
        bus.register(this);
    }

    /**
     * The fridge thermometer's readings are corrected by the calibrated offset.
     */
    void initMeasurementController() {
        measurementController.setOnMeasurementListener(measurement -> {
            // Only the fridge sensor is corrected, by subtracting the stored offset: a raw 6.0
            // with offset 1.5 is stored as 4.5. The offset is read for each measurement, so a new
            // calibration applies at once, and other sensors pass through unchanged.
            if (measurement.getSensorType() == SensorType.FRIDGE) {
                measurement = SensorTemperatureMeasurement.create(SensorType.FRIDGE,
                        measurement.getTemperature() - kioskConfiguration.getFloat(KioskConfiguration.Setting.TEMPERATURE_OFFSET));
            }
            temperatureBL.addMeasurement(measurement);
        });
        measurementController.init();
    }

    @Override
    public void initPeripherals() {
        if (initPeripheralsInvoked) {
            return;
        }
        initPeripheralsInvoked = true;
        Timber.i("DragonFruit initPeripherals() called.");
        // Locking first puts the door in a known state, with no pending relock, before the sensor
        // starts reporting.
        lockDoor();
        gpioDoorSensor.start();
        initMeasurementController();
        // The driver is created here, before connectRfid uses it; destroyPeripherals and
        // getZenmeLioDriver also depend on initPeripherals having run.
        zenmeLioDriver = new ZenmeLioDriver(bus, apiManager, rebootManager, zenmeLioErrorsHandler, transactionManager,
                healthManager, temperatureBL, kioskInfo, new ClementineZenmeLioWrapper(), true, ANTENNAS_COUNT,
                ANTENNAS_COUNT, inventoryControlledProcessor);
        connectRfid();
    }

    /**
     * Powers the reader and connects it, again every RFID_CONNECT_RETRY_MILLIS until it is.
     */
    private void connectRfid() {
        // Powering and connecting the reader run on a new thread. A failed power switch is only
        // logged, and the connection is still tried.
        new Thread(() -> {
            try {
                gpioShell.setRfidPower(true);
            } catch (IOException e) {
                Timber.e(e, "RFID power line not set");
            }
            zenmeLioDriver.connect(context);
            if (!zenmeLioDriver.isConnected()) {
                // The retry goes through the main-thread handler, which calls connectRfid again
                // and so starts a new thread for each attempt, with no limit on the number of
                // attempts.
                handler.postDelayed(this::connectRfid, RFID_CONNECT_RETRY_MILLIS);
            }
        }).start();
    }

    @Override
    public void destroyPeripherals() {
        gpioDoorSensor.stop();
        zenmeLioDriver.disconnect();
    }

    @Override
    public boolean areAllPeripheralsConnected() {
        // The card reader counts only when the kiosk requires one. With RFID up and the card
        // reader down, the result is true only if a card reader is not required.
        return isRfidConnected && (isCreditCardConnected || !kioskInfo.isCardReaderRequired());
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
    public boolean hasLight() {
        return false;
    }

    @Override
    public void addKitSpecificComponents(ComponentsList components) {
        // Adds one entry holding the RFID band.
        components.addHardwareComponent(new BaseComponent("RFID", kioskInfo.getRfidBand().getBand()));
    }

    @Override
    public String getSerial() {
        try {
            return SerialNumber.getBoardSerial();
        } catch (IOException e) {
            Timber.e(e, "Board serial not read");
            // Falls back to the Android build serial when the board serial can't be read.
            return Build.SERIAL;
        }
    }

    @Override
    public boolean isDoorLocked() {
        return lockControl.isLocked();
    }

    @Override
    public boolean isDoorUnlocked() {
        return !isDoorLocked();
    }

    @Override
    public boolean isDoorOpened() {
        return gpioDoorSensor.isDoorOpened();
    }

    @Override
    public boolean isDoorClosed() {
        return !isDoorOpened();
    }

    @Override
    public void lockDoor() {
        // Cancelling the pending relock keeps the timeout from firing, and from posting
        // DoorLockTimeoutInvokedEvent, after the door is already locked.
        handler.removeCallbacks(lockTimeout);
        lockControl.lock();
        bus.post(new KitController.DoorLockedEvent());
    }

    @Override
    public void unlockDoor() {
        lockControl.unlock();
        wasDoorLockedBefore = true;
        bus.post(new KitController.DoorUnlockedEvent());
        // Removing the old timer before posting restarts the window, so each unlock gets a full
        // UNLOCKED_MILLIS and only one relock is ever pending.
        handler.removeCallbacks(lockTimeout);
        handler.postDelayed(lockTimeout, UNLOCKED_MILLIS);
    }

    @Override
    public void openDoor() {
        openDoor(true);
    }

    /**
     * Unlocks the door; a monitored opening is reported when the sensor sees the door open,
     * otherwise at once.
     */
    @Override
    public void openDoor(boolean shouldMonitor) {
        // Set before unlocking, so a physical opening that follows the unlock is matched to this
        // request.
        monitorDoorOpening = shouldMonitor;
        unlockDoor();
        // An unmonitored opening is reported as opened at once, while the door is still only
        // unlocked.
        if (!shouldMonitor) {
            bus.post(new KitController.DoorOpenedEvent());
        }
    }

    @Subscribe
    public void onDoorPhysicallyOpened(KitController.DoorPhysicallyOpenedEvent event) {
        // A physical opening cancels the relock, so an opened door is locked again only when it
        // closes.
        handler.removeCallbacks(lockTimeout);
        if (monitorDoorOpening) {
            // Cleared so that one request yields one DoorOpenedEvent; a physical opening with
            // monitoring off posts nothing.
            monitorDoorOpening = false;
            bus.post(new KitController.DoorOpenedEvent());
        }
    }

    @Subscribe
    public void onDoorPhysicallyClosed(KitController.DoorPhysicallyClosedEvent event) {
        // DoorClosedEvent is posted first, so DoorLockedEvent follows it.
        bus.post(new KitController.DoorClosedEvent());
        lockDoor();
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
        // A transaction may start only with the door both locked and closed.
        return isDoorUnlocked() || isDoorOpened();
    }

    /**
     * The offset is the fridge thermometer's average less the thermometer reading; the readings
     * after it are corrected by it.
     */
    @Override
    public void calibrateFridgeTemperature(String thermometerReading) {
        // A missing average unboxes to a NullPointerException and an unparsable reading throws a
        // NumberFormatException; both are caught and leave the stored offset as it was.
        Double fridgeTemp = temperatureBL.getAverageSensorTemperature(SensorType.FRIDGE);
        try {
            // Readings reach temperatureBL already corrected, so the current offset is added back
            // before the thermometer reading is subtracted. With offset 1.0, a corrected average
            // of 5.0 and a reading of 4.0, the new offset is 5.0 + 1.0 - 4.0 = 2.0.
            double offset = fridgeTemp + kioskConfiguration.getFloat(KioskConfiguration.Setting.TEMPERATURE_OFFSET)
                    - Double.parseDouble(thermometerReading);
            kioskConfiguration.put(KioskConfiguration.Setting.TEMPERATURE_OFFSET, (float) offset);
        } catch (NumberFormatException | NullPointerException e) {
            Timber.e(e, "Fridge temperature not calibrated");
        }
    }

    @Override
    public void flashLight() {
    }

    @Override
    public void turnOnLight() {
    }

    @Override
    public void turnOffLight() {
    }

    @Override
    public void dimLight() {
    }

    @Override
    public void brightenLight() {
    }

    /**
     * Turns the USB power off and on again, then runs additionalAction (may be null).
     */
    @Override
    public void resetUsbHardware(Action0 additionalAction) {
        // The sleep runs on its own thread, so the caller is not blocked for USB_POWER_OFF_MILLIS.
        new Thread(() -> {
            try {
                gpioShell.setUsbPower(false);
                Thread.sleep(USB_POWER_OFF_MILLIS);
                gpioShell.setUsbPower(true);
            } catch (IOException | InterruptedException e) {
                Timber.e(e, "USB power not reset");
            }
            // The action runs even when resetting the power failed.
            if (additionalAction != null) {
                additionalAction.call();
            }
        }).start();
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

    @Subscribe
    public void onPeripheralConnected(KitController.PeripheralConnectedEvent event) {
        // Unknown types return at once, so only reader events can post
        // AllPeripheralsConnectedEvent. It is posted again on each later connect while all needed
        // readers are up.
        switch (event.getType()) {
            case CREDIT_CARD:
                isCreditCardConnected = true;
                healthManager.removeProblem(HealthManager.HealthProblem.CARD_READER_NOT_FOUND);
                break;
            case RFID:
                isRfidConnected = true;
                healthManager.removeProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
                break;
            default:
                return;
        }
        if (areAllPeripheralsConnected()) {
            bus.post(new KitController.AllPeripheralsConnectedEvent());
        }
    }

    @Subscribe
    public void onPeripheralDisconnected(KitController.PeripheralDisconnectedEvent event) {
        switch (event.getType()) {
            case CREDIT_CARD:
                isCreditCardConnected = false;
                healthManager.addProblem(HealthManager.HealthProblem.CARD_READER_NOT_FOUND);
                // A lost card reader triggers a USB reset and reboot only when the kiosk requires
                // a card reader; otherwise it stays a health problem.
                if (kioskInfo.isCardReaderRequired()) {
                    rebootManager.resetUsbHardwareAndReboot(RebootReason.DISCONNECT_CARD_READER);
                }
                break;
            case RFID:
                isRfidConnected = false;
                healthManager.addProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
                // Losing the RFID reader always reboots the tablet.
                rebootManager.rebootTablet(RebootReason.THING_MAGIC_DISCONNECTED);
                break;
            default:
        }
    }

    @Override
    public KitController.PeripheralType peripheralTypeFromUsbDevice(UsbDevice device) {
        // The card reader is matched by vendor alone, the RFID reader by the vendor and product
        // from ClementineZenmeLioWrapper; any other device is UNKNOWN.
        if (device.getVendorId() == CARD_READER_VENDOR) {
            return KitController.PeripheralType.CREDIT_CARD;
        } else if (device.getVendorId() == ClementineZenmeLioWrapper.THING_MAGIC_VENDOR_ID
                && device.getProductId() == ClementineZenmeLioWrapper.THING_MAGIC_PRODUCT_ID) {
            return KitController.PeripheralType.RFID;
        }
        return KitController.PeripheralType.UNKNOWN;
    }

    @Override
    public Set<HealthManager.HealthProblem> getHealthProblemsTriggeringOutOfService() {
        // Only RFID_NOT_FOUND is in this set; CARD_READER_NOT_FOUND, raised above, is not.
        return EnumSet.of(HealthManager.HealthProblem.RFID_NOT_FOUND);
    }

    @Override
    public Set<HealthManager.HealthProblem> getInitialHealthProblems() {
        // The RFID problem is present from the start until the RFID connected event removes it.
        return EnumSet.of(HealthManager.HealthProblem.RFID_NOT_FOUND);
    }

    @Override
    public int getActivityOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public String getKitName() {
        return KIT_NAME;
    }
}
