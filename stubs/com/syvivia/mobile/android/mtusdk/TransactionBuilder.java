package com.syvivia.mobile.android.mtusdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SyviVia mtusdk SDK's transaction helper (served by no registry).
 */
public class TransactionBuilder {

    /**
     * The payment methods whose flags are set, in the order swipe, insert, tap, manual entry.
     */
    public static List<PaymentMethod> GetPaymentMethods(boolean swipe, boolean insert, boolean tap, boolean manual) {
        boolean[] flags = {swipe, insert, tap, manual};
        List<PaymentMethod> paymentMethods = new ArrayList<>();
        for (PaymentMethod paymentMethod : PaymentMethod.values()) {
            if (flags[paymentMethod.ordinal()]) {
                paymentMethods.add(paymentMethod);
            }
        }
        return paymentMethods;
    }
}
