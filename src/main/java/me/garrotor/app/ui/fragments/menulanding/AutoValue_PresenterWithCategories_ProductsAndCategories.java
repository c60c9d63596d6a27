/*
 * Carries the product list and the category button list together as one immutable value, and
 * neither list may be null. Equality and hashing follow the lists' own equals and hashCode, so
 * element order counts: two values match only when both lists hold equal elements in the same
 * order.
 */
package me.garrotor.app.ui.fragments.menulanding;

import java.util.List;

import me.garrotor.app.model.KioskProduct;

final class AutoValue_PresenterWithCategories_ProductsAndCategories extends PresenterWithCategories.ProductsAndCategories {

  private final List<KioskProduct> products;

  private final List<CategoryButtonModel> categories;

  AutoValue_PresenterWithCategories_ProductsAndCategories(
      List<KioskProduct> products,
      List<CategoryButtonModel> categories) {
    // A null list fails here with a message that names it, while empty lists are accepted.
    if (products == null) {
      throw new NullPointerException("Null products");
    }
    // The lists are kept as given, and hashCode reads them on every call, so changing them
    // afterwards changes this value's hash.
    this.products = products;
    if (categories == null) {
      throw new NullPointerException("Null categories");
    }
    this.categories = categories;
  }

  @Override
  public List<KioskProduct> getProducts() {
    return products;
  }

  @Override
  public List<CategoryButtonModel> getCategories() {
    return categories;
  }

  @Override
  public String toString() {
    return "ProductsAndCategories{"
        + "products=" + products + ", "
        + "categories=" + categories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PresenterWithCategories.ProductsAndCategories) {
      PresenterWithCategories.ProductsAndCategories that = (PresenterWithCategories.ProductsAndCategories) o;
      return (this.products.equals(that.getProducts()))
           && (this.categories.equals(that.getCategories()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Products are folded in before categories, so the same two lists in swapped roles give a
    // different hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= products.hashCode();
    h$ *= 1000003;
    h$ ^= categories.hashCode();
    return h$;
  }

}
