package Avera.ePay.Messages;

/**
 * Stand-in for the Avera ePay library's approved transaction response (served by no registry).
 */
public class ePayTrRsp extends ePayMessage {

    ePayTrRsp() {
    }

    public ePayTrRsp(int sequenceNumber, int transactionType, String orderId, int amount, int invoiceNumber,
                     String approvalCode, String maskedPan) {
        set(2, sequenceNumber).set(14, transactionType).set(5, orderId).set(3, amount).set(8, invoiceNumber)
                .set(10, approvalCode).set(11, "00").set(7, maskedPan);
    }

    public int getTransactionType() {
        return getInt(14);
    }

    public Integer getF8InvoiceNumber() {
        return getInt(8);
    }
}
