package com.syvavik.database.transaction

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converter storing List<String> as a JSON array text; a null list is saved as "[]".
 */
class ListStringConverter {
    /**
     * fun toListString used to convert JSON object to List<String> object.
     */
    @TypeConverter
    fun toListString(value: String?): List<String> =
        Gson().fromJson<List<String>>(value.orEmpty(), object : TypeToken<List<String>>() {}.type)

    /**
     * fun fromListString used to convert List<String> to JSON object.
     */
    @TypeConverter
    fun fromListString(value: List<String>?): String = Gson().toJson(value.orEmpty())
}
