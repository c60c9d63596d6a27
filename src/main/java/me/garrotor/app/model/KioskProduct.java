package me.garrotor.app.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

import java.util.List;

import javax.annotation.Nullable;

@AutoValue
public abstract class KioskProduct implements Parcelable {

  public static KioskProduct create(Product productDescription, List<InventoryItem> items) {
    return new AutoValue_KioskProduct(productDescription, items);
  }

  @Nullable
  public abstract Product getProductDescription();

  @Nullable
  public abstract List<InventoryItem> getItems();

  public long getIndex() {
    return getProductDescription().getIndex();
  }
}
