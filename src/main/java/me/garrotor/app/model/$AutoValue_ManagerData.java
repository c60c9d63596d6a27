/*
 * Immutable set of six values (email, username, password, first and last name, permissions), all
 * nullable, with value-based equals, hashCode and toString. An instance is built either through
 * the nested Builder, which starts empty or from an existing instance and checks nothing before
 * building, or from one database cursor row through createFromCursor. The permissions value is an
 * object that ManagerDataPermissionsTypeAdapter reads from the cursor, not a plain column value.
 */
package me.garrotor.app.model;

import android.database.Cursor;

import javax.annotation.Nullable;

import me.garrotor.app.model.typeadapters.ManagerDataPermissionsTypeAdapter;

abstract class $AutoValue_ManagerData extends ManagerData {

  private final String email;
  private final String username;
  private final String password;
  private final String firstName;
  private final String lastName;
  private final ManagerDataPermissions permissions;

  $AutoValue_ManagerData(
      @Nullable String email,
      @Nullable String username,
      @Nullable String password,
      @Nullable String firstName,
      @Nullable String lastName,
      @Nullable ManagerDataPermissions permissions) {
    this.email = email;
    this.username = username;
    this.password = password;
    this.firstName = firstName;
    this.lastName = lastName;
    this.permissions = permissions;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public String getUsername() {
    return username;
  }

  @Nullable
  @Override
  public String getPassword() {
    return password;
  }

  @Nullable
  @Override
  public String getFirstName() {
    return firstName;
  }

  @Nullable
  @Override
  public String getLastName() {
    return lastName;
  }

  @Nullable
  @Override
  public ManagerDataPermissions getPermissions() {
    return permissions;
  }

  @Override
  public String toString() {
    return "ManagerData{"
        + "email=" + email + ", "
        + "username=" + username + ", "
        + "password=" + password + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "permissions=" + permissions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ManagerData) {
      ManagerData that = (ManagerData) o;
      // Compares through the other object's getters, so any ManagerData with the same six values
      // matches. The permissions objects are compared by their own equals.
      return ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()))
          && ((this.username == null) ? (that.getUsername() == null) : this.username.equals(that.getUsername()))
          && ((this.password == null) ? (that.getPassword() == null) : this.password.equals(that.getPassword()))
          && ((this.firstName == null) ? (that.getFirstName() == null) : this.firstName.equals(that.getFirstName()))
          && ((this.lastName == null) ? (that.getLastName() == null) : this.lastName.equals(that.getLastName()))
          && ((this.permissions == null) ? (that.getPermissions() == null) : this.permissions.equals(that.getPermissions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Takes the fields in the same order as equals, multiplying by 1000003 and XORing in each
    // hash, so equal objects hash alike. A null field adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    h$ ^= (username == null) ? 0 : username.hashCode();
    h$ *= 1000003;
    h$ ^= (password == null) ? 0 : password.hashCode();
    h$ *= 1000003;
    h$ ^= (firstName == null) ? 0 : firstName.hashCode();
    h$ *= 1000003;
    h$ ^= (lastName == null) ? 0 : lastName.hashCode();
    h$ *= 1000003;
    h$ ^= (permissions == null) ? 0 : permissions.hashCode();
    return h$;
  }

  /**
   * Setters use the bare property names and return the builder for chaining. Each one may be
   * called any number of times, and the last value wins.
   */
  static class Builder extends ManagerData.Builder {
    private String email;
    private String username;
    private String password;
    private String firstName;
    private String lastName;
    private ManagerDataPermissions permissions;
    Builder() {
    }
    /**
     * Takes the six current values of source, so a caller can change some of them and build a new
     * instance. Only getters are called on source.
     */
    Builder(ManagerData source) {
      this.email = source.getEmail();
      this.username = source.getUsername();
      this.password = source.getPassword();
      this.firstName = source.getFirstName();
      this.lastName = source.getLastName();
      this.permissions = source.getPermissions();
    }
    @Override
    public ManagerData.Builder email(@Nullable String email) {
      this.email = email;
      return this;
    }
    @Override
    public ManagerData.Builder username(@Nullable String username) {
      this.username = username;
      return this;
    }
    @Override
    public ManagerData.Builder password(@Nullable String password) {
      this.password = password;
      return this;
    }
    @Override
    public ManagerData.Builder firstName(@Nullable String firstName) {
      this.firstName = firstName;
      return this;
    }
    @Override
    public ManagerData.Builder lastName(@Nullable String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public ManagerData.Builder permissions(@Nullable ManagerDataPermissions permissions) {
      this.permissions = permissions;
      return this;
    }
    @Override
    public ManagerData build() {
      // No property is required, so build never throws. Building a fresh Builder straight away
      // gives an instance whose six fields are all null.
      return new AutoValue_ManagerData(
          this.email,
          this.username,
          this.password,
          this.firstName,
          this.lastName,
          this.permissions);
    }
  }

  /**
   * Reads the five text columns by name (first_name and last_name in snake case) from the cursor's
   * current row, and passes the permissions column to a new ManagerDataPermissionsTypeAdapter. Any
   * absent text column makes getColumnIndexOrThrow throw IllegalArgumentException.
   */
  static ManagerData createFromCursor(Cursor cursor) {
    ManagerDataPermissionsTypeAdapter managerDataPermissionsTypeAdapter = new ManagerDataPermissionsTypeAdapter();
    int emailColumnIndex = cursor.getColumnIndexOrThrow("email");
    String email = cursor.getString(emailColumnIndex);
    int usernameColumnIndex = cursor.getColumnIndexOrThrow("username");
    String username = cursor.getString(usernameColumnIndex);
    int passwordColumnIndex = cursor.getColumnIndexOrThrow("password");
    String password = cursor.getString(passwordColumnIndex);
    int firstNameColumnIndex = cursor.getColumnIndexOrThrow("first_name");
    String firstName = cursor.getString(firstNameColumnIndex);
    int lastNameColumnIndex = cursor.getColumnIndexOrThrow("last_name");
    String lastName = cursor.getString(lastNameColumnIndex);
    ManagerDataPermissions permissions = managerDataPermissionsTypeAdapter.fromCursor(cursor, "permissions");
    return new AutoValue_ManagerData(email, username, password, firstName, lastName, permissions);
  }

}
