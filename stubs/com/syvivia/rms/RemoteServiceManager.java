package com.syvivia.rms;

/**
 * Stand-in for the SyviVia rms SDK's client of the vendor's remote management service (served by
 * no registry). That service is not rebuilt and no server is contacted: the URLs are kept, and a
 * request for configurations is answered with a remote service error.
 */
public class RemoteServiceManager {

    private String updateServerUrl;

    public void setUpdateServerURL(String url) {
        updateServerUrl = url;
    }

    public void setUpdateServerURLMMS(String url) {
        updateServerUrl = url;
    }

    public void requestRemoteServiceConfigurations(RemoteServiceAdapter adapter, String apiKey, String customerId,
                                                   DeviceInfo deviceInfo) {
        adapter.onRemoteServiceError("No remote service at " + updateServerUrl + " for " + deviceInfo.getDSN());
    }
}
