/*
 * Holds a producer name alongside four separate description strings, from tiny through long.
 */
package com.syvavik.database.product

data class ProductProducer(
    val name: String,
    val descriptionTiny: String,
    val descriptionSmall: String,
    val descriptionMedium: String,
    val descriptionLong: String
)
