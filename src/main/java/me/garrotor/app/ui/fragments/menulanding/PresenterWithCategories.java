/*
 * Maps each products list the service emits to a pair of that list and its category buttons, which
 * subclasses subscribe to. The buttons are rebuilt from the whole list on every emission, so they
 * follow the products in the kiosk. The "all" button carries the default icon, and category
 * buttons carry icon 0.
 */
package me.garrotor.app.ui.fragments.menulanding;

import com.google.auto.value.AutoValue;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.garrotor.app.R;
import me.garrotor.app.bean.bl.products.ProductsService;
import me.garrotor.app.model.Category;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.ui.fragments.BasePresenter;

/**
 * A presenter of the products in the kiosk with their categories: "all" first, then each
 * category of the products once, in the categories' index order.
 */
public abstract class PresenterWithCategories extends BasePresenter {

    private final ProductsService productsService;

    protected PresenterWithCategories(ProductsService productsService, Scheduler backgroundScheduler,
                                      Scheduler uiScheduler) {
        super(backgroundScheduler, uiScheduler);
        this.productsService = productsService;
    }

    protected Observable<ProductsAndCategories> productsAndCategories() {
        // Each emission of the service gives one pair.
        return productsService.productsInsideKiosk()
                .map(products -> ProductsAndCategories.create(products, categories(products)));
    }

    /**
     * Categories are told apart by name: the first category object seen for a name is kept, and
     * later ones with that name are ignored even if their index differs. Products without a
     * category add no button. Example: products in Snacks (index 2), Drinks (index 1) and Snacks
     * give all, Drinks, Snacks. With no categorized products only the "all" button is returned, so
     * the list is never empty.
     */
    static List<CategoryButtonModel> categories(List<KioskProduct> products) {
        Map<String, Category> byName = new LinkedHashMap<>();
        for (KioskProduct product : products) {
            Category category = product.getProductDescription().getCategory();
            if (category != null && !byName.containsKey(category.getName())) {
                byName.put(category.getName(), category);
            }
        }
        List<Category> sorted = new ArrayList<>(byName.values());
        // The sort is stable, so categories with equal index keep their first-seen order.
        sorted.sort(Comparator.comparingInt(Category::getIndex));
        List<CategoryButtonModel> categories = new ArrayList<>();
        categories.add(CategoryButtonModel.create(null, CategoryButtonModel.TYPE_ALL, R.drawable.ic_default_category_icon));
        for (Category category : sorted) {
            categories.add(CategoryButtonModel.create(category, CategoryButtonModel.TYPE_CATEGORY, 0));
        }
        return categories;
    }

    @AutoValue
    public abstract static class ProductsAndCategories {

        static ProductsAndCategories create(List<KioskProduct> products, List<CategoryButtonModel> categories) {
            return new AutoValue_PresenterWithCategories_ProductsAndCategories(products, categories);
        }

        public abstract List<KioskProduct> getProducts();

        public abstract List<CategoryButtonModel> getCategories();
    }
}
