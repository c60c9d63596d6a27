/*
 * Polls the door sensor on one background thread and reports each change of state: the new state
 * is stored, logged with the current time and posted on the default EventBus as a physical open or
 * close event. start and stop create and tear down the poller, and isDoorOpened gives the last
 * state read to any thread.
 */
package me.garrotor.app.peripheral;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.peripheral.KitController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Watches the DragonFruit door sensor: each change of the door is posted as the door physically
 * opened or closed, and logged.
 */
@EBean
public class GpioDoorSensor {

    static final long POLL_MILLIS = 250;

    @Bean GpioShell gpioShell;
    @Bean LogHandler logHandler;
    @Bean KioskInfo kioskInfo;

    private ScheduledExecutorService poller;
    /**
     * Starts false, so a door that is closed at the first poll posts nothing, and one that is open
     * posts an opened event.
     */
    private volatile boolean doorOpened;

    public synchronized void start() {
        if (poller == null) {
            poller = Executors.newSingleThreadScheduledExecutor();
            // The first poll runs at once, then each next one 250 ms after the last ends; start
            // while already polling does nothing.
            poller.scheduleWithFixedDelay(this::poll, 0, POLL_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    public synchronized void stop() {
        if (poller != null) {
            // Interrupts a poll in progress; doorOpened keeps its value, so after a new start only
            // a change from that value is posted.
            poller.shutdownNow();
            poller = null;
        }
    }

    public boolean isDoorOpened() {
        return doorOpened;
    }

    private void poll() {
        boolean opened;
        try {
            opened = gpioShell.isDoorOpened();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Door sensor read failed");
            return;
        }
        if (opened != doorOpened) {
            doorOpened = opened;
            logHandler.logDoorEvent(opened ? "opened" : "closed", System.currentTimeMillis());
            EventBus.getDefault().post(opened
                    ? new KitController.DoorPhysicallyOpenedEvent()
                    : new KitController.DoorPhysicallyClosedEvent());
        }
    }
}
