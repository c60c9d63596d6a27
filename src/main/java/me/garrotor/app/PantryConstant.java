package me.garrotor.app;

/**
 * Constants shared by the technician screens.
 */
public final class PantryConstant {

    /**
     * Kiosk server URLs offered by the technician's URL picker; the first is the configured default
     * server.
     */
    public static final String[] PRODUCTION_URLS = {
            "https://kiosk-prod.kioskhost.example",
    };

    private PantryConstant() {
    }
}
