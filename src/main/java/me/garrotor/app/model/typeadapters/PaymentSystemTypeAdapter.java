/*
 * Converts PaymentSystem to and from its constant name with name() and valueOf; null stays null,
 * and valueOf throws IllegalArgumentException on a string that names no constant.
 */
package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.PaymentSystem;

/**
 * Stores the payment system by name.
 */
public class PaymentSystemTypeAdapter implements ColumnTypeAdapter<PaymentSystem> {

    @Override
    public PaymentSystem decode(String value) {
        return value == null ? null : PaymentSystem.valueOf(value);
    }

    @Override
    public String encode(PaymentSystem value) {
        return value == null ? null : value.name();
    }
}
