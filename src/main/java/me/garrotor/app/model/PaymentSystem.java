package me.garrotor.app.model;

/**
 * How a transaction is paid; stored by name.
 */
public enum PaymentSystem {
    APRIVA,
    BYTECODE,
    COMPLIMENTARY,
    EPAY,
    MPPG,
    RESTOCKING
}
