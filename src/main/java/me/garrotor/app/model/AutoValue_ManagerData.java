/*
 * Value holding a manager's email, username, password, first and last name and permissions, whose
 * toContentValues flattens those six values into one ContentValues row. The constructor passes all
 * six to the superclass unchanged.
 */
package me.garrotor.app.model;

import android.content.ContentValues;

import me.garrotor.app.model.typeadapters.ManagerDataPermissionsTypeAdapter;

final class AutoValue_ManagerData extends $AutoValue_ManagerData {

  AutoValue_ManagerData(
      String email,
      String username,
      String password,
      String firstName,
      String lastName,
      ManagerDataPermissions permissions) {
    super(email, username, password, firstName, lastName, permissions);
  }

  @Override public ContentValues toContentValues() {
    // Capacity 6 matches the six keys written below. The name columns use snake_case keys, and the
    // permissions value is written by a new ManagerDataPermissionsTypeAdapter under the
    // "permissions" key.
    ContentValues values = new ContentValues(6);
    ManagerDataPermissionsTypeAdapter managerDataPermissionsTypeAdapter = new ManagerDataPermissionsTypeAdapter();
      values.put("email", getEmail());
      values.put("username", getUsername());
      values.put("password", getPassword());
      values.put("first_name", getFirstName());
      values.put("last_name", getLastName());
    managerDataPermissionsTypeAdapter.toContentValues(values, "permissions", getPermissions());
    return values;
  }
}
