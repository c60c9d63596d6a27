/*
 * Lets Room keep a Category in one text column by writing it as Gson JSON and reading it back,
 * giving null for empty or malformed text.
 */
package com.syvavik.database.product

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import timber.log.Timber

class CategoryConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromCategory(category: Category): String {
        return gson.toJson(category)
    }

    @TypeConverter
    fun toCategory(categoryString: String): Category? {
        // Empty text is read as null without calling Gson.
        if (categoryString.isEmpty()) {
            return null
        }
        return try {
            gson.fromJson(categoryString, Category::class.java)
        } catch (e: JsonSyntaxException) {
            Timber.e(e, "Error converting JSON to Category")
            null
        }
    }
}
