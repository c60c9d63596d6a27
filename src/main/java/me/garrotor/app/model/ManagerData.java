/*
 * Row of the manager table as an immutable value. create reads the cursor's current row into the
 * properties using the column names in @ColumnName, and the generated toContentValues writes them
 * back under the same names. Permissions pass through ManagerDataPermissionsTypeAdapter instead of
 * being stored as a plain column value, and builder(source) starts from an existing row so some
 * fields can be changed.
 */
package me.garrotor.app.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.gabrielittner.auto.value.cursor.ColumnAdapter;
import com.gabrielittner.auto.value.cursor.ColumnName;
import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

import me.garrotor.app.model.typeadapters.ManagerDataPermissionsTypeAdapter;

@AutoValue
public abstract class ManagerData {

  public static Builder builder() {
    return new AutoValue_ManagerData.Builder();
  }

  /**
   * Copies every property of source, so a caller can change one field, such as the password, and
   * build a new value while source stays as it is.
   */
  public static Builder builder(ManagerData source) {
    return new AutoValue_ManagerData.Builder(source);
  }

  public static ManagerData create(Cursor cursor) {
    return AutoValue_ManagerData.createFromCursor(cursor);
  }

  @Nullable
  @ColumnName("email")
  public abstract String getEmail();

  @Nullable
  @ColumnName("username")
  public abstract String getUsername();

  @Nullable
  @ColumnName("password")
  public abstract String getPassword();

  @Nullable
  @ColumnName("first_name")
  public abstract String getFirstName();

  @Nullable
  @ColumnName("last_name")
  public abstract String getLastName();

  @Nullable
  @ColumnName("permissions")
  @ColumnAdapter(ManagerDataPermissionsTypeAdapter.class)
  public abstract ManagerDataPermissions getPermissions();

  public abstract ContentValues toContentValues();

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder email(@Nullable String email);
    public abstract Builder username(@Nullable String username);
    public abstract Builder password(@Nullable String password);
    public abstract Builder firstName(@Nullable String firstName);
    public abstract Builder lastName(@Nullable String lastName);
    public abstract Builder permissions(@Nullable ManagerDataPermissions permissions);
    public abstract ManagerData build();
  }
}
