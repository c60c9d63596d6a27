/*
 * Watches the bus for door-open and door-close events and, while the door stays open, checks the
 * elapsed time once a second. When more than five minutes have passed it posts a DoorTimeoutEvent
 * and logs the elapsed time. A close cancels the pending check and posts CloseDoorTimeoutEvent.
 * The handler, timerRunnable and startTime are shared by the subscriber methods and the polling
 * runnable.
 */
package me.garrotor.app.restock.usecases;

import android.os.Handler;

import me.garrotor.app.bean.EventBus;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.peripheral.KitController;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DoorStateWarningUseCase {

    /**
     * 5 * 60 * 1000 = 300000 ms. The test against it is strict, so the warning comes on the first
     * check after 300000 ms, at about 301 s.
     */
    private static final long TIMER_LIMIT = 5 * 60 * 1000;

    EventBus eventBus;

    private LogHandler logHandler;
    /**
     * Built without arguments, the Handler is bound to the Looper of the thread that constructs
     * this use case, so that thread must have a Looper.
     */
    private final Handler handler = new Handler();
    private Runnable timerRunnable;
    private long startTime;

    public DoorStateWarningUseCase(LogHandler logHandler) {
        this.eventBus = EventBus.getDefault();
        this.logHandler = logHandler;
        this.eventBus.register(this);
    }

    private void startDoorOpenedTimer() {
        // Each open event restarts the measurement from this moment.
        startTime = System.currentTimeMillis();

        // Checks once a second until the door has stayed open longer than TIMER_LIMIT.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                long elapsedTime = System.currentTimeMillis() - startTime;

                if(elapsedTime > TIMER_LIMIT) {
                    Timber.d("Door opened warning: the time exceeds 5 minutes");

                    // The runnable does not post itself again after this, so the warning fires
                    // only once per open.
                    eventBus.post(new DoorTimeoutEvent());

                    logHandler.logDoorPhysicallyOpenedTimeout(elapsedTime);

                } else {
                    handler.postDelayed(this,1000);
                }
            }
        };
        // The first check runs at once, not after a one-second delay.
        handler.post(timerRunnable);
    }

    private void stopDoorOpenedTimer() {
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * BACKGROUND delivery keeps open and close events in posting order; the checks themselves run
     * on the handler's Looper.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDoorPhysicallyOpened(KitController.DoorPhysicallyOpenedEvent event) {
        startDoorOpenedTimer();
        Timber.d("Door opened timer started");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDoorPhysicallyClosed(KitController.DoorPhysicallyClosedEvent event) {
        stopDoorOpenedTimer();
        Timber.d("Door opened timer stopped");
        // Posted on every close, whether or not a timeout was ever posted.
        eventBus.post(new CloseDoorTimeoutEvent());
    }

    public static class DoorTimeoutEvent {}
    public static class CloseDoorTimeoutEvent {}
}
