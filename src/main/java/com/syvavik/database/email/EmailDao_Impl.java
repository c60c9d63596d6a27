/*
 * Stores and looks up one email address per uid in the email_table SQLite table through Room.
 * insertOrUpdate writes through a reusable insertion adapter inside its own transaction.
 * getEmailByTransaction runs a one-parameter query and reads the first column of the first row.
 */
package com.syvavik.database.email;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EmailDao_Impl implements EmailDao {
    private final RoomDatabase db;

    /**
     * Created once in the constructor and reused for every insert; it binds an EmailEntity's uid
     * and email to the two placeholders of its INSERT statement.
     */
    private final EntityInsertionAdapter<EmailEntity> insertionAdapterOfEmailEntity;

    public EmailDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfEmailEntity = new EntityInsertionAdapter<EmailEntity>(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, EmailEntity value) {
                // Null fields are bound as SQL NULL because bindString would reject a null value.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary-key constraint is
                // deleted and replaced, so calling insertOrUpdate twice for the same key leaves
                // one row.
                return "INSERT OR REPLACE INTO `email_table` (`uid`,`email`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void insertOrUpdate(final EmailEntity email) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfEmailEntity.insert(email);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getEmailByTransaction(final String uid) {
        final String _sql = "SELECT email FROM email_table WHERE uid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null uid binds NULL, and "uid = NULL" is never true in SQL, so the method then returns
        // null.
        if (uid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uid);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final String _result;
            // Only the first matching row is read, and no match gives null, so callers cannot tell
            // "no row" from "row with NULL email".
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query object released even when reading throws,
            // so neither leaks.
            _cursor.close();
            _statement.release();
        }
    }

}
