package me.garrotor.app.peripheral;

import android.content.Context;
import android.text.TextUtils;

import com.brileno.kioskapi.preferences.KioskConfiguration;

import timber.log.Timber;

/**
 * Chooses which SIM card the kiosk's PepWave router uses. The choice is kept in the kiosk
 * configuration and sent to the router when its address is set (setting ROUTER_URL).
 */
public class PepwaveModemManager {

    public enum SimCardMode { SIM_A, SIM_B, BOTH }

    /** The router's web address; it is not set until a technician or the server sets it. */
    public static final String ROUTER_URL = "pepwaveRouterUrl";

    private final Context context;
    private final ModemManager modemManager;

    public PepwaveModemManager(Context context, ModemManager modemManager) {
        this.context = context;
        this.modemManager = modemManager;
    }

    public void changeSimCardMode(SimCardMode simCardMode) {
        KioskConfiguration configuration = new KioskConfiguration(context);
        configuration.put(KioskConfiguration.Setting.SIM_CARD_MODE, simCardMode.name());
        String routerUrl = configuration.getString(ROUTER_URL, "");
        if (TextUtils.isEmpty(routerUrl)) {
            Timber.w("No router address: SIM card mode %s kept for later", simCardMode);
            return;
        }
        new Thread(() -> {
            if (!modemManager.selectSimCard(routerUrl, simCardMode.name())) {
                Timber.e("Router did not take SIM card mode %s", simCardMode);
            }
        }).start();
    }
}
