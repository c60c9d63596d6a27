package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's update manager callbacks (served by no registry).
 */
public interface UpdateManagerAdapter {

    void OnUpdateStatus(String status);

    void onUpdateMainFirmwareResult(boolean result);

    void onUpdateEMVTagsResult(boolean result);

    void onUpdateFirmwareResult(boolean result);
}
