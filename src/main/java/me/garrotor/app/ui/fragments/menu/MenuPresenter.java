/*
 * Loads the kiosk's products with their category buttons once subscribed, then keeps one
 * ProductsFilter (a category plus a set of nutrition filters) and shows the view the products that
 * pass it. Each change of category or nutrition filters replaces the whole filter and shows the
 * list again. countProducts runs the same filtering with a trial set and does not store it.
 * selectCategory, applyNutritionFilters and countProducts all read the current filter, so they
 * need a first load to have set it. Opening a product is passed on to the event handler as an
 * event.
 */
package me.garrotor.app.ui.fragments.menu;

import com.google.auto.value.AutoValue;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import me.garrotor.app.bean.bl.products.ProductsService;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;
import me.garrotor.app.ui.fragments.menulanding.PresenterWithCategories;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.OpenProductDetailsEvent;
import timber.log.Timber;

/**
 * Shows the products of the selected category that have every applied nutrition filter; a tapped
 * product opens its details.
 */
public class MenuPresenter extends PresenterWithCategories implements MenuContracts.Presenter {

    private final MenuContracts.View view;
    private final EventHandler eventHandler;
    /**
     * Replaced by each load; every filtering and count reads the latest list.
     */
    private List<KioskProduct> products = Collections.emptyList();
    /**
     * Null until the first load, then kept across loads so that a reload keeps the selection.
     */
    private ProductsFilter filter;

    public MenuPresenter(ProductsService productsService, MenuContracts.View view, EventHandler eventHandler) {
        super(productsService, Schedulers.io(), AndroidSchedulers.mainThread());
        this.view = view;
        this.eventHandler = eventHandler;
    }

    @Override
    public void subscribe() {
        // Errors are only logged, so a failed load leaves whatever was shown before.
        addSubscription(productsAndCategories()
                .compose(this.<ProductsAndCategories>applySchedulers())
                .subscribe(this::onProductsAndCategories,
                        throwable -> Timber.e(throwable, "Failed to load products and categories")));
    }

    private void onProductsAndCategories(ProductsAndCategories productsAndCategories) {
        products = productsAndCategories.getProducts();
        List<CategoryButtonModel> categories = productsAndCategories.getCategories();
        // The category is reset to the first button only when there is no filter yet or the
        // reloaded categories no longer hold the selected one; the nutrition filters carry over
        // either way. Example: Drinks is selected and a reload has no Drinks product, so the first
        // button is selected and the same nutrition set is kept.
        if (filter == null || !categories.contains(filter.getSelectedCategory())) {
            filter = ProductsFilter.create(categories.get(0),
                    filter == null ? Collections.emptySet() : filter.getSelectedNutritionFilters());
        }
        view.showCategories(categories, filter.getSelectedCategory());
        // The offered nutrition filters come from all loaded products, not only those of the
        // selected category.
        view.showNutritionFilters(nutritionFilters(products));
        showProducts();
    }

    @Override
    public void selectCategory(CategoryButtonModel category) {
        filter = ProductsFilter.create(category, filter.getSelectedNutritionFilters());
        showProducts();
    }

    @Override
    public void applyNutritionFilters(Set<NutritionFilter> nutritionFilters) {
        filter = ProductsFilter.create(filter.getSelectedCategory(), nutritionFilters);
        showProducts();
    }

    @Override
    public MenuContracts.FilteredProductCount countProducts(Set<NutritionFilter> nutritionFilters) {
        // Combines the trial set with the current category without replacing the stored filter;
        // the nutrition panel calls this on each tap to label its apply button.
        return MenuContracts.FilteredProductCount.create(
                filter(products, ProductsFilter.create(filter.getSelectedCategory(), nutritionFilters)).size());
    }

    @Override
    public void openProduct(KioskProduct product) {
        // Only the product's description travels with the event.
        eventHandler.fireEvent(OpenProductDetailsEvent.create(product.getProductDescription()));
    }

    private void showProducts() {
        view.showProducts(filter(products, filter), filter.getSelectedNutritionFilters());
    }

    /**
     * A product passes when it is in the category and has every selected nutrition filter. The
     * "all" button matches any product, even one without a category; otherwise category names are
     * compared, so a product with no category shows only under "all". An empty filter set lets any
     * product pass, while null nutrition filters fail any non-empty set. Example: {vegan,
     * gluten-free} passes a product with {vegan, gluten-free, organic} but not one with only
     * {vegan}.
     */
    static List<KioskProduct> filter(List<KioskProduct> products, ProductsFilter filter) {
        CategoryButtonModel category = filter.getSelectedCategory();
        List<KioskProduct> filtered = new ArrayList<>();
        for (KioskProduct product : products) {
            List<NutritionFilter> nutritionFilters = product.getProductDescription().getNutritionFilters();
            boolean inCategory = category.getType() == CategoryButtonModel.TYPE_ALL
                    || product.getProductDescription().getCategory() != null
                    && Objects.equals(product.getProductDescription().getCategory().getName(), category.getCategory().getName());
            if (inCategory && (filter.getSelectedNutritionFilters().isEmpty()
                    || nutritionFilters != null && nutritionFilters.containsAll(filter.getSelectedNutritionFilters()))) {
                filtered.add(product);
            }
        }
        return filtered;
    }

    /**
     * A LinkedHashSet keeps each filter once, in first-seen order, before the sort by index; the
     * sort is stable, so equal indexes keep that order.
     */
    private static List<NutritionFilter> nutritionFilters(List<KioskProduct> products) {
        Set<NutritionFilter> all = new LinkedHashSet<>();
        for (KioskProduct product : products) {
            if (product.getProductDescription().getNutritionFilters() != null) {
                all.addAll(product.getProductDescription().getNutritionFilters());
            }
        }
        List<NutritionFilter> sorted = new ArrayList<>(all);
        sorted.sort(Comparator.comparingLong(NutritionFilter::getIndex));
        return sorted;
    }

    /**
     * An immutable pair that is rebuilt, never changed; AutoValue keeps the given set reference
     * rather than a copy.
     */
    @AutoValue
    abstract static class ProductsFilter {

        static ProductsFilter create(CategoryButtonModel selectedCategory, Set<NutritionFilter> selectedNutritionFilters) {
            return new AutoValue_MenuPresenter_ProductsFilter(selectedCategory, selectedNutritionFilters);
        }

        abstract CategoryButtonModel getSelectedCategory();

        abstract Set<NutritionFilter> getSelectedNutritionFilters();
    }
}
