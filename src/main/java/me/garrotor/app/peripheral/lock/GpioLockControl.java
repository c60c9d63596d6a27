/*
 * Drives the door lock through gpioShell and remembers the last state the shell accepted. isLocked
 * reads that remembered state, not the line itself, and stays false until a lock call succeeds.
 */
package me.garrotor.app.peripheral.lock;

import java.io.IOException;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.peripheral.GpioShell;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * The door lock on the DragonFruit board's lock line.
 */
@EBean
public class GpioLockControl {

    @Bean KioskInfo kioskInfo;
    @Bean GpioShell gpioShell;
    @Bean TransactionSessionHolder sessionHolder;

    private volatile boolean locked;

    public void lock() {
        set(true);
    }

    public void unlock() {
        set(false);
    }

    public boolean isLocked() {
        return locked;
    }

    private void set(boolean locked) {
        try {
            gpioShell.setDoorLocked(locked);
            // Set only after the shell call returns, so an IOException leaves the previous state
            // in place.
            this.locked = locked;
        } catch (IOException e) {
            Timber.e(e, "Door lock line not set");
        }
    }
}
