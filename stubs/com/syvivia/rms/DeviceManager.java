package com.syvivia.rms;

import com.syvivia.mobile.android.mtusdk.IData;
import com.syvivia.mobile.android.mtusdk.IDevice;
import com.syvivia.mobile.android.mtusdk.IDeviceControl;

/**
 * Stand-in for the SyviVia rms SDK's device manager (served by no registry): it sends commands to
 * the device through its control and reads the device's answers, "command=answer", which the app
 * hands to onDeviceResponse. The device information ("firmware,serial,name") goes to the adapter,
 * other answers to the update manager.
 */
public class DeviceManager {

    static final String GET_DEVICE_INFO = "GetDeviceInfo";

    private final IDevice device;
    private final DeviceManagerAdapter adapter;
    UpdateManager updateManager;

    public DeviceManager(IDevice device, DeviceManagerAdapter adapter) {
        this.device = device;
        this.adapter = adapter;
    }

    public void requestDeviceInfo() {
        send(GET_DEVICE_INFO);
    }

    public void onDeviceResponse(IData data) {
        String[] response = data.StringValue().split("=", 2);
        if (response.length < 2) {
            return;
        }
        String[] info = response[1].split(",", 3);
        if (GET_DEVICE_INFO.equals(response[0]) && info.length == 3) {
            adapter.OnDeviceInfo(new DeviceInfo(info[0], info[1], info[2]));
        } else if (updateManager != null) {
            updateManager.onDeviceAnswer(response[0], "OK".equals(response[1]));
        }
    }

    void send(String command) {
        IDeviceControl deviceControl = device.getDeviceControl();
        if (deviceControl != null) {
            deviceControl.sendCommand(command);
        }
    }
}
