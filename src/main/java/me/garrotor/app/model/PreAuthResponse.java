package me.garrotor.app.model;

/**
 * The ePay terminal's reply to a pre-authorization: its raw message, which is what is stored, and
 * the invoice number it carries.
 */
public class PreAuthResponse {

    private final String rawMessage;
    private final Integer f8InvoiceNumber;

    public PreAuthResponse(String rawMessage, Integer f8InvoiceNumber) {
        this.rawMessage = rawMessage;
        this.f8InvoiceNumber = f8InvoiceNumber;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    public Integer getF8InvoiceNumber() {
        return f8InvoiceNumber;
    }
}
