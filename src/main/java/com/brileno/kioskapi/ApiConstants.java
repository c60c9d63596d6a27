/*
 * Holds fixed values for the kiosk client: the login and password sent with data uploads, the JSON
 * media type, and the keystore password used for TLS trust.
 */
package com.brileno.kioskapi;

import okhttp3.MediaType;

public final class ApiConstants {

    private ApiConstants() {}

    public static final String KIOSK_SERVER_EMAIL = "kiosk@kiosk-server.example";
    public static final String KIOSK_SERVER_PASSWORD = "YOUR_KIOSK_SERVER_PASSWORD";

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");

    public static final String SSL_KEY_PASSWORD = "YOUR_SSL_KEY_PASSWORD";
}
