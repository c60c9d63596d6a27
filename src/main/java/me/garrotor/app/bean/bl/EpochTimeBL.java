package me.garrotor.app.bean.bl;

import android.app.AlarmManager;
import android.content.Context;

import com.brileno.kioskapi.model.StringResponse;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Keeps the kiosk clock on the server's: the Date header of a server reply is compared with the
 * device clock, and the clock is set when they differ by more than a minute.
 */
public class EpochTimeBL {

    private static final long MAX_CLOCK_DRIFT_MILLIS = TimeUnit.MINUTES.toMillis(1);

    Context context;

    public void checkTimestamp(StringResponse response) {
        Date serverDate = response == null || response.getHeaders() == null ? null : response.getHeaders().getDate("Date");
        if (serverDate == null) return;
        long drift = serverDate.getTime() - System.currentTimeMillis();
        if (Math.abs(drift) <= MAX_CLOCK_DRIFT_MILLIS) return;
        Timber.w("Device clock is %d ms off the server's, setting it", drift);
        try {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setTime(serverDate.getTime());
        } catch (SecurityException e) {
            Timber.e(e, "Device clock cannot be set");
        }
    }
}
