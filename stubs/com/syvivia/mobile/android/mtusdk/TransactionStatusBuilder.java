package com.syvivia.mobile.android.mtusdk;

/**
 * Stand-in for the SyviVia mtusdk SDK's reading of a transaction status event (served by no
 * registry): the event's text is the status's name.
 */
public class TransactionStatusBuilder {

    public static TransactionStatus GetStatusCode(String value) {
        return TransactionStatus.valueOf(value);
    }
}
