/*
 * Pairs an image type label with its URL for product photos.
 */
package com.syvavik.database.product

data class ProductImage(val type: String, val url: String)
