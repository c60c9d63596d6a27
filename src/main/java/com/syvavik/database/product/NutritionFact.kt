/*
 * Holds one nutrient's title, unit and whole amounts per package and serving.
 */
package com.syvavik.database.product

data class NutritionFact(
    val title: String,
    val unit: String,
    val amountPackage: Int,
    val amountServing: Int,
)
