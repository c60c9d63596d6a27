/*
 * Reads the board serial by running cat on the one-wire bus master's slave list and dropping the
 * first SERIAL_START_AT characters. When the trimmed output is empty or no longer than that
 * prefix, Build.SERIAL is returned instead. The result is logged before it is returned.
 */
package co.ixnoza.hal;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

public class SerialNumber {

    private static final String TAG = "SerialNumber";
    /**
     * Number of leading characters dropped from the one-wire output; for example "abc1234" becomes
     * "1234".
     */
    private static final int SERIAL_START_AT = 3;

    public static String getBoardSerial() throws IOException {

        final Process process = Runtime.getRuntime().exec("cat /sys/bus/w1/devices/w1_bus_master1/w1_master_slaves");
        final InputStream inputStream = process.getInputStream();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
             Writer writer = new StringWriter()) {
            char[] buffer = new char[32];
            int read = reader.read(buffer);
            while (read >= 0) {
                writer.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            final String serial;
            // Trimming removes the trailing newline, so neither the length check nor the returned
            // serial counts whitespace.
            final String stringWriter = writer.toString().trim();
            // fall back to the build serial when the one-wire output is too short
            if (TextUtils.isEmpty(stringWriter) || stringWriter.length() <= SERIAL_START_AT) {
                serial = Build.SERIAL;
            } else {
                // Safe from out-of-range errors because the check above guarantees length is at
                // least SERIAL_START_AT + 1.
                serial = stringWriter.substring(SERIAL_START_AT);
            }
            Log.d(TAG, "Serial number: " + serial);
            return serial;
        }
    }

}
