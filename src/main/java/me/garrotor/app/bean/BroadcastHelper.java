package me.garrotor.app.bean;

import android.content.Context;
import android.content.Intent;

/**
 * Broadcasts of the kiosk: payment errors to the app's own screens, and requests to the external
 * watchdog app, which restarts this app and shows or hides the system UI.
 */
public class BroadcastHelper {

    public static final String ACTION_PAYMENT_VALIDATION_ERROR = "MSG_PAYMENT_VALIDATION_ERROR";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";

    static final String WATCHDOG_PACKAGE = "com.brileno.watchdog";
    static final String ACTION_WATCHDOG_RESTART_PANTRY_APP = WATCHDOG_PACKAGE + ".RESTART_PANTRY_APP";
    static final String ACTION_WATCHDOG_START_SYSTEM_UI = WATCHDOG_PACKAGE + ".START_SYSTEM_UI";
    static final String ACTION_WATCHDOG_STOP_SYSTEM_UI = WATCHDOG_PACKAGE + ".STOP_SYSTEM_UI";

    Context context;

    public static BroadcastHelper getInstance(Context context) {
        return BroadcastHelper_.getInstance_(context);
    }

    /**
     * Tells the screens that the payment was refused, with the message to show the customer.
     */
    public void localPaymentValidationError(String message) {
        sendBroadcast(new Intent(ACTION_PAYMENT_VALIDATION_ERROR).putExtra(EXTRA_ERROR_MESSAGE, message));
    }

    /**
     * Sends the intent to this app's own receivers only.
     */
    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    public void watchdogRestartPantryApp() {
        sendToWatchdog(ACTION_WATCHDOG_RESTART_PANTRY_APP);
    }

    public void watchdogStartSystemUI() {
        sendToWatchdog(ACTION_WATCHDOG_START_SYSTEM_UI);
    }

    public void watchdogStopSystemUI() {
        sendToWatchdog(ACTION_WATCHDOG_STOP_SYSTEM_UI);
    }

    private void sendToWatchdog(String action) {
        context.sendBroadcast(new Intent(action).setPackage(WATCHDOG_PACKAGE));
    }
}
