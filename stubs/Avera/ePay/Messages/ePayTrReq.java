package Avera.ePay.Messages;

/**
 * Stand-in for the Avera ePay library's transaction request (served by no registry): a
 * pre-authorization, a capture of an invoice, or the status of an order's last transaction of a
 * type.
 */
public class ePayTrReq extends ePayMessage {

    public static final int PREAUTH = 1;
    public static final int CAPTURE = 2;
    public static final int STATUS = 3;

    ePayTrReq() {
    }

    public ePayTrReq(int sequenceNumber, String terminalId, int transactionType, String orderId, int amount,
                     Integer invoiceNumber) {
        set(1, terminalId).set(2, sequenceNumber).set(14, transactionType).set(5, orderId).set(3, amount)
                .set(8, invoiceNumber);
    }

    public String getTerminalId() {
        return get(1);
    }

    public int getTransactionType() {
        return getInt(14);
    }

    public String getOrderId() {
        return get(5);
    }

    public int getAmount() {
        return getInt(3);
    }

    public Integer getF8InvoiceNumber() {
        return getInt(8);
    }
}
