/*
 * Holds a product category's names, placeholder, subcategories, index and icon URL.
 */
package com.syvavik.database.product

data class Category(
    val name: String,
    val tinyName: String,
    val noImagePlaceholder: String,
    val subcategories: List<Subcategory>,
    val index: Int,
    val iconUrl: String,
)
