/*
 * Checks that products given to the repository's replace call can be read back from the database,
 * one by one and as a map keyed by SKU. A helper builds each product with fixed values apart from
 * the SKU and the price.
 */
package com.syvavik.database.product

import androidx.test.core.app.ApplicationProvider
import com.syvavik.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {

    /**
     * The price goes into two positional slots of the entity. The remaining arguments are fixed so
     * that only the SKU and price vary.
     */
    private fun product(sku: String, price: Double) = ProductEntity(
        sku, 1, "Salad $sku", "Fresh", "", "", "", "", price, 0.0, price, 120.0, 240.0, 2.0, "",
        ProductImages("front", emptyList()), 0, emptyList(), emptyList(),
        Category("Meals", "M", "", emptyList(), 1, ""), "Salads", "S", true,
        ProductProducer("Farm", "", "", "", ""), "Lettuce", 0
    )

    @Test
    fun replacedProductsAreReadBackFromTheDatabase() {
        val repository = ProductRepository(AppDatabase(ApplicationProvider.getApplicationContext()).psDatabase.productDao())

        repository.replaceProducts(listOf(product("SKU00001", 2.5), product("SKU00002", 1.0)))
        // The replace is polled for up to five seconds, every 20 ms, until both rows are visible.
        // If time runs out, the !! below throws instead.
        val deadline = System.currentTimeMillis() + 5000
        while (repository.getAllProducts().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val stored = repository.getProduct("SKU00001")!!
        assertEquals(2.5, stored.price, 0.0)
        assertEquals("Meals", stored.category.name)
        assertEquals("Farm", stored.productProducer.name)
        assertNotEquals(0L, stored.syncTime)
        // Only SKUs that exist become keys, so asking for SKU00002 and SKU00009 gives a one-key
        // map.
        assertEquals(setOf("SKU00002"), repository.getProductsBySku("SKU00002", "SKU00009").keys)
        assertNull(repository.getProduct("SKU00009"))
    }
}
