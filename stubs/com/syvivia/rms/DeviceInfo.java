package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's device information (served by no registry), as the device
 * answered it.
 */
public class DeviceInfo {

    private final String firmwareId;
    private final String dsn;
    private final String deviceTypeName;

    DeviceInfo(String firmwareId, String dsn, String deviceTypeName) {
        this.firmwareId = firmwareId;
        this.dsn = dsn;
        this.deviceTypeName = deviceTypeName;
    }

    public String getFirmwareID() {
        return firmwareId;
    }

    public String getDSN() {
        return dsn;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }
}
