/*
 * Holds a nutrition filter's id, title, index and icon as plain values.
 */
package com.syvavik.database.product

data class NutritionFilter(
    val id: Long,
    val title: String,
    val index: Long,
    val icon: String,
)
