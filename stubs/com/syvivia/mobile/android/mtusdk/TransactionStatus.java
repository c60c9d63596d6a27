package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's transaction states (served by no registry).
 */
public enum TransactionStatus {
    CardSwiped, CardInserted, CardDetected, CardRemoved, TransactionCancelled, TransactionDeclined
}
