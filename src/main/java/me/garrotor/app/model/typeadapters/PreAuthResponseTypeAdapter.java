package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.PreAuthResponse;

/**
 * Stores the ePay terminal's raw message; its invoice number has a column of its own.
 */
public class PreAuthResponseTypeAdapter implements ColumnTypeAdapter<PreAuthResponse> {

    @Override
    public PreAuthResponse decode(String value) {
        return value == null ? null : new PreAuthResponse(value, null);
    }

    @Override
    public String encode(PreAuthResponse value) {
        return value == null ? null : value.getRawMessage();
    }
}
