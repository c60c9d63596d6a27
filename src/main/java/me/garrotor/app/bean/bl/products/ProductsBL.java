package me.garrotor.app.bean.bl.products;

import android.content.Context;

import com.brileno.kioskapi.preferences.KioskConfiguration;
import com.syvavik.database.AppDatabase;
import com.syvavik.database.PantryServiceDatabase;
import com.syvavik.database.product.ProductEntity;
import com.syvavik.database.product.ProductRepository;
import com.syvavik.database.product.api.ApiProductsAndPromotions;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.bean.ImageLoaderManager;
import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.bean.dao.ProductsDAO;
import me.garrotor.app.bean.network.api.ApiManager;
import me.garrotor.app.bean.network.jobs.LoadImagesJob;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.model.HappyHourDiscount;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.Product;
import me.garrotor.app.transactions.domain.TransactionSessionHolder;

import timber.log.Timber;

/**
 * Hands out the products repository: the products in this kiosk, grouped from the inventory that
 * the reader keeps and joined with the product catalogue, and the happy hour discount. The
 * catalogue comes from the kiosk server.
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

    private PantryServiceDatabase database;
    private ProductsServiceImpl productsRepository;

    public static ProductsBL getInstance(Context context) {
        return ProductsBL_.getInstance_(context);
    }

    void afterInject() {
        database = new AppDatabase(context).getPsDatabase();
        productsRepository = new ProductsServiceImpl(new ProductRepository(database.productDao()),
                inventoryDAO, kioskInfo,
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

    /**
     * Fetches the server's catalogue and stores it for the menu (the product database) and for the
     * order prices (ProductsDAO, which keeps the previous prices), loads its images, then
     * publishes the products in the kiosk.
     */
    public void syncProducts() {
        apiManager.getProductsAndPromotions()
                .observeOn(Schedulers.io())
                .subscribe(catalogue -> {
                    List<ProductEntity> entities = catalogue.productEntities();
                    database.productDao().replaceProducts(entities);
                    List<Product> products = new ArrayList<>();
                    for (ProductEntity entity : entities) {
                        products.add(KioskProduct.product(entity));
                    }
                    productsDAO.replaceProducts(products);
                    LoadImagesJob.scheduleJob(ApiProductsAndPromotions.imageUrls(entities));
                    updateProductsInRepository();
                }, e -> Timber.e(e, "Products not synced"));
    }

    public List<KioskProduct> getCurrentProductsInKiosk() {
        return productsRepository.getAllProductsInsideKiosk();
    }
}
