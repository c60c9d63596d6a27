/*
 * Holds one product's catalogue, pricing, calorie, image, nutrition, category and producer data as
 * an immutable data class. Its calorie properties are recomputed on each read.
 */
package com.syvavik.database.product

data class ProductEntity(
    val sku: String,
    val index: Long,
    val title: String,
    val description: String,
    val descriptionTiny: String,
    val descriptionSmall: String,
    val descriptionMedium: String,
    val descriptionLong: String,
    val price: Double,
    val previousPrice: Double,
    val listPrice: Double,
    val caloriesPerServing: Double,
    val caloriesPerPackage: Double,
    val servingsPerPackage: Double,
    val imageSrcUrl: String,
    val photos: ProductImages,
    val lastUpdated: Long,
    val nutritionFilters: List<NutritionFilter>,
    val nutritionFacts: List<NutritionFact>,
    val category: Category,
    val subcategory: String,
    val subcategoryTiny: String,
    val isFeatured: Boolean,
    val productProducer: ProductProducer,
    val ingredients: String,
    val syncTime: Long
) {
    /**
     * The field is non-null, so this is null only above 9000. For example, 250.6 becomes 251 and
     * 9000.4 becomes null.
     */
    val validCaloriesPerServing: Int? get() = getValidCalories(caloriesPerServing)
    val validCaloriesPerPackage: Int? get() = getValidCalories(caloriesPerPackage)
    /**
     * True when at least one image entry exists. The thumbnail string is not checked.
     */
    fun hasImage(): Boolean = photos.images.isNotEmpty()
}
