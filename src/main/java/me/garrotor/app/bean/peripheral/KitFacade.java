/*
 * Defines everything KitController needs from one kit: peripheral start, stop and connectivity;
 * feature flags; door state and commands; light and temperature controls; USB device
 * classification; and the health problem sets that HealthManager combines. KitController picks one
 * implementation and uses it for the rest of the run.
 */
package me.garrotor.app.bean.peripheral;

import android.hardware.usb.UsbDevice;

import java.util.Set;

import me.garrotor.app.bean.components.ComponentsList;
import me.garrotor.app.peripheral.ZenmeLioDriver;

import rx.functions.Action0;

/**
 * One kind of kiosk hardware kit, as KitController drives it: door, lights, temperature, RFID
 * reader and the peripherals the kiosk needs to be in service.
 */
public interface KitFacade {

    boolean areAllPeripheralsConnected();

    void initPeripherals();

    void destroyPeripherals();

    boolean hasSpeaker();

    boolean hasBattery();

    boolean hasTemperatureSensors();

    void addKitSpecificComponents(ComponentsList components);

    boolean hasLight();

    String getSerial();

    boolean isDoorLocked();

    boolean isDoorUnlocked();

    boolean isDoorOpened();

    boolean isDoorClosed();

    void lockDoor();

    void unlockDoor();

    void openDoor();

    void openDoor(boolean shouldMonitor);

    /**
     * In the simulator, set by every unlock and cleared only by resetDoorLockedFlag.
     */
    boolean isWasDoorLockedBefore();

    void resetDoorLockedFlag();

    boolean isDoorInWrongStateForStartingTransaction();

    void calibrateFridgeTemperature(String thermometerReading);

    void flashLight();

    void turnOnLight();

    void turnOffLight();

    void dimLight();

    void brightenLight();

    void resetUsbHardware(Action0 additionalAction);

    Integer getTouchscreenDeviceVendorId();

    Integer getTouchscreenDeviceProductId();

    ZenmeLioDriver getZenmeLioDriver();

    /**
     * Returns UNKNOWN for devices the kit does not own; KitController's USB receiver ignores
     * those.
     */
    KitController.PeripheralType peripheralTypeFromUsbDevice(UsbDevice device);

    /**
     * Needs a new modifiable set on each call, since HealthManager narrows the returned set in
     * place with retainAll.
     */
    Set<HealthManager.HealthProblem> getHealthProblemsTriggeringOutOfService();

    /**
     * KitController adds these to HealthManager before it calls initPeripherals.
     */
    Set<HealthManager.HealthProblem> getInitialHealthProblems();

    int getActivityOrientation();

    String getKitName();
}
