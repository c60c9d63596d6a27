package me.garrotor.app.bean.bl.products;

import android.content.Context;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.syvavik.database.AppDatabase;
import com.syvavik.database.PantryServiceDatabase;
import com.syvavik.database.inventory.InventoryRepository;
import com.syvavik.database.product.ProductRepository;

import java.util.List;

import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.ProductsDAO;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.HappyHourDiscount;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

/**
 * Hands out the products repository: the products in this kiosk, grouped from the inventory and
 * joined with the product catalogue, and the happy hour discount.
 */
public class ProductsBL {

    KitController kitController;
    KioskInfo kioskInfo;
    ProductsDAO productsDAO;
    InventoryDAO inventoryDAO;
    ApiManager apiManager;
    ImageLoaderManager imageLoaderManager;
    TransactionSessionHolder sessionHolder;
    Context context;

    private ProductsServiceImpl productsRepository;

    public static ProductsBL getInstance(Context context) {
        return ProductsBL_.getInstance_(context);
    }

    void afterInject() {
        PantryServiceDatabase database = new AppDatabase(context).getPsDatabase();
        productsRepository = new ProductsServiceImpl(new ProductRepository(database.productDao()),
                new InventoryRepository(database.inventoryDao()), kioskInfo,
                HappyHourDiscount.create(new KioskConfiguration(context).getInt(KioskConfiguration.Setting.HAPPY_HOUR_DISCOUNT)));
    }

    public ProductsService getProductsRepository() {
        return productsRepository;
    }

    /**
     * Publishes the products now in the kiosk to the repository's subscribers.
     */
    public void updateProductsInRepository() {
        productsRepository.updateProductsInsideKiosk();
    }

    public List<KioskProduct> getCurrentProductsInKiosk() {
        return productsRepository.getAllProductsInsideKiosk();
    }
}
