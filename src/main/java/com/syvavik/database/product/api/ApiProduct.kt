/*
 * Describes one product record as exchanged in JSON, with each property bound to a snake_case key
 * through Gson's SerializedName, so a property name can differ from its key, as caloriesPerPackage
 * does from total_cal. Image data nests through ApiProductImages and ApiProductImage, while
 * nutrition facts and the producer reuse database types.
 */
package com.syvavik.database.product.api

import com.syvavik.database.product.NutritionFact
import com.syvavik.database.product.ProductProducer
import com.google.gson.annotations.SerializedName

/**
 * Properties without a default (sku, title, price, listPrice, lastUpdated, nutritionFacts,
 * isFeatured, producer) must be passed when built in Kotlin, and the rest default to null. That
 * includes two deprecated fields kept beside their replacements: description beside the sized
 * description fields, and imageSrcUrl beside photos.
 */
data class ApiProduct(
    @SerializedName("sku")
    val sku: String,
    @SerializedName("title")
    val title: String,
    @Deprecated("Use description_small, description_medium, description_large")
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("description_tiny")
    val descriptionTiny: String? = null,
    @SerializedName("description_small")
    val descriptionSmall: String? = null,
    @SerializedName("description_medium")
    val descriptionMedium: String? = null,
    @SerializedName("description_long")
    val descriptionLong: String? = null,
    @SerializedName("price")
    val price: Double,
    @SerializedName("list_price")
    val listPrice: Double,
    @SerializedName("calories")
    val caloriesPerServing: Double? = null,
    @SerializedName("total_cal")
    val caloriesPerPackage: Double? = null,
    @SerializedName("num_servings")
    val servingsPerPackage: Double? = null,
    @Deprecated("Use photos")
    @SerializedName("image_url")
    val imageSrcUrl: String? = null,
    @SerializedName("photos")
    val photos: ApiProductImages? = null,
    @SerializedName("last_update")
    val lastUpdated: Long,
    @SerializedName("nutrition_filters")
    val nutritionFilters: List<Long>? = null,
    @SerializedName("nutrition_facts")
    val nutritionFacts: List<NutritionFact>,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("sub_category")
    val subcategory: String? = null,
    @SerializedName("sub_category_tiny")
    val subcategoryTiny: String? = null,
    @SerializedName("featured")
    val isFeatured: Boolean,
    @SerializedName("producer")
    val producer: ProductProducer,
    @SerializedName("ingredients")
    val ingredients: String? = null,
)
