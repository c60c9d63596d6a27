/*
 * Builds the kiosk's product lists by grouping inventory items by SKU, pairing each group with the
 * ProductEntity the repository returns for that SKU, and wrapping each pair with
 * KioskProduct.create. updateProductsInsideKiosk keeps only IN items at this kiosk's location,
 * sorts them by index and pushes the list into a BehaviorRelay. That relay replays its latest
 * value, so anyone who subscribes later still receives the current list. The happy-hour discount
 * travels through a second relay in the same way. Both observables deliver on the Android main
 * thread. getAllKioskProducts and getAllProductsInsideKiosk rebuild their lists on demand and
 * return them without publishing.
 */
package me.garrotor.app.bean.bl.products;

import com.syvavik.database.inventory.Direction;
import com.syvavik.database.product.ProductEntity;
import com.syvavik.database.product.ProductRepository;
import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.dao.InventoryDAO;
import me.garrotor.app.model.HappyHourDiscount;
import me.garrotor.app.model.InventoryItem;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

public class ProductsServiceImpl implements ProductsService {
    /**
     * Holds the latest published kiosk list. It has no value until updateProductsInsideKiosk
     * succeeds, so subscribers receive nothing while the kiosk id is unset.
     */
    private final BehaviorRelay<List<KioskProduct>> productsInsideKioskRelay = BehaviorRelay.create();
    /**
     * Starts with the discount passed to the constructor; each later updateHappyHour call replaces
     * it for subscribers.
     */
    private final BehaviorRelay<HappyHourDiscount> happyHourRelay = BehaviorRelay.create();

    private final InventoryDAO inventoryRepository;
    private final KioskInfo kioskInfo;
    private final ProductRepository productRepository;

    /**
     * The fields are assigned before updateProductsInsideKiosk runs because that method reads
     * kioskInfo, inventoryRepository and productRepository. Constructing the service therefore
     * reads inventory once and publishes the first list.
     */
    public ProductsServiceImpl(ProductRepository productRepository,
                               InventoryDAO inventoryRepository,
                               KioskInfo kioskInfo, HappyHourDiscount happyHourDiscount) {
        this.inventoryRepository = inventoryRepository;
        this.kioskInfo = kioskInfo;
        this.productRepository = productRepository;
        updateProductsInsideKiosk();
        updateHappyHour(happyHourDiscount);
    }

    @Override
    public ProductRepository getRepositoryInstance() {
        return productRepository;
    }

    /**
     * Puts the repository map's values into a new list, in the map's iteration order.
     */
    public List<ProductEntity> getAllProducts() {
        return new ArrayList<>(productRepository.getAllProducts().values());
    }

    /**
     * synchronized, so two refreshes on the same instance run one after the other rather than
     * interleaving their reads and publishes.
     */
    synchronized void updateProductsInsideKiosk() {
        final int kioskId = kioskInfo.getKioskId();

        // An id of zero or below counts as unset. The method returns without publishing, so the
        // relay keeps its previous list, or stays empty.
        if (kioskId <= 0) {
            Timber.i("Kiosk id isn't set. Nothing to read.");
            return;
        }

        ArrayList<KioskProduct> data = new ArrayList<>();
        {
            Map<String, List<InventoryItem>> skuInventory = new HashMap<>();

            // The location key is the kiosk id as text; for example, id 42 queries location "42".
            List<InventoryItem> inventoryItems =
                    inventoryRepository.getInventoryItemsForLocation(String.valueOf(kioskId));

            for (InventoryItem i : inventoryItems) {
                // Only items whose direction equals Direction.IN's code are grouped; items with
                // any other direction are dropped from the list.
                if (i.getDirection() == Direction.IN.getCode()) {
                    List<InventoryItem> items = skuInventory.get(i.getSku());
                    // The first item seen for a SKU creates its list. Items for SKUs A, A, B
                    // therefore group as {A: [first, second], B: [third]}.
                    if (items == null) {
                        items = new ArrayList<>();
                        skuInventory.put(i.getSku(), items);
                    }
                    items.add(i);
                }
            }

            for (Map.Entry<String, List<InventoryItem>> entry : skuInventory.entrySet()) {
                // SKUs with no ProductEntity are logged and left out, so the published list can be
                // shorter than the number of SKU groups.
                ProductEntity pe = productRepository.getProduct(entry.getKey());
                if (pe != null) {
                    data.add(KioskProduct.create(pe, entry.getValue()));
                } else {
                    Timber.i("Ignore item with sku %s. It doesn't exist in /products_and_promotions", entry.getKey());
                }
            }
        }

        // Sorts ascending by getIndex; for example, products with indexes 5 and 2 are published as
        // 2 then 5.
        productsInsideKioskRelay.accept(PantryUtils.sort(data,
                (o1, o2) -> (int) (o1.getIndex() - o2.getIndex())));
    }

    /**
     * Groups every inventory item regardless of location or direction. The result is neither
     * sorted nor published, and its order follows HashMap iteration.
     */
    public List<KioskProduct> getAllKioskProducts() {
        ArrayList<KioskProduct> data = new ArrayList<>();
        {
            Map<String, List<InventoryItem>> skuInventory = new HashMap<>();

            List<InventoryItem> inventoryItems = inventoryRepository.getAllInventoryItems();

            for (InventoryItem i : inventoryItems) {
                List<InventoryItem> items = skuInventory.get(i.getSku());
                if (items == null) {
                    items = new ArrayList<>();
                    skuInventory.put(i.getSku(), items);
                }
                items.add(i);
            }

            for (Map.Entry<String, List<InventoryItem>> entry : skuInventory.entrySet()) {
                ProductEntity pe = productRepository.getProduct(entry.getKey());
                if (pe != null) {
                    data.add(KioskProduct.create(pe, entry.getValue()));
                } else {
                    Timber.i("Ignore item with sku %s. It doesn't exist in /products_and_promotions", entry.getKey());
                }
            }
        }

        return data;
    }

    /**
     * Same grouping as updateProductsInsideKiosk, but it has no guard for an unset kiosk id and is
     * not synchronized. It sorts with PantryUtils.sortProductsByIndex and returns the list instead
     * of publishing it.
     */
    public List<KioskProduct> getAllProductsInsideKiosk() {
        ArrayList<KioskProduct> data = new ArrayList<>();
        {
            Map<String, List<InventoryItem>> skuInventory = new HashMap<>();

            List<InventoryItem> inventoryItems =
                    inventoryRepository.getInventoryItemsForLocation(String.valueOf(kioskInfo.getKioskId()));

            for (InventoryItem i : inventoryItems) {
                if (i.getDirection() == Direction.IN.getCode()) {
                    List<InventoryItem> items = skuInventory.get(i.getSku());
                    if (items == null) {
                        items = new ArrayList<>();
                        skuInventory.put(i.getSku(), items);
                    }
                    items.add(i);
                }
            }

            for (Map.Entry<String, List<InventoryItem>> entry : skuInventory.entrySet()) {
                ProductEntity pe = productRepository.getProduct(entry.getKey());
                if (pe != null) {
                    data.add(KioskProduct.create(pe, entry.getValue()));
                } else {
                    Timber.i("Ignore item with sku %s. It doesn't exist in /products_and_promotions", entry.getKey());
                }
            }
        }

        return PantryUtils.sortProductsByIndex(data);
    }

    /**
     * Pushes the discount into the relay, and current subscribers receive it on the main thread.
     */
    void updateHappyHour(HappyHourDiscount happyHourDiscount) {
        happyHourRelay.accept(happyHourDiscount);
    }

    @Override
    public Observable<List<KioskProduct>> productsInsideKiosk() {
        // observeOn moves delivery to the main thread, whichever thread called accept, so
        // subscribers can update views directly.
        return productsInsideKioskRelay.observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HappyHourDiscount> happyHourDiscount() {
        return happyHourRelay.observeOn(AndroidSchedulers.mainThread());
    }
}
