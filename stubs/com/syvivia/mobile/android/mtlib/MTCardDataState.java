package com.syvivia.mobile.android.mtlib;

/**
 * Stand-in for the SyviVia mtlib SDK's card data states (served by no registry).
 */
public enum MTCardDataState {
    DataNotReady, DataReady, DataError
}
