/*
 * Immutable value for a category with two name strings, a placeholder string, an icon URL and a
 * list of Subcategory items, all nullable and fixed at construction. The getters return the stored
 * references. toString, equals and hashCode combine the five fields in declaration order, so a new
 * field must be threaded through all of them and the constructor.
 */
package me.garrotor.app.model.api;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.Subcategory;

abstract class $AutoValue_ApiCategory extends ApiCategory {

  private final String name;
  private final String nameTiny;
  private final String noImagePlaceholder;
  private final String iconUrl;
  private final List<Subcategory> subcategories;

  $AutoValue_ApiCategory(
      @Nullable String name,
      @Nullable String nameTiny,
      @Nullable String noImagePlaceholder,
      @Nullable String iconUrl,
      @Nullable List<Subcategory> subcategories) {
    this.name = name;
    this.nameTiny = nameTiny;
    this.noImagePlaceholder = noImagePlaceholder;
    this.iconUrl = iconUrl;
    this.subcategories = subcategories;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getNameTiny() {
    return nameTiny;
  }

  @Nullable
  @Override
  public String getNoImagePlaceholder() {
    return noImagePlaceholder;
  }

  @Nullable
  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Nullable
  @Override
  public List<Subcategory> getSubcategories() {
    return subcategories;
  }

  /**
   * The subcategories part uses the list's own toString, which in turn prints each Subcategory.
   */
  @Override
  public String toString() {
    return "ApiCategory{"
        + "name=" + name + ", "
        + "nameTiny=" + nameTiny + ", "
        + "noImagePlaceholder=" + noImagePlaceholder + ", "
        + "iconUrl=" + iconUrl + ", "
        + "subcategories=" + subcategories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any ApiCategory through its getters. subcategories match through List.equals,
    // which needs the same size and order and calls each Subcategory's equals.
    if (o instanceof ApiCategory) {
      ApiCategory that = (ApiCategory) o;
      return ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.nameTiny == null) ? (that.getNameTiny() == null) : this.nameTiny.equals(that.getNameTiny()))
          && ((this.noImagePlaceholder == null) ? (that.getNoImagePlaceholder() == null) : this.noImagePlaceholder.equals(that.getNoImagePlaceholder()))
          && ((this.iconUrl == null) ? (that.getIconUrl() == null) : this.iconUrl.equals(that.getIconUrl()))
          && ((this.subcategories == null) ? (that.getSubcategories() == null) : this.subcategories.equals(that.getSubcategories()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme as the other value types here. String hashes
   * depend on content, so equal names contribute equally, and a null field contributes 0.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (nameTiny == null) ? 0 : nameTiny.hashCode();
    h$ *= 1000003;
    h$ ^= (noImagePlaceholder == null) ? 0 : noImagePlaceholder.hashCode();
    h$ *= 1000003;
    h$ ^= (iconUrl == null) ? 0 : iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (subcategories == null) ? 0 : subcategories.hashCode();
    return h$;
  }

}
