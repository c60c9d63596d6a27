package me.garrotor.app.bean.components;

/**
 * One entry of the kiosk's component list: a name and its value, e.g. "RFID" and "US902".
 */
public class BaseComponent {

    private final String name;
    private final String value;

    public BaseComponent(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String formatProperties() {
        return value == null ? "" : value;
    }
}
