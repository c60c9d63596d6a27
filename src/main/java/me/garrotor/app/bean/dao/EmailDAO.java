/*
 * Stores one customer email per card holder and kiosk in the emails table. Both the write and the
 * read derive the same key with toUid. As a result, a lookup for a transaction finds the email
 * saved for any earlier transaction with the same card number, first name, last name and kiosk id.
 */
package me.garrotor.app.bean.dao;

import android.database.Cursor;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.db.EmailSQLiteHelper;
import me.garrotor.app.model.Email;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.util.PantryUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Data access object for working with transaction emails
 */
@EBean
public class EmailDAO extends BaseDAO<EmailSQLiteHelper> {
    @Bean
    KioskInfo kioskInfo;

    @Override
    protected EmailSQLiteHelper createSQLiteHelper() {
        return new EmailSQLiteHelper(context);
    }

    public void insertOrUpdate(TransactionItem transaction, String customerEmail) {
        Email uniqueEmail = Email.create(toUid(transaction), customerEmail);
        // replace uses SQLite's insert-or-replace, so a row clashing on a unique column is
        // overwritten instead of raising a constraint error.
        getDb().replace("emails", null, uniqueEmail.toContentValues());
    }

    public String getEmailByTransaction(TransactionItem transaction) {
        String uid = toUid(transaction);
        Email email = null;
        Cursor cursor = null;
        try {
            cursor = getDb().query("emails", null, "uid = ?", new String[]{uid}, null, null, null);
            // Only the first matching row is read; no match, or a query error that is only logged,
            // makes the method return null.
            if (cursor.moveToFirst()) {
                email = Email.create(cursor);
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            PantryUtils.closeQuietly(cursor);
        }
        return email != null ? email.getEmail() : null;
    }

    private String toUid(TransactionItem transaction) {
        // The four values are joined without separators before hashing, e.g. pan 1234, names Ann
        // and Lee, kiosk 7 give 1234AnnLee7, and a null field becomes the text null.
        String uid = transaction.getCardPan() + transaction.getFirstName() + transaction.getLastName() +
                kioskInfo.getKioskId();
        return PantryUtils.md5(uid);
    }
}
