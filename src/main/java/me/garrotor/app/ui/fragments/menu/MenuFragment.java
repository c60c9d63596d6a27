/*
 * Shows the kiosk's products as a three-column grid of tiles, with a category panel, a row of
 * applied nutrition filters and a filter chooser. initView creates the presenter and sets up the
 * layouts. The presenter then pushes categories, filters and products back through the View
 * methods. Taps on categories, filter labels and tiles go to the presenter; a tile tap also logs
 * an analytics event. menuMode picks whether the door opener or the back button is shown.
 */
package me.garrotor.app.ui.fragments.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import me.garrotor.app.R;
import me.garrotor.app.bean.analytics.AnalyticsEvents;
import me.garrotor.app.bean.bl.products.ProductsBL;
import me.garrotor.app.model.KioskProduct;
import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.model.Product;
import me.garrotor.app.ui.fragments.BaseViewFragment;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;
import me.garrotor.app.ui.states.EventHandler;
import me.garrotor.app.ui.states.events.Event;
import me.garrotor.app.ui.widgets.CategoryButton;
import me.garrotor.app.ui.widgets.CategoryButtonWithIcon_;
import me.garrotor.app.ui.widgets.TileView;
import me.garrotor.app.ui.widgets.TileView_;
import me.garrotor.app.util.MapBuilder;

/**
 * The menu of the products in the kiosk: a panel of categories, the nutrition filters and a grid
 * of product tiles. In a no-vending kiosk it also holds the door opener and is the home screen.
 */
public class MenuFragment extends BaseViewFragment<MenuContracts.Presenter> implements MenuContracts.View {

    /**
     * The product grid shows three tiles per row.
     */
    private static final int COLUMNS = 3;

    public enum Mode {
        DEFAULT,
        NO_VENDING
    }

    View buttonBack;
    View openDoorContainer;
    View emptyStateContainer;
    TextView emptySubMessage;
    RecyclerView menuScroller;
    LinearLayout categoriesPanel;
    View categoriesPanelShadow;
    RecyclerView addedNutritionFiltersList;
    NutritionFiltersView nutritionFiltersView;
    /**
     * The mode defaults to DEFAULT. initView reads it, so it has to be set before initView runs.
     */
    Mode menuMode = Mode.DEFAULT;

    /**
     * These lists are empty until the presenter sends them. A filter tap before that opens the
     * chooser with nothing to choose.
     */
    private List<NutritionFilter> nutritionFilters = Collections.emptyList();
    private Set<NutritionFilter> appliedNutritionFilters = Collections.emptySet();
    private final AnalyticsEvents.Menu menuEvents = new AnalyticsEvents.Menu();

    public MenuFragment() {
    }

    /**
     * The presenter is built from the products repository, with this fragment as its view and the
     * activity as its event handler.
     */
    void initView() {
        setPresenter(new MenuPresenter(ProductsBL.getInstance(requireContext()).getProductsRepository(), this,
                (EventHandler) requireActivity()));
        // In a no-vending kiosk the menu is the home screen, so the door opener is shown and the
        // back button is hidden.
        boolean noVending = menuMode == Mode.NO_VENDING;
        openDoorContainer.setVisibility(noVending ? View.VISIBLE : View.GONE);
        buttonBack.setVisibility(noVending ? View.GONE : View.VISIBLE);
        menuScroller.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
        addedNutritionFiltersList.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    void backButtonClicked() {
        ((EventHandler) requireActivity()).fireEvent(Event.MENU_CLOSED);
    }

    void nutritionFilterBtnOnClick() {
        nutritionFiltersView.show(nutritionFilters, appliedNutritionFilters, presenter);
    }

    @Override
    public void showCategories(List<CategoryButtonModel> categories, CategoryButtonModel selected) {
        // Each call rebuilds the panel from scratch, so buttons from earlier calls do not pile up.
        categoriesPanel.removeAllViews();
        for (CategoryButtonModel category : categories) {
            CategoryButton button = CategoryButtonWithIcon_.build(requireContext());
            button.bindCategory(category);
            button.setSelected(category.equals(selected));
            // A tap marks only the tapped button as selected, right away and before the presenter
            // responds, and clears the mark on every other child of the panel.
            button.setOnClickListener(view -> {
                for (int i = 0; i < categoriesPanel.getChildCount(); i++) {
                    categoriesPanel.getChildAt(i).setSelected(categoriesPanel.getChildAt(i) == view);
                }
                presenter.selectCategory(category);
            });
            categoriesPanel.addView(button);
        }
        // The shadow is shown only when there is more than one category.
        categoriesPanelShadow.setVisibility(categories.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNutritionFilters(List<NutritionFilter> nutritionFilters) {
        // The filters are only stored here. They are used when the filter button opens the
        // chooser.
        this.nutritionFilters = nutritionFilters;
    }

    @Override
    public void showProducts(List<KioskProduct> products, Set<NutritionFilter> appliedNutritionFilters) {
        this.appliedNutritionFilters = appliedNutritionFilters;
        // Every call installs new adapters rather than updating the old ones, so the grid and the
        // label row are redrawn in full.
        menuScroller.setAdapter(new ItemsAdapter<KioskProduct, TileView>(products, TileView_::build, (tile, product) -> {
            tile.bind(product);
            tile.setOnClickListener(view -> openProduct(product));
        }));
        addedNutritionFiltersList.setAdapter(new ItemsAdapter<NutritionFilter, TextView>(
                new ArrayList<>(appliedNutritionFilters), TextView::new, (label, nutritionFilter) -> {
            label.setText(getString(R.string.nutrition_filter_applied, nutritionFilter.getTitle()));
            label.setOnClickListener(view -> {
                // Removing one filter copies the applied set, drops the tapped filter and asks the
                // presenter to apply the rest. For example, with {A, B} applied, tapping B applies
                // {A}.
                Set<NutritionFilter> remaining = new LinkedHashSet<>(appliedNutritionFilters);
                remaining.remove(nutritionFilter);
                presenter.applyNutritionFilters(remaining);
            });
        }));
        emptyStateContainer.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        // The sub-message is set on every call but is only seen while the empty state is visible.
        // It tells an empty kiosk apart from one where the filters hide everything.
        emptySubMessage.setText(appliedNutritionFilters.isEmpty() ? R.string.menu_empty : R.string.menu_empty_filtered);
    }

    private void openProduct(KioskProduct kioskProduct) {
        Product product = kioskProduct.getProductDescription();
        // The tap is logged with the product's title and SKU before the presenter opens the
        // product.
        analyticsManager.interactionEvent(menuEvents, menuEvents.tapItem(), MapBuilder.stringBuilder()
                .put("product_title", product.getTitle())
                .put("product_sku", product.getSku())
                .build());
        presenter.openProduct(kioskProduct);
    }

    /**
     * A list of items, each shown in a view made and bound by the given functions.
     */
    private static class ItemsAdapter<T, V extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<T> items;
        private final Function<Context, V> create;
        private final BiConsumer<V, T> bind;

        ItemsAdapter(List<T> items, Function<Context, V> create, BiConsumer<V, T> bind) {
            this.items = items;
            this.create = create;
            this.bind = bind;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the view made by
            // create.
            return new RecyclerView.ViewHolder(create.apply(parent.getContext())) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // holder.itemView is the view made by create, so the cast to V holds.
            bind.accept((V) holder.itemView, items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
