package me.garrotor.app.bean.components;

import java.util.ArrayList;
import java.util.List;

/**
 * The kiosk's software and hardware components, sent with the kiosk login and shown on the
 * technician's Components tab.
 */
public class ComponentsList {

    private final List<BaseComponent> components = new ArrayList<>();

    public void addHardwareComponent(BaseComponent component) {
        components.add(component);
    }

    public List<BaseComponent> getAllComponents() {
        return components;
    }
}
