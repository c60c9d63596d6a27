/*
 * Lets Room store a ProductProducer as a single JSON text column, with Gson serializing it on
 * write and parsing it back on read.
 */
package com.syvavik.database.product

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ProductProducerConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromProductProducer(productProducer: ProductProducer): String {
        return gson.toJson(productProducer)
    }

    @TypeConverter
    fun toProductProducer(productProducerString: String): ProductProducer {
        // The anonymous TypeToken gives Gson the full target type to parse into.
        return gson.fromJson(productProducerString, object : TypeToken<ProductProducer>() {}.type)
    }
}
