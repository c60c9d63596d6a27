package Avera.ePay.Messages.Async;

import Avera.ePay.Messages.ePayMessage;

/**
 * Stand-in for the Avera ePay library's asynchronous message (served by no registry): an event at
 * the terminal, with its description.
 */
public class ePayAsyncMsg extends ePayMessage implements IePayAsnycMessage {

    public ePayAsyncMsg() {
    }

    public ePayAsyncMsg(String description, String maskedPan) {
        set(12, description);
        set(7, maskedPan);
    }

    public String getDescription() {
        return get(12);
    }
}
