/*
 * Maps a uid and email pair to and from an Android database row: create(Cursor) reads the "uid"
 * and "email" columns, and toContentValues writes them back. The email column passes through
 * EmailSensitiveAdapter both when read and when written.
 */
package me.garrotor.app.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.gabrielittner.auto.value.cursor.ColumnAdapter;
import com.gabrielittner.auto.value.cursor.ColumnName;
import com.google.auto.value.AutoValue;

import javax.annotation.Nullable;

import me.garrotor.app.model.typeadapters.EmailSensitiveAdapter;

@AutoValue
public abstract class Email {

  public static Email create(String uid, String email) {
    return new AutoValue_Email(uid, email);
  }

  /**
   * Reads the row the cursor currently points at; the caller positions the cursor.
   */
  public static Email create(Cursor cursor) {
    return AutoValue_Email.createFromCursor(cursor);
  }

  @Nullable
  @ColumnName("uid")
  public abstract String getUid();

  @Nullable
  @ColumnName("email")
  @ColumnAdapter(EmailSensitiveAdapter.class)
  public abstract String getEmail();

  public abstract ContentValues toContentValues();
}
