/*
 * Reads and writes the products table through Room and replaces its contents in one transaction,
 * logging how long that took.
 */
package com.syvavik.database.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import timber.log.Timber

@Dao
interface ProductDao {
    @Query("SELECT * FROM products")
    fun getAllProducts(): List<ProductEntity>

    /**
     * Takes any number of skus; skus with no row are simply absent from the result.
     */
    @Query("SELECT * FROM products WHERE sku IN (:skus)")
    fun getProductsBySku(vararg skus: String): List<ProductEntity>

    @Query("DELETE FROM products")
    fun deleteAllProducts()

    @Insert
    fun addProduct(product: ProductEntity)

    @Query("SELECT * FROM products WHERE sku = :sku")
    fun getProduct(sku: String) : ProductEntity?

    @Transaction
    fun replaceProducts(products: List<ProductEntity>) {
        val startTime = System.currentTimeMillis()
        deleteAllProducts()
        // One timestamp, taken after the delete, is shared by every product added with a new sku.
        val updatedAt = System.currentTimeMillis()
        products.forEach { product ->
            val existingProduct = getProduct(product.sku)
            val productToAdd = if (existingProduct != null) {
                product.copy(price = existingProduct.price)
            } else {
                product.copy(syncTime = updatedAt)
            }
            addProduct(productToAdd) // Add the processed product
        }
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        Timber.d("Products replaced in: ${duration}ms")
    }
}
