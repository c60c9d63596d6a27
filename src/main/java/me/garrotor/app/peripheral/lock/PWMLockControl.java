package me.garrotor.app.peripheral.lock;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.peripheral.PWMShell;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * A door lock driven by a PWM channel: full duty holds it open, none lets it lock.
 */
@EBean
public class PWMLockControl {

    static final int LOCK_CHANNEL = 0;

    @Bean KioskInfo kioskInfo;
    @Bean PWMShell shell;

    private volatile boolean locked;

    public void lock() {
        shell.setDutyCycle(LOCK_CHANNEL, 0);
        locked = true;
    }

    public void unlock() {
        shell.setDutyCycle(LOCK_CHANNEL, 100);
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }
}
