package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's device manager callbacks (served by no registry).
 */
public interface DeviceManagerAdapter {

    void OnDeviceInfo(DeviceInfo deviceInfo);
}
