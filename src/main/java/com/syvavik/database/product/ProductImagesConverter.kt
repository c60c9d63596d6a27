/*
 * Lets Room store ProductImages in one string column by serialising it to JSON with Gson and
 * parsing it back. The two converter methods form a round trip.
 */
package com.syvavik.database.product

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ProductImagesConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromProductImages(productImages: ProductImages): String = gson.toJson(productImages)

    @TypeConverter
    fun toProductImages(productImagesString: String): ProductImages {
        // The TypeToken captures the full target type for Gson's reflective parse.
        val type: Type = object : TypeToken<ProductImages>() {}.type
        return gson.fromJson(productImagesString, type)
    }
}
