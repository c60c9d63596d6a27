package Avera.ePay.Messages;

import Avera.ePay.Messages.Async.ePayAsyncMsg;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Avera ePay message library (served by no registry): the base of its messages.
 * A message is its type and numbered fields (1 terminal id, 2 sequence number, 3 amount in cents,
 * 5 order id, 7 masked card number, 8 invoice number, 10 approval code, 11 return or error code,
 * 12 description, 14 transaction type); on the wire it is one line, "type;number=value;...".
 */
public abstract class ePayMessage {

    private final Map<Integer, String> fields = new TreeMap<>();

    protected ePayMessage set(int field, Object value) {
        if (value != null) {
            fields.put(field, value.toString());
        }
        return this;
    }

    protected String get(int field) {
        return fields.get(field);
    }

    protected Integer getInt(int field) {
        String value = fields.get(field);
        return value != null ? Integer.valueOf(value) : null;
    }

    public int getSequenceNumber() {
        Integer sequenceNumber = getInt(2);
        return sequenceNumber != null ? sequenceNumber : 0;
    }

    /** The message as it goes on the wire. */
    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(getClass().getSimpleName());
        for (Map.Entry<Integer, String> field : fields.entrySet()) {
            line.append(';').append(field.getKey()).append('=').append(field.getValue());
        }
        return line.toString();
    }

    /** Reads a message from its line; throws IllegalArgumentException for one it does not know. */
    public static ePayMessage parse(String line) {
        String[] parts = line.trim().split(";");
        ePayMessage message;
        switch (parts[0]) {
            case "ePayTrReq": message = new ePayTrReq(); break;
            case "ePayTrRsp": message = new ePayTrRsp(); break;
            case "ePayTrConfirmReq": message = new ePayTrConfirmReq(); break;
            case "ePayTrConfirmRsp": message = new ePayTrConfirmRsp(); break;
            case "ePayErrorMsg": message = new ePayErrorMsg(); break;
            case "ePayAsyncMsg": message = new ePayAsyncMsg(); break;
            default: throw new IllegalArgumentException("Unknown ePay message: " + line);
        }
        for (int i = 1; i < parts.length; i++) {
            String[] field = parts[i].split("=", 2);
            message.set(Integer.parseInt(field[0]), field.length > 1 ? field[1] : "");
        }
        return message;
    }
}
