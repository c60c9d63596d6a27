package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's device event types (served by no registry).
 */
public enum EventType {
    ConnectionState, TransactionStatus, AuthorizationRequest, DeviceResponse
}
