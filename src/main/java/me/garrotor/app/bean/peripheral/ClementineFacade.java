/*
 * Drives the kit's hardware as one shared instance. initPeripherals builds the ZenmeLio, Leonardo
 * and gyroscope drivers, then starts a loop that reschedules itself: it connects the Leonardo
 * serial adapter first and ZenmeLio after it. Door, light and USB-reset requests become numbered
 * commands queued on the Leonardo driver, so they only work after initPeripherals. Event-bus
 * handlers set the connection flags and add or remove health problems; losing the RFID reader or
 * the Leonardo reboots the tablet. Once every required peripheral is up, an
 * AllPeripheralsConnectedEvent is posted. The fridge temperature offset is loaded from the kiosk
 * configuration and replaced by calibration.
 */
package me.garrotor.app.bean.peripheral;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.tmtron.greenannotations.EventBusGreenRobot;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.AlertsManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.transactions.domain.TransactionManager;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.bl.TemperatureBL;
import me.garrotor.app.bean.components.BaseComponent;
import me.garrotor.app.bean.components.ComponentsList;
import me.garrotor.app.bean.reboot.RebootManager;
import me.garrotor.app.bean.reboot.RebootReason;
import me.garrotor.app.bean.reboot.ZenmeLioErrorsHandler;
import me.garrotor.app.domain.LeonardoCommand;
import me.garrotor.app.peripheral.ClementineZenmeLioWrapper;
import me.garrotor.app.peripheral.Gyroscope;
import me.garrotor.app.peripheral.LeonardoDriver;
import me.garrotor.app.peripheral.ZenmeLioDriver;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action0;

import timber.log.Timber;

import usb2seriallib.AdapterConnectionListener;
import usb2seriallib.SlickUSB2Serial;
import usb2seriallib.USB2SerialAdapter;

/**
 * This class covers all the hardware (and therefore, the software) in this
 * Garrotor kit, such as the Leonardo driver, the Gyroscope driver, the USB
 * Adapter and such. It also contains code for executing commands on
 * the Leonardo board, trough comamnd pattern where it needs to
 */
@EBean(scope = EBean.Scope.Singleton)
public class ClementineFacade implements KitFacade, AdapterConnectionListener {

    /**
     * onAdapterConnected recognises the Leonardo by this vendor id alone, while
     * onAdapterDisconnected also requires LEONARDO_PRODUCT; connectProlific is asked for both.
     */
    static final int LEONARDO_VENDOR = 0x2341;
    private static final int LEONARDO_PRODUCT = 0x8036;

    /**
     * Passed in two argument positions of the ZenmeLioDriver constructor, so both get the same
     * count.
     */
    private static final int THING_MAGIC_ANTENNAS_COUNT = 4;
    private static final String KIT_NAME = "Clementine";

    @Bean AlertsManager alertsManager;
    @Bean TemperatureBL temperatureBL;
    @Bean TransactionManager transactionManager;
    @Bean HealthManager healthManager;
    @Bean KioskInfo kioskInfo;
    @Bean LogHandler logHandler;
    @Bean RebootManager rebootManager;
    @Bean ApiManager apiManager;
    @Bean ZenmeLioErrorsHandler zenmeLioErrorsHandler;

    @RootContext Context context;

    @EventBusGreenRobot EventBus bus;

    /**
     * Fridge reading minus thermometer reading. It is 0 until initPeripherals loads the saved
     * value, and calibrateFridgeTemperature replaces it.
     */
    private Double fridgeTemperatureOffset = 0.0d;
    private Gyroscope gyroDriver;
    private ZenmeLioDriver zenmeLioDriver;
    private LeonardoDriver leonardoDriver;
    /**
     * Every unlock sets it to true, including the unlock inside openDoor, whether or not the
     * gyroscope monitors. Only resetDoorLockedFlag clears it.
     */
    private boolean wasDoorLockedBefore = false;

    /**
     * Stays null until onAdapterConnected sees the Leonardo vendor id; while it is null, each pass
     * of connectAllSerial asks for the Leonardo connection again.
     */
    private USB2SerialAdapter leonardoAdapter;

    private KioskConfiguration mKioskConfiguration;
    /**
     * Counts Leonardo connections over the singleton's lifetime; from the second connection on,
     * each one sends an alert.
     */
    private int leonardoConnectCount = 0;

    /**
     * Only the bus handlers onPeripheralConnected and onPeripheralDisconnected write these three
     * flags, and areAllPeripheralsConnected combines them.
     */
    private boolean isCreditCardConnected = false;
    private boolean isRfidConnected = false;
    private boolean isLeonardoConnected = false;
    /**
     * Makes initPeripherals run once per instance, so the drivers and the connect loop are not
     * created twice.
     */
    private boolean initPeripheralsInvoked = false;

    @AfterInject
    void init() {
        // Created here because initPeripherals and calibrateFridgeTemperature read and write the
        // temperature offset through it.
        mKioskConfiguration = new KioskConfiguration(context);
        // Registering makes the @Subscribe handlers below receive peripheral events, including the
        // ones this class posts itself.
        bus.register(this);
    }

    @Override
    public boolean areAllPeripheralsConnected() {
        // RFID and Leonardo are always required, and the card reader only when kioskInfo says so.
        // Example: RFID and Leonardo up, card reader absent and not required, gives true.
        boolean retval = isRfidConnected && isLeonardoConnected;
        if (kioskInfo.isCardReaderRequired()) {
            retval = retval && isCreditCardConnected;
        }
        return retval;
    }

    @Override
    public void initPeripherals() {
        if (initPeripheralsInvoked) {
            return;
        }

        Timber.i("Clementine initPeripherals() called.");
        initPeripheralsInvoked = true;

        ClementineZenmeLioWrapper wrapper = new ClementineZenmeLioWrapper();
        // Passed to ZenmeLioDriver as its USB flag; it is always true for this kit.
        boolean useUSB = true;

        zenmeLioDriver = new ZenmeLioDriver(
            bus, apiManager, rebootManager, zenmeLioErrorsHandler, transactionManager, healthManager, temperatureBL, kioskInfo, wrapper, useUSB, THING_MAGIC_ANTENNAS_COUNT, THING_MAGIC_ANTENNAS_COUNT, null);
        leonardoDriver = new LeonardoDriver(this, bus, temperatureBL);
        gyroDriver = new Gyroscope((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        // The stored float is boxed into a Double, so getFridgeTemperatureOffset returns the saved
        // calibration after start-up.
        fridgeTemperatureOffset = Double.valueOf(mKioskConfiguration.getFloat(KioskConfiguration.Setting.TEMPERATURE_OFFSET));
        Timber.d("Saved temperature offset is %s", fridgeTemperatureOffset);
        // Must run last, because connectAllSerial dereferences zenmeLioDriver and the Leonardo
        // connect callback uses leonardoDriver.
        initializeSerialDrivers();
    }

    @Override
    public void destroyPeripherals() {
        // Precondition: initPeripherals has run, since zenmeLioDriver is only assigned there.
        SlickUSB2Serial.unregisterReceiver(context);
        zenmeLioDriver.disconnect();
    }

    @Override
    public boolean hasSpeaker() { return true; }

    @Override
    public boolean hasBattery() {
        return true;
    }

    @Override
    public boolean hasTemperatureSensors() {
        return true;
    }

    @Override
    public void addKitSpecificComponents(@NonNull ComponentsList components) {
        // Reports the RFID reader as a hardware component, using the configured RFID band as its
        // second value.
        components.addHardwareComponent(new BaseComponent("RFID", kioskInfo.getRfidBand().getBand()));
    }

    @Override
    public boolean hasLight() {
        return true;
    }

    @Override
    public String getSerial() {
        return Build.SERIAL;
    }

    /**
     * Will check with the leonardo driver, if the lock is currently locked.
     */
    @Override
    public boolean isDoorLocked() {
        return this.leonardoDriver.isDoorLocked();
    }

    /**
     * Will check with the leonardo driver, if the lock is currently unlocked.
     * This is just for readibility.
     */
    @Override
    public boolean isDoorUnlocked() {
        return !isDoorLocked();
    }

    @Override
    public boolean isDoorOpened() {
        // TODO Maybe this is not true?
        return this.isDoorUnlocked();
    }

    @Override
    public boolean isDoorClosed() {
        return !isDoorOpened();
    }

    @Override
    public void lockDoor() {
        Timber.i("Lock the lock");
        lockDoor(false);
    }

    @Override
    public void unlockDoor() {
        Timber.i("Unlock the lock");
        this.unlockDoor(false);
    }

    /**
     * Will open the door via the leonardo driver and let the gyroscope
     * report when the door is actually opened.
     */
    @Override
    public void openDoor() {
        // Monitoring is the default, so DoorOpenedEvent waits for the gyroscope instead of being
        // posted at once.
        openDoor(true);
    }

    @Override
    public void openDoor(boolean shouldMonitor) {
        Timber.i("Open door");
        // The Leonardo driver gets, in call order: unlock, light flash, light on, the hold lock,
        // then a door check.
        unlockDoor(shouldMonitor);

        // Without monitoring no gyroscope listener exists, so the event is posted straight away to
        // stand in for it.
        if (!shouldMonitor) {
            bus.post(new KitController.DoorOpenedEvent());
        }

        flashLight();
        turnOnLight();
        lockDoor(true);
        checkDoor();
    }

    private void lockDoor(boolean isHold) {
        Timber.i("Locking the door: isHold %s", isHold);
        LeonardoCommand command = new LeonardoCommand();

        // Command 15 is the hold variant, used by openDoor after unlocking. Command 4 is used by
        // the public lockDoor and on every Leonardo connection.
        if (isHold) {
            command.setCommandId(15);
        } else {
            command.setCommandId(4);
        }
        leonardoDriver.addCommand(command);
    }

    private void checkDoor() {
        Timber.d("Checking the door");
        // Uses the int overload of addCommand, which queues a command with no listener.
        leonardoDriver.addCommand(25);
    }

    /**
     * Will unlock the door via the leonardo driver and start gyroscope driver
     * to monitor whether the door was opened
     */
    private void unlockDoor(boolean shouldMonitor) {
        Timber.i("Unlocking the door");
        // The unlock command is queued before the gyroscope starts, so monitoring begins after the
        // request.
        leonardoDriver.addCommand(3);

        if (shouldMonitor) {
            // onDoorOpened posts DoorOpenedEvent on the bus; onTimerFired does nothing.
            gyroDriver.start(new Gyroscope.OnDoorOpenedListener() {

                @Override
                public void onDoorOpened() {
                    Timber.d("Gyroscope onDoorOpened listener called");
                    bus.post(new KitController.DoorOpenedEvent());
                }

                @Override
                public void onTimerFired() {
                }
            });
        }
        wasDoorLockedBefore = true;
    }

    public Double getFridgeTemperatureOffset() {
        return this.fridgeTemperatureOffset;
    }

    @Override
    public boolean isWasDoorLockedBefore() {
        return wasDoorLockedBefore;
    }

    @Override
    public void resetDoorLockedFlag() {
        wasDoorLockedBefore = false;
    }

    /**
     * When door is locked, it will be unlocked when starting transaction,
     * so its locked state is remembered in wasDoorLockedBefore
     */
    @Override
    public boolean isDoorInWrongStateForStartingTransaction() {
        // Any unlocked state counts as wrong; the answer comes from the Leonardo driver's view of
        // the lock.
        return isDoorUnlocked();
    }

    /**
     * To calibrate, use a thermometer and register with this app its
     * temperature reading.
     *
     * This method reads fridge temperature from Leonardo and compares it to
     * thermometerReading, calculates the offset and saves it in the kiosk configuration.
     *
     * @param thermometerReading the temperature obtained by a real thermometer
     */
    @Override
    public void calibrateFridgeTemperature(String thermometerReading) {
        // readFridgeTemp(false) returns text. If either string fails to parse, the method logs the
        // error and returns, and the previous offset stays in memory and in configuration.
        String fridgeReading = leonardoDriver.readFridgeTemp(false);
        double fridgeTemp, thermometerTemp;
        try {
            fridgeTemp = Double.parseDouble(fridgeReading);
            thermometerTemp = Double.parseDouble(thermometerReading);
        } catch (NumberFormatException e) {
            Timber.e(e, e.getMessage());
            return;
        }

        Timber.d("Thermometer reading: %f", thermometerTemp);
        // Example: fridge reads "6.5" and the thermometer "4.0", so the offset is 2.5. It is
        // stored as a float and applied by nothing in this class.
        fridgeTemperatureOffset = (fridgeTemp - thermometerTemp);
        mKioskConfiguration.put(KioskConfiguration.Setting.TEMPERATURE_OFFSET, fridgeTemperatureOffset.floatValue());
    }

    @Override
    public void flashLight() {
        Timber.i("Flash the light");
        // Each light request queues a single command id with no listener: flash 33, on 31, off 32,
        // dim 35, brighten 36.
        leonardoDriver.addCommand(33);
    }

    @Override
    public void turnOnLight() {
        Timber.i("Turn on the light");
        leonardoDriver.addCommand(31);
    }

    @Override
    public void turnOffLight() {
        Timber.i("Turn off the light");
        leonardoDriver.addCommand(32);
    }

    @Override
    public void dimLight() {
        Timber.i("Dim the light");
        leonardoDriver.addCommand(35);
    }

    @Override
    public void brightenLight() {
        Timber.i("Brighten the light");
        leonardoDriver.addCommand(36);
    }

    @Override
    public void resetUsbHardware(Action0 additionalAction) {

        // Firmware 6 and above gets a long ZenmeLio reset plus a long hub reset. Older firmware
        // gets only the short hub reset. In both cases additionalAction is wrapped as the hub
        // command's finish listener, so it may be null.
        if (leonardoDriver.getFirmwareVersion() >= 6) {
            // ZenmeLio's reset is queued before the hub reset, and only the hub command gets the
            // finish listener.
            longResetZenmeLio();
            longResetUsbHub(() -> {
                if (additionalAction != null) {
                    additionalAction.call();
                }
            });
        } else {
            resetUsbHub(() -> {
                if (additionalAction != null) {
                    additionalAction.call();
                }
            });
        }
    }

    @Override
    public Integer getTouchscreenDeviceVendorId() {
        // Both touchscreen ids are a boxed 0, never null.
        return 0;
    }

    @Override
    public Integer getTouchscreenDeviceProductId() {
        return 0;
    }

    @Override
    public ZenmeLioDriver getZenmeLioDriver() {
        // Null until initPeripherals has run.
        return zenmeLioDriver;
    }

    /**
     * Queues command 28. longResetUsbHub below works the same way with command 40; a null listener
     * is simply not attached.
     */
    private void resetUsbHub(LeonardoDriver.OnCommandFinishListener finishListener) {
        Timber.i("Resetting USB hub");

        LeonardoCommand command = new LeonardoCommand();
        command.setCommandId(28);
        if (finishListener != null) {
            command.setListener(finishListener);
        }
        leonardoDriver.addCommand(command);
    }

    private void longResetUsbHub(LeonardoDriver.OnCommandFinishListener finishListener) {
        Timber.i("Long resetting USB hub");

        LeonardoCommand command = new LeonardoCommand();
        command.setCommandId(40);
        if (finishListener != null) {
            command.setListener(finishListener);
        }
        leonardoDriver.addCommand(command);
    }

    /**
     * Public, so other code can reset ZenmeLio alone. Command 41 is queued with no finish
     * listener.
     */
    public void longResetZenmeLio() {
        Timber.i("Long resetting ZenmeLio");

        leonardoDriver.addCommand(41);
    }

    private void initializeSerialDrivers() {
        Timber.d("Initialize USB drivers");
        // The serial library is initialised with the context and its debug output turned off
        // before the first connect attempt.
        SlickUSB2Serial.initialize(context);
        SlickUSB2Serial.DEBUG = false;
        connectAllSerial();
    }

    private void connectAllSerial() {
        Timber.i("Connecting all adapters");

        // Each pass does one step and schedules the next pass 8 seconds later on the main thread.
        // This repeats until the Leonardo adapter is set and ZenmeLio reports connected.
        boolean connectIncomplete = true;

        // Leonardo is connected first, ZenmeLio only once Leonardo is there
        if (leonardoAdapter == null) {
            Timber.i("Trying to connect Leonardo");
            // The answer comes through onAdapterConnected. Until it arrives, leonardoAdapter stays
            // null and the next pass asks again.
            SlickUSB2Serial.connectProlific(this,
                LEONARDO_VENDOR, LEONARDO_PRODUCT);
        } else if (!zenmeLioDriver.isConnected()) {
            // ZenmeLio connects on its own thread, away from the main thread this loop runs on.
            new Thread(() -> {
                    zenmeLioDriver.connect(ClementineFacade.this.context);
            }).start();
        } else {
            // Both devices are up, so no further pass is scheduled and the loop ends.
            connectIncomplete = false;
        }

        // The timer waits on the io scheduler, then hops to the main thread. Example: if the
        // Leonardo connects within 8 s, pass two starts ZenmeLio, and the first later pass that
        // finds it connected stops.
        if (connectIncomplete)
            Observable.timer(
                8000L, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((nothing)-> {
                    this.connectAllSerial();
                });
    }

    @Override
    public void onAdapterConnected(USB2SerialAdapter adapter) {
        Timber.i("Adapter connected %d %d %d",
            adapter.getDeviceId(), adapter.getProductId(), adapter.getVendorId());

        // Adapters with any other vendor id are ignored here; the card reader and RFID are
        // classified by peripheralTypeFromUsbDevice instead.
        if (adapter.getVendorId() == LEONARDO_VENDOR) {
            Timber.i("onAdapterConnected Leonardo connected");
            leonardoAdapter = adapter;
            // The line settings (115200 baud, 8 data bits, no parity, 1 stop bit) are set before
            // the driver receives the adapter.
            leonardoAdapter.setCommSettings(SlickUSB2Serial.BaudRate.BAUD_115200,
                    SlickUSB2Serial.DataBits.DATA_8_BIT,
                    SlickUSB2Serial.ParityOption.PARITY_NONE,
                    SlickUSB2Serial.StopBits.STOP_1_BIT);
            leonardoDriver.setUSBAdapter(leonardoAdapter);
            Toast.makeText(this.context, "PD2 ready", Toast.LENGTH_LONG).show();
            // This event comes back to onPeripheralConnected on this same instance, which sets
            // isLeonardoConnected and clears LEONARDO_NOT_FOUND.
            bus.post(new KitController.PeripheralConnectedEvent(KitController.PeripheralType.LEONARDO));
            leonardoConnectCount++;

            // Example: the first connection makes the count 1 and sends no alert; a reconnection
            // makes it 2 and sends "Connected 2 times".
            if (leonardoConnectCount > 1) {
                alertsManager.sendAlert(AlertsManager.AlertType.ARDUINO,
                    "Connected " + leonardoConnectCount + " times", null)
                    .subscribe();
            }
            // Every Leonardo connection, first or repeated, turns the light on and queues the
            // non-hold lock.
            turnOnLight();
            lockDoor();
        }
    }

    @Override
    public void onAdapterConnectionError(int reason, String message) {
        Timber.e("Serial connection error");
    }

    @Override
    public void onAdapterDisconnected(UsbDevice device) {
        // Only a device matching both Leonardo ids is reported; other disconnections are not
        // turned into events here.
        if (device.getVendorId() == LEONARDO_VENDOR && device.getProductId() == LEONARDO_PRODUCT) {
             bus.post(new KitController.PeripheralDisconnectedEvent(KitController.PeripheralType.LEONARDO));
        }
    }

    @Subscribe
    public void onPeripheralConnected(KitController.PeripheralConnectedEvent event) {
        switch (event.getType()) {
            case CREDIT_CARD:
                isCreditCardConnected = true;
                healthManager.removeProblem(HealthManager.HealthProblem.CARD_READER_NOT_FOUND);
                break;
            case RFID:
                isRfidConnected = true;
                healthManager.removeProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
                break;
            case LEONARDO:
                isLeonardoConnected = true;
                healthManager.removeProblem(HealthManager.HealthProblem.LEONARDO_NOT_FOUND);
                break;
            default:
                Timber.w("Unhandled peripheral type: %s", event);
        }

        // Runs after every connect event, including unhandled types, so
        // AllPeripheralsConnectedEvent can be posted more than once.
        checkPeripherals();
    }

    @Subscribe
    public void onPeripheralDisconnected(KitController.PeripheralDisconnectedEvent event) {
        switch (event.getType()) {
            case CREDIT_CARD:
                isCreditCardConnected = false;
                healthManager.addProblem(HealthManager.HealthProblem.CARD_READER_NOT_FOUND);
                // A missing card reader always becomes a health problem, but it only resets USB
                // and reboots when the reader is required.
                if (kioskInfo.isCardReaderRequired()) {
                    Timber.e("Card Reader has been disconnected. Rebooting tablet...");
                    rebootManager.resetUsbHardwareAndReboot(RebootReason.DISCONNECT_CARD_READER);
                }
                break;
            case RFID:
                // Unlike the card reader, losing RFID or the Leonardo always reboots the tablet.
                isRfidConnected = false;
                healthManager.addProblem(HealthManager.HealthProblem.RFID_NOT_FOUND);
                Timber.e("ZenmeLio has been disconnected. Rebooting tablet...");
                rebootManager.rebootTablet(RebootReason.THING_MAGIC_DISCONNECTED);
                break;
            case LEONARDO:
                isLeonardoConnected = false;
                healthManager.addProblem(HealthManager.HealthProblem.LEONARDO_NOT_FOUND);
                Timber.e("Leonardo has been disconnected. Rebooting tablet...");
                rebootManager.rebootTablet(RebootReason.DISCONNECT_LEONARDO);
                break;
            default:
                Timber.w("Unhandled peripheral type: %s", event);
        }
    }

    private void checkPeripherals() {
        if (areAllPeripheralsConnected()) {
            bus.post(new KitController.AllPeripheralsConnectedEvent());
        }
    }

    @Override
    public KitController.PeripheralType peripheralTypeFromUsbDevice(UsbDevice device) {
        // Only these two vendor and product pairs are recognised; anything else, the Leonardo
        // included, maps to UNKNOWN.
        if (device.getVendorId() == 0x0801 && device.getProductId() == 0x0011) {
            return KitController.PeripheralType.CREDIT_CARD;
        } else if (device.getVendorId() == 0x2008 && device.getProductId() == 0x1002) {
            return KitController.PeripheralType.RFID;
        } else {
            return KitController.PeripheralType.UNKNOWN;
        }
    }

    @Override
    public Set<HealthManager.HealthProblem> getHealthProblemsTriggeringOutOfService() {
        // A new set on each call. It holds only LEONARDO_NOT_FOUND, the same problem returned as
        // initial below, which onPeripheralConnected removes once the Leonardo connects.
        return new HashSet<>(Arrays.asList(HealthManager.HealthProblem.LEONARDO_NOT_FOUND));
    }

    @Override
    public Set<HealthManager.HealthProblem> getInitialHealthProblems() {
        return new HashSet<>(Arrays.asList(HealthManager.HealthProblem.LEONARDO_NOT_FOUND));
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
