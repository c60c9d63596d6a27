/*
 * Converts PaymentStatus to and from its column string: encode writes the constant's name(),
 * decode parses it through fromValue, and null stays null both ways.
 */
package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.PaymentStatus;

/**
 * Stores the payment status by name.
 */
public class PaymentStatusTypeAdapter implements ColumnTypeAdapter<PaymentStatus> {

    @Override
    public PaymentStatus decode(String value) {
        return value == null ? null : PaymentStatus.fromValue(value);
    }

    @Override
    public String encode(PaymentStatus value) {
        return value == null ? null : value.name();
    }
}
