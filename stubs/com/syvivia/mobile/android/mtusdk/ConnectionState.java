package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device connection states (served by no registry).
 */
public enum ConnectionState {
    Connected, Disconnected
}
