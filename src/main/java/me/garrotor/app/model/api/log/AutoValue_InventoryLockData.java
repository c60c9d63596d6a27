/*
 * Immutable holder of two string lists that rejects a null for either list when it is built, then
 * compares, hashes and prints itself using both lists in order.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AutoValue_InventoryLockData extends InventoryLockData {

  private final List<String> in;
  private final List<String> out;

  AutoValue_InventoryLockData(
      List<String> in,
      List<String> out) {
    // The null checks run before the fields are assigned, so every built instance holds two
    // non-null lists, and equals and hashCode rely on that.
    if (in == null) {
      throw new NullPointerException("Null in");
    }
    this.in = in;
    if (out == null) {
      throw new NullPointerException("Null out");
    }
    this.out = out;
  }

  @SerializedName("in")
  @Override
  public List<String> getIn() {
    return in;
  }

  @SerializedName("out")
  @Override
  public List<String> getOut() {
    return out;
  }

  @Override
  public String toString() {
    return "InventoryLockData{"
         + "in=" + in + ", "
         + "out=" + out
         + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InventoryLockData) {
      InventoryLockData that = (InventoryLockData) o;
      // Accepts any InventoryLockData implementation, comparing through its getters, and uses
      // List.equals, so elements must match in the same order.
      return (this.in.equals(that.getIn()))
           && (this.out.equals(that.getOut()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.in.hashCode();
    h *= 1000003;
    h ^= this.out.hashCode();
    return h;
  }

}
