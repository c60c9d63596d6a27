package me.garrotor.app.model;

/**
 * Where a temperature sensor sits: in the fridge or on the kit's board.
 */
public enum SensorType {
    FRIDGE,
    BOARD
}
