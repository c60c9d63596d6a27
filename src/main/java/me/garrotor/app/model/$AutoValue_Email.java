/*
 * Immutable pair of a uid and an email with value-based equals, hashCode and toString, plus a
 * factory that builds one from the current row of a database cursor.
 */
package me.garrotor.app.model;

import android.database.Cursor;

import javax.annotation.Nullable;

import me.garrotor.app.model.typeadapters.EmailSensitiveAdapter;

abstract class $AutoValue_Email extends Email {

  private final String uid;
  private final String email;

  $AutoValue_Email(
      @Nullable String uid,
      @Nullable String email) {
    this.uid = uid;
    this.email = email;
  }

  @Nullable
  @Override
  public String getUid() {
    return uid;
  }

  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Override
  public String toString() {
    return "Email{"
        + "uid=" + uid + ", "
        + "email=" + email
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Email) {
      Email that = (Email) o;
      return ((this.uid == null) ? (that.getUid() == null) : this.uid.equals(that.getUid()))
          && ((this.email == null) ? (that.getEmail() == null) : this.email.equals(that.getEmail()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (uid == null) ? 0 : uid.hashCode();
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    return h$;
  }

  /**
   * The uid column is read directly, but the email column goes through EmailSensitiveAdapter, so
   * any conversion that adapter applies happens here. getColumnIndexOrThrow throws
   * IllegalArgumentException when the uid column is absent. The cursor must already be positioned
   * on a row.
   */
  static Email createFromCursor(Cursor cursor) {
    EmailSensitiveAdapter emailSensitiveAdapter = new EmailSensitiveAdapter();
    int uidColumnIndex = cursor.getColumnIndexOrThrow("uid");
    String uid = cursor.getString(uidColumnIndex);
    String email = emailSensitiveAdapter.fromCursor(cursor, "email");
    return new AutoValue_Email(uid, email);
  }

}
