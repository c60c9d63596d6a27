/*
 * Tracks the transaction session: whether one is open, which order it belongs to, the order before
 * it, and the last restock order. openSession and closeSession stamp times from
 * SystemClock.elapsedRealtime, which keeps counting through deep sleep. Those stamps drive the
 * one-hour force-close check and the grace period after a close. Restock checks defer to
 * TransactionManager.isOrderRestocking on the current order id.
 */
package me.garrotor.app.transactions.domain;

import android.os.SystemClock;

import me.garrotor.app.bean.SessionHolder;

import timber.log.Timber;

public class TransactionSessionHolder implements SessionHolder {
    /**
     * 105,000 ms is 1 minute 45 seconds after a close, during which isSessionExtendedOpen still
     * reports true.
     */
    private static final long SESSION_OPEN_EXT_IN_MILLISECONDS = 105000L;
    /**
     * 3,600,000 ms is one hour; an open session older than this is reported by isSessionTimeout.
     */
    private static final long FORCE_CLOSE_SESSION_TIMEOUT = 3600000L;
    private boolean isSessionOpened;
    private boolean isCommandHandling;
    private String currentOrderId;
    private String previousOrderId;
    private String previousRestockOrderId;

    private long sessionOpenTime = 0L;
    private long sessionCloseTime = 0L;
    private long sessionOpenReadingCycleNumber;

    void openSession(String orderId, long sessionOpenReadingCycleNumber) {
        // An unclosed previous session is only logged. The new session still replaces it, and the
        // old order id becomes previousOrderId.
        if (isSessionOpened) {
            Timber.e("Previous session for orderId %s, at reading cycle number %d, was not closed", currentOrderId, this.sessionOpenReadingCycleNumber);
        }
        Timber.i("Session opened for orderId %s, reading cycle number %d", orderId, sessionOpenReadingCycleNumber);
        this.sessionOpenTime = SystemClock.elapsedRealtime();
        this.sessionOpenReadingCycleNumber = sessionOpenReadingCycleNumber;
        this.previousOrderId = currentOrderId;
        this.currentOrderId = orderId;
        isSessionOpened = true;
        // A new session starts with command handling cleared, whatever the last session left set.
        isCommandHandling = false;
    }

    /**
     * currentOrderId is kept after a close, so getCurrentOrderId still returns the last order
     * until the next openSession.
     */
    void closeSession() {
        this.sessionCloseTime = SystemClock.elapsedRealtime();
        isSessionOpened = false;
        Timber.i("Session closed for orderId %s, with opening read cycle number %d",
                currentOrderId, this.sessionOpenReadingCycleNumber);
    }

    boolean isSessionTimeout() {
        // For example, a session opened at 10,000 ms gives a gap of 3,600,001 at 3,610,001 ms,
        // which is over 3,600,000, so this returns true. A closed session is never reported as
        // timed out.
        return isSessionOpened() && (SystemClock.elapsedRealtime() - sessionOpenTime) > FORCE_CLOSE_SESSION_TIMEOUT;
    }

    @Override
    public long getSessionOpenReadingCycleNumber() {
        return sessionOpenReadingCycleNumber;
    }

    @Override
    public boolean isSessionOpened() {
        return isSessionOpened;
    }

    /* Open session or session that was just closed */
    @Override
    public boolean isSessionExtendedOpen() {
        // For example, after a close at 1,000,000 ms, the gap at 1,100,000 is 100,000, which is
        // within 105,000, so this returns true; at 1,106,000 it returns false. Before any close,
        // sessionCloseTime is 0, so the gap is the time since boot.
        return isSessionOpened() ||
                ((SystemClock.elapsedRealtime() - sessionCloseTime) <= SESSION_OPEN_EXT_IN_MILLISECONDS);
    }

    @Override
    public boolean isRestockSessionActive() {
        // An open session is required, so a restock order whose session has closed no longer
        // counts.
        return isSessionOpened && TransactionManager.isOrderRestocking(currentOrderId);
    }

    @Override
    public boolean isCommandHandling() {
        return isCommandHandling;
    }

    @Override
    public void setCommandHandling(boolean newValue) {
        isCommandHandling = newValue;
    }

    @Override
    public String getCurrentOrderId() {
        return currentOrderId;
    }

    @Override
    public String getPreviousOrderId() {
        return previousOrderId;
    }

    @Override
    public String getPreviousRestockOrderId() {
        return previousRestockOrderId;
    }

    public void updatePreviousRestockUserId() {
        // Non-restock orders leave the stored value untouched, so it keeps the most recent restock
        // order even across later sessions.
        if (TransactionManager.isOrderRestocking(currentOrderId)) {
            this.previousRestockOrderId = currentOrderId;
        }
    }
}
