package Avera.ePay.Messages;

/**
 * Stand-in for the Avera ePay library's answer to a confirmation (served by no registry).
 */
public class ePayTrConfirmRsp extends ePayMessage {

    ePayTrConfirmRsp() {
    }

    public ePayTrConfirmRsp(int sequenceNumber, int invoiceNumber) {
        set(2, sequenceNumber).set(8, invoiceNumber);
    }
}
