/*
 * Stores the product catalog in a SQLite "products" table and reads it back as Product objects.
 * replaceProducts does a full resync in one transaction: it loads the current rows into a
 * sku-keyed map, deletes them all, and inserts the new list through addProduct, carrying each old
 * price forward as the previous price. Simple fields map one-to-one to columns, while photos,
 * nutrition data, category and producer are stored as JSON text through GsonManager, and
 * cursorToProduct reverses both mappings. Every multi-row read goes through getProducts, which
 * logs query errors and returns whatever rows it had already collected.
 */
package me.garrotor.app.bean.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garrotor.app.bean.gson.GsonManager;
import me.garrotor.app.db.ProductsSQLiteHelper;
import me.garrotor.app.model.Category;
import me.garrotor.app.model.NutritionFact;
import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.model.Product;
import me.garrotor.app.model.ProductImages;
import me.garrotor.app.model.ProductProducer;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

@EBean
public class ProductsDAO extends BaseDAO<ProductsSQLiteHelper> {

    @Bean
    GsonManager gsonManager;

    @Override
    protected ProductsSQLiteHelper createSQLiteHelper() {
        return new ProductsSQLiteHelper(context);
    }

    public void replaceProducts(List<Product> products) {
        long start = System.currentTimeMillis();

        // Delete and inserts share one transaction, so an exception before
        // setTransactionSuccessful rolls back and leaves the old rows in place.
        getDb().beginTransaction();
        // The old map must be read before the delete, or no previous prices could be carried over;
        // if that read fails, getProducts returns an empty map and no previous prices are set.
        try {
            // Get old map
            Map<String, Product> oldProducts = getAllProducts();

            // Delete all
            getDb().delete("products", null, null);

            // Add new ones
            long syncTime = System.currentTimeMillis();
            // One syncTime is taken before the loop, so every row from this call gets the same
            // value.
            for (Product p : products) {
                Product oldP = oldProducts.get(p.getSku());
                Product.Builder productBuilder = Product.builder(p);
                // A product with no old row keeps whatever previous price it arrived with, because
                // the builder starts as a copy of p.
                if (oldP != null) {
                    productBuilder.setPreviousPrice(oldP.getPrice());
                }
                productBuilder.setSyncTime(syncTime);
                addProduct(productBuilder.build());
            }

            // Set successful
            getDb().setTransactionSuccessful();
        } finally {
            getDb().endTransaction();
        }

        Timber.d("Products replaced in: %dms", (System.currentTimeMillis() - start));
    }

    /**
     * Package-private and not wrapped in a transaction of its own, so replaceProducts groups all
     * its inserts into one.
     */
    void addProduct(Product product) {
        ContentValues values = new ContentValues();
        values.put("sku", product.getSku());
        values.put("product_index", product.getIndex());
        values.put("name", product.getTitle());
        values.put("description", product.getDescription());
        values.put("price", product.getPrice());
        values.put("list_price", product.getListPrice());
        values.put("previous_price", product.getPreviousPrice());
        values.put("image_src", product.getImageSrcUrl());
        values.put("last_updated", product.getLastUpdated());
        values.put("description_tiny", product.getDescriptionTiny());
        values.put("description_small", product.getDescriptionSmall());
        values.put("description_medium", product.getDescriptionMedium());
        values.put("description_long", product.getDescriptionLong());
        values.put("calories_package", product.getCaloriesPerPackage());
        values.put("calories_serving", product.getCaloriesPerServing());
        values.put("num_servings", product.getServingsPerPackage());
        // Nested objects go into TEXT columns as JSON; cursorToProduct must read them back with
        // matching types.
        values.put("photos", toJson(product.getPhotos()));
        values.put("nutrition_filters", toJson(product.getNutritionFilters()));
        values.put("nutrition_facts", toJson(product.getNutritionFacts()));
        values.put("category", toJson(product.getCategory()));
        values.put("subcategory", product.getSubcategory());
        values.put("subcategory_tiny", product.getSubcategoryTiny());
        // The boolean is stored as the integer 1 or 0.
        values.put("featured", product.isFeatured() ? 1 : 0);
        values.put("producer", toJson(product.getProducer()));
        values.put("ingredients", product.getIngredients());
        values.put("sync_time", product.getSyncTime());
        getDb().insert("products", null, values);
    }

    private String toJson(Object object) {
        return gsonManager.toJson(object);
    }

    /**
     * Returns the first row whose sku matches, or null when none matches or the query throws.
     */
    public Product getProduct(String sku) {
        Cursor c = null;
        try {
            c = getDb().query("products", ProductsSQLiteHelper.ALL_COLUMNS,
                    "sku = ?", new String[]{sku}, null, null, null);
            if (c.moveToNext()) {
                Product product = cursorToProduct(c);
                return product;
            }
        } catch (Exception ex) {
            Timber.e(ex, "Product with sku %s not found", sku);
        } finally {
            PantryUtils.closeQuietly(c);
        }
        return null;
    }

    public Map<String, Product> getAllProducts() {
        return getProducts(null, null);
    }

    /**
     * Builds one placeholder per sku, so three skus give "sku in (?,?,?)" and the values are bound
     * as arguments rather than pasted into the SQL; no skus give "sku in ()".
     */
    public Map<String, Product> getProductsBySku(String... skus) {
        boolean first = true;
        StringBuilder where = new StringBuilder();
        where.append("sku in (");
        for (String sku : skus) {
            if (!first) {
                where.append(",");
            }
            where.append("?");
            first = false;
        }
        where.append(")");
        return getProducts(where.toString(), skus);
    }

    private Map<String, Product> getProducts(String where, String[] args) {
        Map<String, Product> products = new HashMap<>();
        Cursor c = null;
        try {
            c = getDb().query("products", ProductsSQLiteHelper.ALL_COLUMNS,
                    where, args, null, null, null);
            // Rows are keyed by sku, so a later row with the same sku replaces an earlier one in
            // the map.
            while (c.moveToNext()) {
                Product product = cursorToProduct(c);
                products.put(product.getSku(), product);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        } finally {
            PantryUtils.closeQuietly(c);
        }
        return products;
    }

    private Product cursorToProduct(Cursor cursor) {
        Product.Builder product = Product.builder();
        product.setSku(getString(cursor, "sku"));
        product.setIndex(getLong(cursor, "product_index"));
        product.setTitle(getString(cursor, "name"));
        product.setDescription(getString(cursor, "description"));
        product.setImageSrcUrl(getString(cursor, "image_src"));
        product.setDescriptionTiny(getString(cursor, "description_tiny"));
        product.setDescriptionSmall(getString(cursor, "description_small"));
        product.setDescriptionMedium(getString(cursor, "description_medium"));
        product.setDescriptionLong(getString(cursor, "description_long"));
        product.setIngredients(getString(cursor, "ingredients"));
        product.setSubcategory(getString(cursor, "subcategory"));
        product.setSubcategoryTiny(getString(cursor, "subcategory_tiny"));

        // Set prices
        product.setPrice(getDouble(cursor, "price"));
        product.setListPrice(getDouble(cursor, "list_price"));
        product.setPreviousPrice(getDouble(cursor, "previous_price"));
        product.setLastUpdated(getLong(cursor, "last_updated"));
        product.setSyncTime(getLong(cursor, "sync_time"));

        // Nutrition facts
        product.setCaloriesPerPackage(getNullableDouble(cursor, "calories_package"));
        product.setCaloriesPerServing(getNullableDouble(cursor, "calories_serving"));
        product.setServingsPerPackage(getNullableDouble(cursor, "num_servings"));
        product.setFeatured(getBoolean(cursor, "featured"));

        // Set JSON objects
        String photos = getString(cursor, "photos");
        product.setPhotos(gsonManager.fromJson(photos, ProductImages.class));

        String nutritionFilter = getString(cursor, "nutrition_filters");
        // The anonymous TypeToken subclass keeps the ArrayList<NutritionFilter> element type that
        // erasure would drop, which Gson needs to build NutritionFilter objects instead of generic
        // maps.
        Type filterListType = new TypeToken<ArrayList<NutritionFilter>>() {}.getType();
        product.setNutritionFilters(gsonManager.fromJson(nutritionFilter, filterListType));

        String nutritionFact = getString(cursor, "nutrition_facts");
        Type factListType = new TypeToken<ArrayList<NutritionFact>>() {}.getType();
        product.setNutritionFacts(gsonManager.fromJson(nutritionFact, factListType));

        String producer = getString(cursor, "producer");
        product.setProducer(gsonManager.fromJson(producer, ProductProducer.class));

        String category = getString(cursor, "category");
        product.setCategory(gsonManager.fromJson(category, Category.class));

        return product.build();
    }

    private Integer getNullableInt(Cursor cursor, String col) {
        int idx = cursor.getColumnIndex(col);
        if (cursor.isNull(idx)) {
            return null;
        } else {
            return cursor.getInt(idx);
        }
    }

    private Double getNullableDouble(Cursor cursor, String col) {
        int idx = cursor.getColumnIndex(col);
        if (cursor.isNull(idx)) {
            return null;
        } else {
            return cursor.getDouble(idx);
        }
    }

}
