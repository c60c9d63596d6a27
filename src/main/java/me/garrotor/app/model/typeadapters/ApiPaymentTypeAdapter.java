/*
 * Converts an ApiPayment to JSON column text and back, for the ColumnTypeAdapter hooks that move
 * that text through a cursor or ContentValues.
 */
package me.garrotor.app.model.typeadapters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.garrotor.app.bean.gson.GsonTypeAdapterFactory;
import me.garrotor.app.model.api.ApiPayment;

/**
 * Stores the payment data as the JSON that is sent to the server.
 */
public class ApiPaymentTypeAdapter implements ColumnTypeAdapter<ApiPayment> {

    /**
     * One shared Gson, with the GsonTypeAdapterFactory registered, serves both encode and decode.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(GsonTypeAdapterFactory.create())
            .create();

    @Override
    public ApiPayment decode(String value) {
        return GSON.fromJson(value, ApiPayment.class);
    }

    @Override
    public String encode(ApiPayment value) {
        // A null payment is stored as a null column value.
        return value == null ? null : GSON.toJson(value, ApiPayment.class);
    }
}
