/*
 * Abstract pair of string lists serialized under in and out; create builds one through the
 * generated implementation, which rejects null lists.
 */
package me.garrotor.app.model.api.log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
{ "in": [ ... ], "out": [ ... ] }
 */
public abstract class InventoryLockData {

  public static InventoryLockData create(final List<String> in, final List<String> out) {
    return new AutoValue_InventoryLockData(in, out);
  }

  @SerializedName("in")
  public abstract List<String> getIn();

  @SerializedName("out")
  public abstract List<String> getOut();

}
