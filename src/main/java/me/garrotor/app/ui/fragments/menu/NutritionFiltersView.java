/*
 * Lists each offered nutrition filter as a tappable line with a checkmark when it is checked,
 * starting from the applied ones. Every tap toggles the filter in a working set and relabels the
 * apply button with the count the presenter reports for that set. Apply hides the panel and hands
 * a copy of the set to the presenter; close only hides it. show must run before any tap, since it
 * sets the presenter the lines use.
 */
package me.garrotor.app.ui.fragments.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import me.garrotor.app.R;
import me.garrotor.app.model.NutritionFilter;

/**
 * The panel where nutrition filters are checked; its apply button tells how many products they
 * leave and applies them to the menu.
 */
public class NutritionFiltersView extends LinearLayout {

    int iconSize;
    Drawable checkmarkDrawable;
    ViewGroup nutritionFiltersLines;
    TextView applyButton;

    /**
     * The working selection; it is reset from the applied set on every show, so unapplied ticks
     * are lost when the panel is closed and opened again.
     */
    private final Set<NutritionFilter> checked = new LinkedHashSet<>();
    private MenuContracts.Presenter presenter;

    public NutritionFiltersView(Context context) {
        super(context);
    }

    public NutritionFiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(List<NutritionFilter> nutritionFilters, Set<NutritionFilter> applied,
                     MenuContracts.Presenter presenter) {
        this.presenter = presenter;
        checked.clear();
        checked.addAll(applied);
        // setCompoundDrawables draws a drawable at its own bounds, unlike the WithIntrinsicBounds
        // variant, so the checkmark needs them set.
        checkmarkDrawable.setBounds(0, 0, iconSize, iconSize);
        nutritionFiltersLines.removeAllViews();
        for (NutritionFilter nutritionFilter : nutritionFilters) {
            TextView line = new TextView(getContext());
            line.setText(nutritionFilter.getTitle());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            line.setPadding(0, iconSize / 2, 0, iconSize / 2);
            line.setOnClickListener(view -> {
                // remove returns false when the filter was not checked, so this one call toggles
                // it.
                if (!checked.remove(nutritionFilter)) {
                    checked.add(nutritionFilter);
                }
                showChecked(line, nutritionFilter);
            });
            showChecked(line, nutritionFilter);
            nutritionFiltersLines.addView(line);
        }
        setVisibility(VISIBLE);
    }

    private void showChecked(TextView line, NutritionFilter nutritionFilter) {
        line.setCompoundDrawables(null, null, checked.contains(nutritionFilter) ? checkmarkDrawable : null, null);
        // Runs for every line drawn and every tap, so show asks the presenter for a count once per
        // filter.
        applyButton.setText(getResources().getString(R.string.nutrition_filters_apply,
                presenter.countProducts(checked).getProductCount()));
    }

    void onApplyClick() {
        setVisibility(GONE);
        // A copy, so later taps in the panel do not change the set the presenter now holds.
        presenter.applyNutritionFilters(new LinkedHashSet<>(checked));
    }

    void onCloseClick() {
        setVisibility(GONE);
    }
}
