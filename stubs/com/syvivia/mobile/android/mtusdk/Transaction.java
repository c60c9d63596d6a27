package com.syvivia.mobile.android.mtusdk;

import java.util.List;

/**
 * Stand-in for the SyviVia mtusdk SDK's transaction (served by no registry): what a device is asked
 * to run, the ways a card may be presented and the amount.
 */
public class Transaction implements ITransaction {

    final List<PaymentMethod> paymentMethods;
    final String amount;

    public Transaction(List<PaymentMethod> paymentMethods, String amount, String cashBack, boolean quickChip,
                       boolean emvOnly) {
        this.paymentMethods = paymentMethods;
        this.amount = amount;
    }

    public void setTimeout(byte timeout) {
        // the stand-in device waits for a card as long as the transaction runs
    }
}
