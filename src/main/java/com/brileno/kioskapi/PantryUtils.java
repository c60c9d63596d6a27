/*
 * Small static helpers: the current Unix time in whole seconds, and closing a resource while
 * ignoring a null argument and any IOException from close.
 */
package com.brileno.kioskapi;

import java.io.Closeable;
import java.io.IOException;

final class PantryUtils {

    private PantryUtils() {}

    static long getSecondsSince1970() {
        return System.currentTimeMillis() / 1000;
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do when closing fails
        }
    }
}
