package me.garrotor.app.bean.reboot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.garrotor.app.bean.BroadcastHelper;
import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.ShellQueue;
import me.garrotor.app.bean.peripheral.HealthManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * Reboots the tablet through the root shell. A reboot asked for while a customer or restock
 * session is open waits until the session is closed.
 */
@EBean(scope = EBean.Scope.Singleton)
public class RebootManager {

    static final String REBOOT_COMMAND = "reboot";
    /** How long a postponed reboot waits before it checks the session again. */
    static final long POSTPONE_MILLIS = 60 * 1000;

    @Bean KitController kitController;
    @Bean BroadcastHelper broadcastHelper;
    @Bean TransactionSessionHolder sessionHolder;
    @Bean ShellQueue shellQueue;
    @Bean LogHandler logHandler;
    @Bean HealthManager healthManager;

    @RootContext Context context;

    private Handler handler;
    private Runnable postponedReboot;

    @AfterInject
    void afterInject() {
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void rebootTablet(RebootReason reason) {
        if (sessionHolder.isSessionOpened()) {
            Timber.w("Reboot (%s) postponed: a session is open", reason);
            cancelPostponedReboot();
            postponedReboot = () -> rebootTablet(reason);
            handler.postDelayed(postponedReboot, POSTPONE_MILLIS);
            return;
        }
        Timber.w("Rebooting the tablet: %s", reason);
        logHandler.logRebootReason(reason.name());
        shellQueue.add(REBOOT_COMMAND);
    }

    /**
     * Resets the kit's USB hardware first, then reboots.
     */
    public void resetUsbHardwareAndReboot(RebootReason reason) {
        kitController.resetUsbHardware(() -> rebootTablet(reason));
    }

    public synchronized void cancelPostponedReboot() {
        if (postponedReboot != null) {
            handler.removeCallbacks(postponedReboot);
            postponedReboot = null;
        }
    }
}
