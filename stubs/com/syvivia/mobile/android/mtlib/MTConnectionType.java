package com.syvivia.mobile.android.mtlib;

/**
 * Stand-in for the SyviVia mtlib SDK's connection types (served by no registry): USB is the one
 * this program uses.
 */
public enum MTConnectionType {
    USB
}
