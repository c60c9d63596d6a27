package Avera.ePay.Messages;

/**
 * Stand-in for the Avera ePay library's confirmation of a transaction response (served by no
 * registry).
 */
public class ePayTrConfirmReq extends ePayMessage {

    ePayTrConfirmReq() {
    }

    public ePayTrConfirmReq(int sequenceNumber, String terminalId, int invoiceNumber) {
        set(1, terminalId).set(2, sequenceNumber).set(8, invoiceNumber);
    }

    public Integer getF8InvoiceNumber() {
        return getInt(8);
    }
}
