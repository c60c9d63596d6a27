/*
 * Pairs the selected category button with the set of selected nutrition filters as one immutable
 * value, and neither part may be null. Equality and hashing use the category's and the set's own
 * equals and hashCode, so two filters match whenever both parts match, whatever Set implementation
 * holds the nutrition filters.
 */
package me.garrotor.app.ui.fragments.menu;

import java.util.Set;

import me.garrotor.app.model.NutritionFilter;
import me.garrotor.app.ui.fragments.menulanding.CategoryButtonModel;

final class AutoValue_MenuPresenter_ProductsFilter extends MenuPresenter.ProductsFilter {

  private final CategoryButtonModel selectedCategory;

  private final Set<NutritionFilter> selectedNutritionFilters;

  AutoValue_MenuPresenter_ProductsFilter(
      CategoryButtonModel selectedCategory,
      Set<NutritionFilter> selectedNutritionFilters) {
    // Each part is checked as it arrives, so a null fails here with a NullPointerException that
    // names it, not later inside equals or hashCode.
    if (selectedCategory == null) {
      throw new NullPointerException("Null selectedCategory");
    }
    this.selectedCategory = selectedCategory;
    if (selectedNutritionFilters == null) {
      throw new NullPointerException("Null selectedNutritionFilters");
    }
    // The set is stored as passed, so later changes to it by the caller show up in this value and
    // in its hash code.
    this.selectedNutritionFilters = selectedNutritionFilters;
  }

  @Override
  CategoryButtonModel getSelectedCategory() {
    return selectedCategory;
  }

  @Override
  Set<NutritionFilter> getSelectedNutritionFilters() {
    return selectedNutritionFilters;
  }

  @Override
  public String toString() {
    return "ProductsFilter{"
        + "selectedCategory=" + selectedCategory + ", "
        + "selectedNutritionFilters=" + selectedNutritionFilters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MenuPresenter.ProductsFilter) {
      MenuPresenter.ProductsFilter that = (MenuPresenter.ProductsFilter) o;
      return (this.selectedCategory.equals(that.getSelectedCategory()))
           && (this.selectedNutritionFilters.equals(that.getSelectedNutritionFilters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so the order of
    // the two fields affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= selectedCategory.hashCode();
    h$ *= 1000003;
    h$ ^= selectedNutritionFilters.hashCode();
    return h$;
  }

}
