/*
 * Holds one product count as an immutable value, and its equality, hash code and text form all
 * depend only on that count, so two instances with the same count compare equal and hash alike.
 */
package me.garrotor.app.ui.fragments.menu;

final class AutoValue_MenuContracts_FilteredProductCount extends MenuContracts.FilteredProductCount {

  private final int productCount;

  AutoValue_MenuContracts_FilteredProductCount(
      int productCount) {
    this.productCount = productCount;
  }

  @Override
  public int getProductCount() {
    return productCount;
  }

  @Override
  public String toString() {
    return "FilteredProductCount{"
        + "productCount=" + productCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MenuContracts.FilteredProductCount) {
      MenuContracts.FilteredProductCount that = (MenuContracts.FilteredProductCount) o;
      return (this.productCount == that.getProductCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 ^ productCount, so a count of 5 gives 1000006 because the low bits 011
    // XOR 101 become 110.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= productCount;
    return h$;
  }

}
