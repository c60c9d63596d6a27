/*
 * MenuFragment implements View, and MenuPresenter drives it through showCategories,
 * showNutritionFilters and showProducts. The view sends taps back through the Presenter.
 * countProducts returns its answer directly, so a count can be shown for a set of filters before
 * they are applied.
 */
package me.garrotor.app.ui.fragments.menu;

import com.google.auto.value.AutoValue;

import java.util.List;
import java.util.Set;

import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.ui.fragments.BaseContract;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;

/**
 * The menu: products filtered by a category and by nutrition filters.
 */
public class MenuContracts {

    public interface View extends BaseContract.View<Presenter> {
        void showCategories(List<CategoryButtonModel> categories, CategoryButtonModel selected);

        void showNutritionFilters(List<NutritionFilter> nutritionFilters);

        /**
         * The applied filters arrive together with the products they produced. The view lists them
         * as removable labels and chooses its empty message from them.
         */
        void showProducts(List<KioskProduct> products, Set<NutritionFilter> appliedNutritionFilters);
    }

    public interface Presenter extends BaseContract.Presenter {
        void selectCategory(CategoryButtonModel category);

        void applyNutritionFilters(Set<NutritionFilter> nutritionFilters);

        /**
         * How many products the menu would show with these nutrition filters.
         */
        FilteredProductCount countProducts(Set<NutritionFilter> nutritionFilters);

        void openProduct(KioskProduct product);
    }

    @AutoValue
    public abstract static class FilteredProductCount {

        /**
         * The factory is package-private, so only classes in this package can create counts.
         */
        static FilteredProductCount create(int productCount) {
            return new AutoValue_MenuContracts_FilteredProductCount(productCount);
        }

        public abstract int getProductCount();
    }
}
