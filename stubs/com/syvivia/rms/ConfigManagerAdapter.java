package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's configuration manager callbacks (served by no registry).
 */
public interface ConfigManagerAdapter {

    void OnConfigStatus(String status);

    void OnConfigProgressStatus(String status);

    void OnConfigProgressValue(int progressValue);

    void OnConfigResult(boolean result);

    void OnConfigDisplay(String message);
}
