package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.CaptureResponse;

/**
 * Stores the ePay terminal's raw message; its invoice number has a column of its own.
 */
public class CaptureResponseTypeAdapter implements ColumnTypeAdapter<CaptureResponse> {

    @Override
    public CaptureResponse decode(String value) {
        return value == null ? null : new CaptureResponse(value, null);
    }

    @Override
    public String encode(CaptureResponse value) {
        return value == null ? null : value.getRawMessage();
    }
}
