package me.garrotor.app.bean.components;

import android.content.Context;
import android.os.Build;

import com.brileno.kioskapi.PantryWatchdogEnvironment;

import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.KitController;

/**
 * Builds the kiosk's component list: the Android system, the device, the kiosk server in use,
 * then what the kit adds for its own hardware.
 */
public class ComponentManager {

    KitController kitController;
    PantryWatchdogEnvironment pantryWatchdogEnvironment;
    ApiManager apiManager;

    public static ComponentManager getInstance(Context context) {
        return ComponentManager_.getInstance_(context);
    }

    public ComponentsList getComponentsList() {
        ComponentsList components = new ComponentsList();
        components.addHardwareComponent(new BaseComponent("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"));
        components.addHardwareComponent(new BaseComponent("Device", Build.MANUFACTURER + " " + Build.MODEL));
        components.addHardwareComponent(new BaseComponent("Server", apiManager.getCurrentKioskServerUrl()));
        kitController.addKitSpecificComponents(components);
        return components;
    }
}
