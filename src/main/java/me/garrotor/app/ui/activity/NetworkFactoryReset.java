package me.garrotor.app.ui.activity;

import android.content.Context;

import me.garrotor.app.bean.ShellQueue_;

/**
 * Brings the kiosk's network connections back to a fresh start: Wi-Fi and mobile data are turned
 * off and on again through the root shell.
 */
public class NetworkFactoryReset {

    public static void factoryReset(Context context) {
        ShellQueue_ shell = ShellQueue_.getInstance_(context);
        shell.add("svc wifi disable");
        shell.add("svc data disable");
        shell.add("svc wifi enable");
        shell.add("svc data enable");
    }
}
