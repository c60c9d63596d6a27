/*
 * Three card-reader choices: two reader models and NONE.
 */
package me.garrotor.app.bean.peripheral;

public enum CardReaderType {
    DYNAMAG,
    DYNAFLEX,
    NONE
}
