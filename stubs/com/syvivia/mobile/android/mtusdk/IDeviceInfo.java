package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device information (served by no registry).
 */
public interface IDeviceInfo {

    String getSerial();
}
