/*
 * Wraps the product DAO in plain functions: writes run fire-and-forget on the IO dispatcher, while
 * reads block the calling thread until the DAO returns, and list results come back keyed by sku.
 */
package com.syvavik.database.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ProductRepository(private val productDao: ProductDao) {

    fun replaceProducts(products: List<ProductEntity>) {
        // Each write launches in a fresh scope and returns at once with no completion signal, so a
        // read issued right afterwards may not see it yet.
        CoroutineScope(Dispatchers.IO).launch {
            productDao.replaceProducts(products)
        }
    }

    fun addProduct(product: ProductEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            productDao.addProduct(product)
        }
    }

    fun deleteAllProducts() {
        CoroutineScope(Dispatchers.IO).launch {
            productDao.deleteAllProducts()
        }
    }

    fun getProduct(sku: String): ProductEntity? {
        return runBlocking(Dispatchers.Default) {
            productDao.getProduct(sku)
        }
    }

    fun getAllProducts(): Map<String, ProductEntity> {
        return runBlocking(Dispatchers.Default) {
            // associateBy keeps the last entity when skus repeat, and an empty result gives an
            // empty map.
            productDao.getAllProducts()
                .associateBy { it.sku }
        }
    }

    fun getProductsBySku(vararg skus: String): Map<String, ProductEntity> {
        return runBlocking(Dispatchers.Default) {
            productDao.getProductsBySku(*skus)
                .associateBy { it.sku }
        }
    }
}
