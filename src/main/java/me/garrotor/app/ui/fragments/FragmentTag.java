/*
 * Fixed set of screen tags, each paired with a string. toString returns that string, so a constant
 * can be used directly wherever a string tag is expected. Most strings are snake_case, some are
 * camelCase, and ERROR_OUT_OF_SERVICE maps to "out_of_service".
 */
package me.garrotor.app.ui.fragments;

public enum FragmentTag {

    CARD_ERROR("card_error"),
    LOCKED("locked"),
    AUTH("auth"),
    PRE_REBOOT("pre_reboot"),
    DOOR_UNLOCKED("door_unlocked"),
    DOOR_OPENED("door_opened"),
    RECEIPT("receipt"),
    THANK_YOU("thank_you"),
    BACK_TO_BUSINESS("back_to_business"),
    COUNTDOWN("countdown"),
    DOOR_LOCKED_TIMEOUT("door_locked_timeout"),
    ERROR_OUT_OF_SERVICE("out_of_service"),
    SPLASH("splash"),
    HAPPY_HOUR("happy_hour"),
    SCREEN_SAVER("screen_saver"),
    BYTE_CODE_PROMPT("bytecodePrompt"),
    DETAILS("details"),
    STORE_BUSY("store_busy"),
    HWH_PAYMENT_AUTHORIZATION_PROMPT("hwhPaymentAuthorizationPrompt"),
    HWH_PAYMENT_PROMPT("hwhPaymentPrompt"),
    LANDING("landing"),
    MENU("menu"),
    NURSING_CREDENTIALS_PROMPT("nursingCredentialsPrompt");


    private final String value;

    FragmentTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }


    @Override
    public String toString() {
        return this.value;
    }
}
