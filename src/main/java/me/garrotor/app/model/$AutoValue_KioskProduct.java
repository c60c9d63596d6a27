/*
 * Immutable pairing of a product description with a list of inventory items, both nullable, with
 * equals and hashCode that compare and hash the two by value and a toString that prints both.
 */
package me.garrotor.app.model;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_KioskProduct extends KioskProduct {

  private final Product productDescription;
  private final List<InventoryItem> items;

  $AutoValue_KioskProduct(
      @Nullable Product productDescription,
      @Nullable List<InventoryItem> items) {
    this.productDescription = productDescription;
    this.items = items;
  }

  @Nullable
  @Override
  public Product getProductDescription() {
    return productDescription;
  }

  @Nullable
  @Override
  public List<InventoryItem> getItems() {
    return items;
  }

  @Override
  public String toString() {
    return "KioskProduct{"
        + "productDescription=" + productDescription + ", "
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof KioskProduct) {
      KioskProduct that = (KioskProduct) o;
      // The list is compared with List.equals, so two products match only when their items are
      // equal and in the same order.
      return ((this.productDescription == null) ? (that.getProductDescription() == null) : this.productDescription.equals(that.getProductDescription()))
          && ((this.items == null) ? (that.getItems() == null) : this.items.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null description or list adds 0 at its step, matching equals, where null equals only null.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (productDescription == null) ? 0 : productDescription.hashCode();
    h$ *= 1000003;
    h$ ^= (items == null) ? 0 : items.hashCode();
    return h$;
  }

}
