/*
 * Reads and drives board GPIO lines by running the gpioget and gpioset command-line tools. The
 * door status comes from a new process: its output is collected and parsed as an integer. Every
 * setter instead queues a gpioset command on one shared interactive shell and blocks until that
 * shell is idle. Lock, USB, RFID and LED setters write 0 for true and 1 for false, while both RF
 * switch setters write 1 for true.
 */
package co.ixnoza.hal;

import eu.chainfire.libsuperuser.Shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;

public class Gpio {

    /**
     * Opened once when the class loads and shared by every setter, so their commands run one after
     * another in the same shell.
     */
    private static final Shell.Interactive interactive = new Shell.Builder().open();

    public static int getDoorStatus() throws IOException {

        final Process process = Runtime.getRuntime().exec("/system/bin/gpioget gpiochip0 4");
        final InputStream inputStream = process.getInputStream();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
             Writer writer = new StringWriter()) {
            char[] buffer = new char[32];
            int read = reader.read(buffer);
            while (read >= 0) {
                writer.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            // Strips newlines, tabs and spaces, so an output of "1\n" parses as 1; any other text
            // makes parseInt throw NumberFormatException.
            final String replaceAll = writer.toString().replaceAll("[\\n\\t ]", "");
            return Integer.parseInt(replaceAll);
        }
    }

    public static void setDoorLock(boolean value) throws IOException {
        // Inverted mapping: true is written as 0 and false as 1.
        int cast = value ? 0 : 1;
        interactive.addCommand("/system/bin/gpioset gpiochip0 18=" + cast);
        // Blocks until the queued command has run, so the line has changed when the method
        // returns.
        interactive.waitForIdle();
    }

    public static void setUsbPower(boolean value) throws IOException {
        int cast = value ? 0 : 1;
        interactive.addCommand("/system/bin/gpioset gpiochip3 30=" + cast);
        interactive.waitForIdle();
    }

    public static void setRfidPower(boolean value) throws IOException {
        int cast = value ? 0 : 1;
        interactive.addCommand("/system/bin/gpioset gpiochip3 31=" + cast);
        interactive.waitForIdle();
    }

    public static void setDebugLed(boolean value) throws IOException {
        int cast = value ? 0 : 1;
        interactive.addCommand("/system/bin/gpioset gpiochip4 5=" + cast);
        interactive.waitForIdle();
    }

    public static void setRfSwitchOne(boolean value) throws IOException {
        // Unlike the four setters above, true is written as 1 here.
        int cast = value ? 1 : 0;
        interactive.addCommand("/system/bin/gpioset gpiochip5 2=" + cast);
        interactive.waitForIdle();
    }

    public static void setRfSwitchTwo(boolean value) throws IOException {
        int cast = value ? 1 : 0;
        interactive.addCommand("/system/bin/gpioset gpiochip2 27=" + cast);
        interactive.waitForIdle();
    }

}
