package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's card reader device (served by no registry).
 */
public interface IDevice {

    ConnectionState getConnectionState();

    void subscribeAll(IEventSubscriber subscriber);

    void unsubscribeAll(IEventSubscriber subscriber);

    /**
     * Null when the device cannot be controlled.
     */
    IDeviceControl getDeviceControl();

    boolean startTransaction(ITransaction transaction);

    void cancelTransaction();

    boolean requestPIN();

    IDeviceInfo getDeviceInfo();
}
