package com.syvivia.mobile.android.mtlib;

/**
 * Stand-in for the SyviVia mtlib SDK's device constants (served by no registry). The LED commands
 * are this stand-in's own codes: "4C" ('L'), then 01 for on or 00 for off.
 */
public class MTDeviceConstants {

    public static final String SCRA_DEVICE_COMMAND_STRING_SET_LED_ON = "4C01";

    public static final String SCRA_DEVICE_COMMAND_STRING_SET_LED_OFF = "4C00";
}
