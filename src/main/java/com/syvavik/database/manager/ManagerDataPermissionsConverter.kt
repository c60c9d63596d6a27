/*
 * Room converter pair mapping permissions to and from their stored string; null stays null,
 * unknown strings become NONE.
 */
package com.syvavik.database.manager

import androidx.room.TypeConverter

class ManagerDataPermissionsConverter {
    @TypeConverter
    fun fromString(value: String?): ManagerDataPermissions? {
        return if (value != null) ManagerDataPermissions.fromValue(value) else null
    }

    @TypeConverter
    fun enumToString(value: ManagerDataPermissions?): String? {
        return value?.toString()
    }
}
