/*
 * Groups a product's thumbnail path with its list of typed images, matching the photos object
 * nested inside ApiProduct.
 */
package com.syvavik.database.product.api

import com.google.gson.annotations.SerializedName

data class ApiProductImages(
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("images")
    val images: List<ApiProductImage>,
 ) {
     companion object {
         fun create(thumbnail: String, images: List<ApiProductImage>): ApiProductImages {
             return ApiProductImages(thumbnail, images)
         }
     }
 }
