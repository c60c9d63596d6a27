package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device control (served by no registry). sendCommand is this
 * stand-in's own command channel, used by the rms stand-ins: the device answers with a
 * DeviceResponse event.
 */
public interface IDeviceControl {

    void open();

    void close();

    void deviceReset();

    void displayMessage(byte messageId, byte timeout);

    void sendCommand(String command);
}
