package com.syvavik.database.product

data class ProductImages(val thumbnail: String, val images: List<ProductImage>) {
    // The image whose type matches the thumbnail, else the first image
    val thumbnailImage: ProductImage?
        get() {
            if (images.isNotEmpty()) {
                val thumbnail = thumbnail
                val index = images.indexOfFirst { it.type == thumbnail }
                // With no type match this falls back to index 0, so a non-empty list never yields
                // null.
                return images[if (index >= 0) index else 0]
            }
            return null
        }
}
