/*
 * start() launches at most one daemon thread, which runs logcat as a child process and reads its
 * output line by line until the stream ends. The thread remembers the app named in the latest ANR
 * line and reports it once the matching reason line follows.
 */
package me.garrotor.app.bean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import timber.log.Timber;

/**
 * Watches the system log for "application not responding" reports and sends each to the server
 * log: the "ANR in ..." line names the app, the following "Reason: ..." line the cause.
 */
public class AnrLogcatListener {

    private static final String ANR_MARKER = "ANR in ";
    private static final String REASON_MARKER = "Reason: ";

    LogHandler logHandler;

    private Thread listenerThread;

    public synchronized void start() {
        // Any later call does nothing, even after the thread has stopped, so each instance runs at
        // most one reader.
        if (listenerThread != null) return;
        listenerThread = new Thread(this::listen, "AnrLogcatListener");
        listenerThread.setDaemon(true);
        listenerThread.start();
    }

    private void listen() {
        try {
            // Keeps only error-level ActivityManager lines and silences every other tag; the raw
            // format leaves just the message text.
            Process logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "raw", "ActivityManager:E", "*:S"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()))) {
                String anr = null;
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(ANR_MARKER)) {
                        anr = line.substring(line.indexOf(ANR_MARKER) + ANR_MARKER.length());
                    } else if (anr != null && line.contains(REASON_MARKER)) {
                        logHandler.logAppNotRespond(anr, line.substring(line.indexOf(REASON_MARKER) + REASON_MARKER.length()));
                        // Cleared so that each ANR is reported only once.
                        anr = null;
                    }
                }
            }
        } catch (IOException e) {
            // The reader stops here and is not restarted.
            Timber.w("Cannot read the system log: %s", e.getMessage());
        }
    }
}
