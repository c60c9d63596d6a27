package me.garrotor.app.model;

/**
 * Type of the card a transaction is paid with; stored by name.
 */
public enum CardType {
    UNKNOWN
}
