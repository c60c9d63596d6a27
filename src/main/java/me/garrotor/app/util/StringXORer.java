package me.garrotor.app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a string by XOR with a key, as Base64 text; decode with the same key gives it back.
 */
public final class StringXORer {

    private StringXORer() {
    }

    public static String encode(String value, String key) {
        return Base64.encodeToString(xor(value.getBytes(StandardCharsets.UTF_8), key), Base64.NO_WRAP);
    }

    public static String decode(String value, String key) {
        return new String(xor(Base64.decode(value, Base64.NO_WRAP), key), StandardCharsets.UTF_8);
    }

    private static byte[] xor(byte[] data, String key) {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ keyBytes[i % keyBytes.length]);
        }
        return out;
    }
}
