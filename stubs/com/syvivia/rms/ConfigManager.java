package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's configuration manager (served by no registry): it is only
 * initialized; nothing asks it for a configuration.
 */
public class ConfigManager {

    public void initialize(ConfigManagerAdapter adapter, DeviceManager deviceManager,
                           RemoteServiceManager remoteServiceManager) {
        // no configuration is ever requested through it
    }
}
