/*
 * Room converter between Direction and its Int code, used for InventoryItem's direction column.
 */
package com.syvavik.database.inventory

import androidx.room.TypeConverter

class DirectionConverter {

    @TypeConverter
    fun fromDirection(direction: Direction): Int {
        return direction.code
    }

    @TypeConverter
    fun toDirection(code: Int): Direction {
        // Any code outside -2..2, such as 3, throws IllegalArgumentException. A bad stored value
        // therefore makes reading that row fail.
        return when (code) {
            Direction.IN.code -> Direction.IN
            Direction.OUT.code -> Direction.OUT
            Direction.PENDING.code -> Direction.PENDING
            Direction.LOCKED_IN.code -> Direction.LOCKED_IN
            Direction.LOCKED_OUT.code -> Direction.LOCKED_OUT
            else -> throw IllegalArgumentException("Unknown direction code: $code")
        }
    }
}
