/*
 * Converts the catalogue response into the rows the product database keeps and collects the image
 * addresses those rows point to. productEntities walks the products in catalogue order, finds each
 * product's category by name and keeps the nutrition filters whose ids the product lists. Absent
 * texts, numbers and lists become empty strings, zeros and empty lists. imageUrls works on
 * ProductEntity values rather than on the response, so it can take the output of productEntities.
 */
package com.syvavik.database.product.api

import com.google.gson.annotations.SerializedName
import com.syvavik.database.product.Category
import com.syvavik.database.product.NutritionFilter
import com.syvavik.database.product.ProductEntity
import com.syvavik.database.product.ProductImage
import com.syvavik.database.product.ProductImages
import com.syvavik.database.product.Subcategory
import me.garrotor.app.model.api.ApiCategory
import me.garrotor.app.model.api.ApiNutritionFilter

/**
 * The server's catalogue (/products_and_promotions): its products, with the categories and
 * nutrition filters they name.
 */
data class ApiProductsAndPromotions(
    @SerializedName("products")
    val products: List<ApiProduct>,
    @SerializedName("categories")
    val categories: List<ApiCategory>,
    @SerializedName("nutrition_filters")
    val nutritionFilters: List<ApiNutritionFilter>,
) {
    /**
     * The products as the product database keeps them, indexed in the catalogue's order; a
     * product's previous price is its price, and missing texts and amounts are empty.
     */
    fun productEntities(): List<ProductEntity> = products.mapIndexed { index, product ->
        val categoryIndex = categories.indexOfFirst { it.name == product.category }
        // indexOfFirst gives -1 when no category has the product's name, and getOrNull(-1) yields
        // null. The tiny name then falls back to the product's category name, and the stored index
        // stays -1. For categories [Snacks, Drinks], a Drinks product gets index 1 and a Juice
        // product gets -1.
        val category = categories.getOrNull(categoryIndex)
        ProductEntity(
            product.sku, index.toLong(), product.title, product.description ?: "",
            product.descriptionTiny ?: "", product.descriptionSmall ?: "",
            product.descriptionMedium ?: "", product.descriptionLong ?: "",
            product.price, product.price, product.listPrice,
            product.caloriesPerServing ?: 0.0, product.caloriesPerPackage ?: 0.0,
            product.servingsPerPackage ?: 0.0, product.imageSrcUrl ?: "",
            ProductImages(product.photos?.thumbnail ?: "",
                product.photos?.images?.map { ProductImage(it.type, it.path) } ?: emptyList()),
            product.lastUpdated,
            nutritionFilters.filter { product.nutritionFilters?.contains(it.id) == true }.map {
                // Filters keep catalogue order, not the product's order, and each keeps its
                // position in the whole nutritionFilters list. A product with no filter list gets
                // none.
                NutritionFilter(it.id, it.title ?: "", nutritionFilters.indexOf(it).toLong(), it.iconUrl ?: "")
            },
            product.nutritionFacts,
            Category(product.category ?: "", category?.nameTiny ?: product.category ?: "",
                category?.noImagePlaceholder ?: "",
                category?.subcategories?.map { Subcategory(it.name ?: "", it.tinyName ?: "") } ?: emptyList(),
                categoryIndex, category?.iconUrl ?: ""),
            product.subcategory ?: "", product.subcategoryTiny ?: "", product.isFeatured,
            product.producer, product.ingredients ?: "", 0
        )
    }

    /**
     * Empty strings are dropped, and the set removes addresses shared by several products or
     * categories.
     */
    companion object {
        /** The image addresses of these products and their categories. */
        @JvmStatic
        fun imageUrls(products: List<ProductEntity>): Set<String> = products.flatMap { product ->
            listOf(product.imageSrcUrl, product.category.iconUrl) + product.photos.images.map { it.url }
        }.filter { it.isNotEmpty() }.toSet()
    }
}
