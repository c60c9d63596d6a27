package me.garrotor.app.domain;

/**
 * A Wi-Fi network as its list row shows it; the signal level indexes the row's level-list icon.
 */
public class WiFiNetworkInfo {

    private final String ssid;
    private final int signalLevel;
    private final boolean current;
    private final boolean secured;
    private final boolean known;

    public WiFiNetworkInfo(String ssid, int signalLevel, boolean current, boolean secured, boolean known) {
        this.ssid = ssid;
        this.signalLevel = signalLevel;
        this.current = current;
        this.secured = secured;
        this.known = known;
    }

    public String getSsid() {
        return ssid;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isSecured() {
        return secured;
    }

    public boolean isKnown() {
        return known;
    }
}
