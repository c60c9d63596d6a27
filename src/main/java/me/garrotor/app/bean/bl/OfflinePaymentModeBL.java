package me.garrotor.app.bean.bl;

import android.content.Context;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.brileno.kioskapi.preferences.KioskConfiguration.Setting;

import me.garrotor.app.bean.KioskInfo;

import timber.log.Timber;

/**
 * Offline payment mode: while the server cannot confirm payments, card payments are taken as
 * pending and the door still opens, for at most the configured offline duration (four days by
 * default) from the first offline payment. A confirmed payment ends the mode. Kiosks whose
 * features or configuration disable offline payments never enter it.
 */
public class OfflinePaymentModeBL {

    KioskInfo kioskInfo;
    Context context;

    private long offlineStartTime = KioskConfiguration.DEFAULT_OFFLINE_START_TIME;

    /**
     * Enters the mode, or stays in it. False when offline payments are disabled or the offline
     * duration is used up; the caller then refuses the payment.
     */
    public synchronized boolean startOfflinePaymentMode() {
        KioskConfiguration kioskConfiguration = new KioskConfiguration(context);
        if (kioskInfo.getFeatures().isOfflinePaymentsDisabled()
                || kioskConfiguration.getBoolean(Setting.DISABLE_OFFLINE_PAYMENTS)) {
            Timber.i("Offline payments are disabled");
            return false;
        }
        long now = System.currentTimeMillis();
        if (offlineStartTime == KioskConfiguration.DEFAULT_OFFLINE_START_TIME) {
            Timber.i("Offline payment mode started");
            offlineStartTime = now;
            return true;
        }
        boolean withinDuration = now - offlineStartTime <= kioskConfiguration.getLong(Setting.OFFLINE_MODE_DURATION);
        if (!withinDuration) {
            Timber.w("Offline payment mode has lasted longer than allowed");
        }
        return withinDuration;
    }

    public synchronized void endOfflinePaymentMode() {
        if (isOfflinePaymentMode()) {
            Timber.i("Offline payment mode ended");
        }
        offlineStartTime = KioskConfiguration.DEFAULT_OFFLINE_START_TIME;
    }

    public synchronized boolean isOfflinePaymentMode() {
        return offlineStartTime != KioskConfiguration.DEFAULT_OFFLINE_START_TIME;
    }
}
