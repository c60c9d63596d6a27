/*
 * Bundles a kiosk id, a time, a nullable type and a nullable list of ManagerData into one value.
 * The getters return the stored fields, and equals, hashCode and toString read them in declaration
 * order. The list is the one field whose contents can change after construction.
 */
package me.garrotor.app.model.api.log;

import java.util.List;

import javax.annotation.Nullable;

import me.garrotor.app.model.ManagerData;

abstract class $AutoValue_LogNewManagerData extends LogNewManagerData {

  private final int kioskId;
  private final long time;
  private final String type;
  private final List<ManagerData> data;

  $AutoValue_LogNewManagerData(
      int kioskId,
      long time,
      @Nullable String type,
      @Nullable List<ManagerData> data) {
    this.kioskId = kioskId;
    this.time = time;
    this.type = type;
    // The list reference is kept as passed, so later changes made through that reference show in
    // getData and change what equals and hashCode return.
    this.data = data;
  }

  @Override
  public int getKioskId() {
    return kioskId;
  }

  @Override
  public long getTime() {
    return time;
  }

  @Nullable
  @Override
  public String getType() {
    return type;
  }

  @Nullable
  @Override
  public List<ManagerData> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "LogNewManagerData{"
        + "kioskId=" + kioskId + ", "
        + "time=" + time + ", "
        + "type=" + type + ", "
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogNewManagerData) {
      LogNewManagerData that = (LogNewManagerData) o;
      return (this.kioskId == that.getKioskId())
          && (this.time == that.getTime())
          && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
          && ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= kioskId;
    h$ *= 1000003;
    h$ ^= (int) ((time >>> 32) ^ time);
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    // A null list adds 0, while an empty list adds 1 under the List hashCode contract, so the two
    // hash differently, just as they compare unequal.
    h$ ^= (data == null) ? 0 : data.hashCode();
    return h$;
  }

}
