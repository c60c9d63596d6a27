/*
 * Lets Room keep a whole list of NutritionFact values in one column as a Gson JSON array and
 * rebuild it on read.
 */
package com.syvavik.database.product

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class NutritionFactsConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromList(nutritionFacts: List<NutritionFact>): String {
        return gson.toJson(nutritionFacts)
    }

    @TypeConverter
    fun toList(nutritionFactsString: String): List<NutritionFact> {
        // The TypeToken keeps the element type, which erasure would drop, so items come back as
        // NutritionFact.
        val type: Type = object : TypeToken<List<NutritionFact>>() {}.type
        return gson.fromJson(nutritionFactsString, type)
    }
}
