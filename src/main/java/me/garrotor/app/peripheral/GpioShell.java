package me.garrotor.app.peripheral;

import co.ixnoza.hal.Gpio;

import java.io.IOException;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * The DragonFruit board's GPIO lines: door sensor, door lock, USB and RFID power.
 */
@EBean
public class GpioShell {

    /** What the door sensor line reads while the door is open. */
    static final int DOOR_OPENED = 1;

    @AfterInject
    void afterInject() {
        Timber.v("GpioShell created");
    }

    public boolean isDoorOpened() throws IOException {
        return Gpio.getDoorStatus() == DOOR_OPENED;
    }

    public void setDoorLocked(boolean locked) throws IOException {
        Gpio.setDoorLock(locked);
    }

    public void setUsbPower(boolean on) throws IOException {
        Gpio.setUsbPower(on);
    }

    public void setRfidPower(boolean on) throws IOException {
        Gpio.setRfidPower(on);
    }
}
