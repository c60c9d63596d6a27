package me.garrotor.app.model;

/**
 * One discount of a coupon: its name, its value and whether that value is an "AMOUNT" or a
 * "PERCENT".
 */
public class DiscountType {

    private final String name;
    private final Double value;
    private final String valueType;

    public DiscountType(String name, Double value, String valueType) {
        this.name = name;
        this.value = value;
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public Double getValue() {
        return value;
    }

    public String getValueType() {
        return valueType;
    }
}
