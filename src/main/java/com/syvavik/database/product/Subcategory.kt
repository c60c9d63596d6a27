/*
 * Pairs a subcategory name with a second, tiny-form name.
 */
package com.syvavik.database.product

data class Subcategory(
    val name: String,
    val tinyName: String
)
