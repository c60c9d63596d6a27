package com.syvivia.mobile.android.mtlib;

/**
 * Stand-in for the SyviVia mtlib SDK's reader connection states (served by no registry).
 */
public enum MTConnectionState {
    Disconnected, Connected, Connecting, Disconnecting, Error
}
