package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's update manager (served by no registry). No update server is
 * contacted: an update is a command to the device (UpdateEMVConfig, UpdateFirmware) through the
 * device manager, and its result is whether the device accepted it.
 */
public class UpdateManager {

    static final String UPDATE_EMV_CONFIG = "UpdateEMVConfig";
    static final String UPDATE_FIRMWARE = "UpdateFirmware";

    private UpdateManagerAdapter adapter;
    private DeviceManager deviceManager;
    private DeviceInfo deviceInfo;

    public void initialize(UpdateManagerAdapter adapter, DeviceManager deviceManager,
                           RemoteServiceManager remoteServiceManager) {
        this.adapter = adapter;
        this.deviceManager = deviceManager;
        deviceManager.updateManager = this;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void updateFirmwarePart1(String apiKey, String customerId, boolean force) {
        update(UPDATE_FIRMWARE);
    }

    public void updateEMVConfigs(String apiKey, String customerId, boolean force) {
        update(UPDATE_EMV_CONFIG);
    }

    private void update(String command) {
        adapter.OnUpdateStatus(command + " " + (deviceInfo != null ? deviceInfo.getDSN() : "device"));
        deviceManager.send(command);
    }

    void onDeviceAnswer(String command, boolean accepted) {
        if (UPDATE_EMV_CONFIG.equals(command)) {
            adapter.onUpdateEMVTagsResult(accepted);
        } else if (UPDATE_FIRMWARE.equals(command)) {
            adapter.onUpdateMainFirmwareResult(accepted);
        }
    }
}
