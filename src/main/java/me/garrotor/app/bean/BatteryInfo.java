package me.garrotor.app.bean;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery level and charging state, from the sticky battery broadcast.
 */
public class BatteryInfo {

    /**
     * Percent; 100 when the battery reports no level.
     */
    public int getBatteryLevel(Context context) {
        Intent battery = getBatteryIntent(context);
        return battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
    }

    /**
     * 1 while charging or full, 0 otherwise.
     */
    public int getBatteryStatus(Context context) {
        Intent battery = getBatteryIntent(context);
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
    }

    private static Intent getBatteryIntent(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }
}
