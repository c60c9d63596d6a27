package me.garrotor.app.bean.reboot;

import android.content.Context;

import me.garrotor.app.bean.LogHandler;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * Counts the RFID reader's failing reads in a row: reads that threw, reads that blocked far past
 * their time, and cycles that saw no tag. Each count is logged when it reaches its limit; thrown
 * or blocked reads past their limit reboot the tablet. An empty fridge reads no tags, so those
 * are only logged.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ZenmeLioErrorsHandler {

    static final int MAX_EXCEPTIONS = 10;
    static final int MAX_BLOCKED = 10;
    static final int MAX_NO_TAGS = 100;

    @Bean RebootManager rebootManager;
    @Bean LogHandler logHandler;

    @RootContext Context context;

    private int exceptionCount;
    private int blockedCount;
    private int noTagsCount;

    @AfterInject
    void afterInject() {
        Timber.v("ZenmeLioErrorsHandler created");
    }

    public synchronized void onReadException(Exception e) {
        Timber.e(e, "RFID read failed");
        if (++exceptionCount == MAX_EXCEPTIONS) {
            rebootOnErrors();
        }
    }

    public synchronized void onReadBlocked(long readMillis) {
        Timber.w("RFID read blocked for %d ms", readMillis);
        if (++blockedCount == MAX_BLOCKED) {
            rebootOnErrors();
        }
    }

    /**
     * A scan cycle finished; tagCount tags were seen in it.
     */
    public synchronized void onCycleRead(int tagCount) {
        exceptionCount = 0;
        blockedCount = 0;
        noTagsCount = tagCount == 0 ? noTagsCount + 1 : 0;
        if (noTagsCount == MAX_NO_TAGS) {
            logErrors();
        }
    }

    private void rebootOnErrors() {
        logErrors();
        exceptionCount = 0;
        blockedCount = 0;
        rebootManager.resetUsbHardwareAndReboot(RebootReason.THING_MAGIC_ERRORS);
    }

    private void logErrors() {
        logHandler.logZenmeLioErrors(true, noTagsCount, blockedCount, exceptionCount);
    }
}
