package me.garrotor.app.bean;

/**
 * Read view of the one transaction session the kiosk holds. Opening and closing stay with the
 * transaction manager.
 */
public interface SessionHolder {

    long getSessionOpenReadingCycleNumber();

    boolean isSessionOpened();

    /* Open session or session that was just closed */
    boolean isSessionExtendedOpen();

    boolean isRestockSessionActive();

    boolean isCommandHandling();

    void setCommandHandling(boolean newValue);

    String getCurrentOrderId();

    String getPreviousOrderId();

    String getPreviousRestockOrderId();
}
