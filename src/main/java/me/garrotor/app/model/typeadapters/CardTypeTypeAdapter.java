/*
 * Converts a CardType to its enum name and back, passing null through both ways; decode throws
 * IllegalArgumentException for text that names no constant.
 */
package me.garrotor.app.model.typeadapters;

import me.garrotor.app.model.CardType;

/**
 * Stores the card type by name.
 */
public class CardTypeTypeAdapter implements ColumnTypeAdapter<CardType> {

    @Override
    public CardType decode(String value) {
        return value == null ? null : CardType.valueOf(value);
    }

    @Override
    public String encode(CardType value) {
        return value == null ? null : value.name();
    }
}
