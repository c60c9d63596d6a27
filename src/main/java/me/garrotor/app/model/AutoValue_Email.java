/*
 * Adds a conversion of the uid and email value into a two-entry ContentValues row for storage.
 */
package me.garrotor.app.model;

import android.content.ContentValues;

import me.garrotor.app.model.typeadapters.EmailSensitiveAdapter;

final class AutoValue_Email extends $AutoValue_Email {
    AutoValue_Email(
            String uid,
            String email) {
        super(uid, email);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues(2);
        EmailSensitiveAdapter emailSensitiveAdapter = new EmailSensitiveAdapter();
        contentValues.put("uid", getUid());
        // email is written through EmailSensitiveAdapter rather than put directly, so the stored
        // form is whatever that adapter writes.
        emailSensitiveAdapter.toContentValues(contentValues, "email", getEmail());
        return contentValues;
    }
}
