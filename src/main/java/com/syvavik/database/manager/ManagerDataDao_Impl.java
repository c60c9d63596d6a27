/*
 * Reads and writes manager rows in managersdata, which are keyed by email. Two insert adapters
 * share one binding routine and differ only in how they handle a conflict: insertAll keeps a row
 * already stored under the same email, while insertOrUpdateManager replaces it. All reads go
 * through one query routine that maps cursor rows to ManagerDataEntity and turns the stored
 * permissions text back into its value. Each write runs in its own transaction.
 */
package com.syvavik.database.manager;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room access to the managersdata table. Permissions are stored as their text value through
 * ManagerDataPermissionsConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ManagerDataDao_Impl implements ManagerDataDao {
  private final RoomDatabase __db;

  // INSERT OR IGNORE skips a manager whose email is already stored without an error, so insertAll
  // never overwrites an existing row.
  private final EntityInsertionAdapter<ManagerDataEntity> __insertionAdapterOfManagerDataEntity;

  // INSERT OR REPLACE deletes any row with the same email and writes the new one, so every column
  // takes the new values.
  private final EntityInsertionAdapter<ManagerDataEntity> __insertionAdapterOfManagerDataEntity_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllManagers;

  // A single converter instance serves both binding and reading, so permissions read back through
  // the same mapping used to write them.
  private final ManagerDataPermissionsConverter __managerDataPermissionsConverter = new ManagerDataPermissionsConverter();

  public ManagerDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManagerDataEntity = new EntityInsertionAdapter<ManagerDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `managersdata` (`email`,`username`,`password`,`firstName`,`lastName`,`permissions`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagerDataEntity value) {
        bindManagerData(stmt, value);
      }
    };
    this.__insertionAdapterOfManagerDataEntity_1 = new EntityInsertionAdapter<ManagerDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `managersdata` (`email`,`username`,`password`,`firstName`,`lastName`,`permissions`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagerDataEntity value) {
        bindManagerData(stmt, value);
      }
    };
    this.__preparedStmtOfDeleteAllManagers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM managersdata";
      }
    };
  }

  // Fills the six parameters in the order of the insert column list. Both adapters call this, so
  // the indexes must stay in step with both INSERT statements.
  private void bindManagerData(SupportSQLiteStatement stmt, ManagerDataEntity value) {
    // These five values must not be null: the columns are NOT NULL, and bindString rejects a null
    // argument.
    stmt.bindString(1, value.getEmail());
    stmt.bindString(2, value.getUsername());
    stmt.bindString(3, value.getPassword());
    stmt.bindString(4, value.getFirstName());
    stmt.bindString(5, value.getLastName());
    // A manager may have no permissions. A null from the converter is stored as SQL NULL, which
    // the nullable permissions column allows.
    final String _tmp = __managerDataPermissionsConverter.enumToString(value.getPermissions());
    if (_tmp == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp);
    }
  }

  @Override
  public void insertAll(final Set<ManagerDataEntity> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole set goes in within one transaction, so a failure part way through rolls back
      // every row of this call. An empty set commits nothing.
      __insertionAdapterOfManagerDataEntity.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdateManager(final ManagerDataEntity managerDataEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfManagerDataEntity_1.insert(managerDataEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAndInsert(final List<ManagerDataEntity> managersData) {
    __db.beginTransaction();
    try {
      // The interface's default method does the clearing and inserting. Running it between begin
      // and end makes both steps commit together, or neither if it throws.
      ManagerDataDao.super.clearAndInsert(managersData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllManagers() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is acquired before the transaction and released in finally, so
    // the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllManagers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllManagers.release(_stmt);
    }
  }

  @Override
  public List<ManagerDataEntity> getAllManagers() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM managersdata", 0);
    return query(_statement);
  }

  @Override
  public ManagerDataEntity getManagerDataByEmail(final String email) {
    // email is the primary key, so at most one row can match anyway.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM managersdata WHERE email = ? LIMIT 1", 1);
    bindNullable(_statement, email);
    final List<ManagerDataEntity> _result = query(_statement);
    // An unknown email gives null rather than an exception.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public ManagerDataEntity getManagerDataByUsername(final String username) {
    // username is not unique in the table, so when names are duplicated the row returned is
    // whichever one SQLite finds first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM managersdata WHERE username = ? LIMIT 1", 1);
    bindNullable(_statement, username);
    final List<ManagerDataEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  // A null value binds SQL NULL, and "= NULL" matches no row, so a lookup with a null email or
  // username returns null.
  private static void bindNullable(RoomSQLiteQuery _statement, String value) {
    if (value == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, value);
    }
  }

  private List<ManagerDataEntity> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query. A missing column throws instead of
      // letting a wrong column be read.
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final List<ManagerDataEntity> _result = new ArrayList<ManagerDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpPermissions = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
        _result.add(new ManagerDataEntity(_cursor.getString(_cursorIndexOfEmail),
            _cursor.getString(_cursorIndexOfUsername), _cursor.getString(_cursorIndexOfPassword),
            _cursor.getString(_cursorIndexOfFirstName), _cursor.getString(_cursorIndexOfLastName),
            __managerDataPermissionsConverter.fromString(_tmpPermissions)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released back to Room even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
