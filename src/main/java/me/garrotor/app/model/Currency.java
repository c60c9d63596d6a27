package me.garrotor.app.model;

/**
 * The currency a kiosk charges in, by its ISO 4217 code.
 */
public final class Currency {

    private final String currencyCode;

    private Currency(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Null for a missing code.
     */
    public static Currency fromCurrencyCode(String currencyCode) {
        return currencyCode == null ? null : new Currency(currencyCode);
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
