package me.garrotor.app.model;

/**
 * Frequency band of the RFID reader, named as the server and the settings name it.
 */
public enum RfidBand {
    US902("US902"),
    AE865("AE865");

    private final String band;

    RfidBand(String band) {
        this.band = band;
    }

    public String getBand() {
        return band;
    }

    /**
     * The band of the given name, in any letter case; null for an unknown or missing one.
     */
    public static RfidBand fromRfidBandRegion(String region) {
        for (RfidBand rfidBand : values()) {
            if (rfidBand.band.equalsIgnoreCase(region)) {
                return rfidBand;
            }
        }
        return null;
    }
}
