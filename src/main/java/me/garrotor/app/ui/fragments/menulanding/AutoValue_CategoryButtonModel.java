/*
 * An immutable value describes a category button by its category, an int type and an icon resource
 * id. Unlike the other values here, the category may be null, and equals and hashCode handle that
 * case explicitly.
 */
package me.garrotor.app.ui.fragments.menulanding;

import me.garrotor.app.model.Category;

final class AutoValue_CategoryButtonModel extends CategoryButtonModel {

  private final Category category;

  private final int type;

  private final int iconRes;

  AutoValue_CategoryButtonModel(
      Category category,
      int type,
      int iconRes) {
    this.category = category;
    this.type = type;
    this.iconRes = iconRes;
  }

  @Override
  public Category getCategory() {
    return category;
  }

  @Override
  public int getType() {
    return type;
  }

  @Override
  public int getIconRes() {
    return iconRes;
  }

  @Override
  public String toString() {
    return "CategoryButtonModel{"
        + "category=" + category + ", "
        + "type=" + type + ", "
        + "iconRes=" + iconRes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CategoryButtonModel) {
      CategoryButtonModel that = (CategoryButtonModel) o;
      // A null category matches only another null category. Otherwise the category's equals
      // decides, and type and iconRes must also be exactly equal.
      return ((this.category == null) ? (that.getCategory() == null) : this.category.equals(that.getCategory()))
           && (this.type == that.getType())
           && (this.iconRes == that.getIconRes());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // A null category adds 0, so the hash so far stays 1000003 before type and iconRes are folded
    // in.
    h$ ^= (category == null) ? 0 : category.hashCode();
    h$ *= 1000003;
    h$ ^= type;
    h$ *= 1000003;
    h$ ^= iconRes;
    return h$;
  }

}
