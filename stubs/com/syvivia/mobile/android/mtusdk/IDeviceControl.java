package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device control (served by no registry).
 */
public interface IDeviceControl {

    void open();

    void close();
}
