package com.syvivia.rms;

import java.util.List;

/**
 * Stand-in for the SyviVia rms SDK's remote service callbacks (served by no registry).
 */
public interface RemoteServiceAdapter {

    void onRemoteServiceError(String error);

    void onCommandInfoList(List<CommandInfo> commandInfoList);

    void onConfigInfoList(List<ConfigInfo> configInfoList);

    void onFirmwareUpdateInfo(FirmwareUpdateInfo firmwareUpdateInfo);

    void onEMVConfigs(EMVConfigs emvConfigs);

    void onConfigResponse(ConfigResponse configResponse);

    void onPostedLog(boolean result, String message);
}
