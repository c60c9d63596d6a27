package com.syvivia.mobile.android.mtusdk;

import java.util.List;

/**
 * Stand-in for the SyviVia mtusdk SDK's transaction (served by no registry): what a device is asked
 * to run. No device of this stand-in runs one, so it keeps nothing.
 */
public class Transaction implements ITransaction {

    public Transaction(List<PaymentMethod> paymentMethods, String amount, String cashBack, boolean quickChip,
                       boolean emvOnly) {
    }

    public void setTimeout(byte timeout) {
    }
}
