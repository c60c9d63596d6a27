/*
 * Tracks failed connects in a row: each failure raises a counter, a successful connect clears it,
 * and the fifth failure in a row starts a USB reset and reboot.
 */
package me.garrotor.app.bean.reboot;

import android.content.Context;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * Counts failed connects to the RFID reader; past the limit the USB hardware is reset and the
 * tablet rebooted.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ZenmeLioConnectionFailedHandler {

    static final int MAX_FAILED_CONNECTS = 5;

    @Bean RebootManager rebootManager;

    @RootContext Context context;

    private int failedConnects;

    @AfterInject
    void afterInject() {
        Timber.v("ZenmeLioConnectionFailedHandler created");
    }

    public synchronized void onConnectionFailed() {
        Timber.w("RFID reader connect failed %d times", ++failedConnects);
        // Equality suffices because the counter is cleared right here and never passes the limit,
        // so failures one to four only log and the fifth triggers once.
        if (failedConnects == MAX_FAILED_CONNECTS) {
            failedConnects = 0;
            // RebootManager delays this reboot while a session is open.
            rebootManager.resetUsbHardwareAndReboot(RebootReason.THING_MAGIC_CONNECTION_FAILED);
        }
    }

    public synchronized void onConnected() {
        failedConnects = 0;
    }
}
