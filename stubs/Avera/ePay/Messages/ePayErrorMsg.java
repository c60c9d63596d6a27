package Avera.ePay.Messages;

/**
 * Stand-in for the Avera ePay library's error message (served by no registry): a refused or failed
 * request, with a code and a description.
 */
public class ePayErrorMsg extends ePayMessage {

    ePayErrorMsg() {
    }

    public ePayErrorMsg(int sequenceNumber, String errorCode, String description) {
        set(2, sequenceNumber).set(11, errorCode).set(12, description);
    }

    public String getErrorCode() {
        return get(11);
    }

    public String getErrorDescription() {
        return get(12);
    }
}
