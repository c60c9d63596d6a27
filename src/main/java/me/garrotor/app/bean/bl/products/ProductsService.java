package me.garrotor.app.bean.bl.products;

import com.syvavik.database.product.ProductRepository;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import me.garrotor.app.model.HappyHourDiscount;
import me.garrotor.app.model.KioskProduct;

/**
 * Interface for a service that is responsible for interactions with products/inventory and happy hour
 */
public interface ProductsService {
    ProductRepository getRepositoryInstance();

    /**
     * Stream of the products currently in this kiosk, each built from its product entry and
     * inventory items.
     */
    Observable<List<KioskProduct>> productsInsideKiosk();

    Observable<HappyHourDiscount> happyHourDiscount();
}
