package me.garrotor.app.model;

/**
 * The server's verdict on a transaction's payment.
 */
public enum PaymentStatus {
    VALID,
    INVALID,
    PENDING,
    UNKNOWN;

    /**
     * Reads the status the server sends, in any letter case; anything else is UNKNOWN.
     */
    public static PaymentStatus fromValue(String value) {
        for (PaymentStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
