package com.syvavik.database.transaction

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * class for custom converter to convert List<Double> to JSON and vice versa.
 */
class ListDoubleConverter {
    /**
     * fun toListDouble used to convert JSON object to List<Double> object.
     */
    @TypeConverter
    fun toListDouble(value: String?): List<Double> =
        Gson().fromJson<List<Double>>(value.orEmpty(), object : TypeToken<List<Double>>() {}.type)

    /**
     * fun fromListDouble used to convert List<Double> to JSON object.
     */
    @TypeConverter
    fun fromListDouble(value: List<Double>?): String = Gson().toJson(value.orEmpty())
}
