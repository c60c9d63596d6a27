package me.garrotor.app.model.typeadapters;

/**
 * Encodes an email column with the row's uid.
 */
public class EmailSensitiveAdapter extends SensitiveDataAdapter {

    @Override
    protected String getKeyColumnName() {
        return "uid";
    }
}
