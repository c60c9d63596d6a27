package me.garrotor.app.model.typeadapters;

/**
 * Encodes a card holder's column with the transaction's order id.
 */
public class TransactionSensitiveAdapter extends SensitiveDataAdapter {

    @Override
    protected String getKeyColumnName() {
        return "order_id";
    }
}
