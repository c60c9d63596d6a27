package me.garrotor.app.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.brileno.kioskapi.preferences.KioskConfiguration.Setting;

import me.garrotor.app.bean.peripheral.KitController;

import timber.log.Timber;

/**
 * Keeps the kiosk's lockdown flag in the kiosk configuration, so a lockdown outlasts a restart.
 * While it is set no transaction starts and the door is kept locked; the restocker's "disable
 * lockdown" button lifts it by the MSG_UNLOCK_KIOSK broadcast.
 */
public class LockdownStateStorage {

    public static final String ACTION_UNLOCK_KIOSK = "MSG_UNLOCK_KIOSK";

    KitController kitController;
    Context context;

    private KioskConfiguration kioskConfiguration;

    void init() {
        kioskConfiguration = new KioskConfiguration(context);
        ContextCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                setLockdown(false);
            }
        }, new IntentFilter(ACTION_UNLOCK_KIOSK), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public boolean isLockdown() {
        return kioskConfiguration.getBoolean(Setting.KIOSK_IS_LOCKED_DOWN);
    }

    public void setLockdown(boolean lockdown) {
        Timber.i("Lockdown %s", lockdown ? "set" : "lifted");
        kioskConfiguration.put(Setting.KIOSK_IS_LOCKED_DOWN, lockdown);
        if (lockdown) {
            kitController.lockDoor();
        }
    }
}
