/*
 * Holds one product image as a type label and a path, read from the JSON keys type and path.
 */
package com.syvavik.database.product.api

import com.google.gson.annotations.SerializedName

data class ApiProductImage(
    @SerializedName("type")
    val type: String,
    @SerializedName("path")
    val path: String,
) {
    companion object {
        fun create(type: String, path: String): ApiProductImage {
            return ApiProductImage(type, path)
        }
    }
}
