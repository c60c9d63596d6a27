/*
 * Stores requests that could not be delivered in the undelivered_requests table and reads them
 * back, either once or as observable LiveData. The constructor prepares an insert adapter, an
 * update adapter and a shared delete statement against the given RoomDatabase, and the write
 * methods reuse them inside their own transactions. The reads build a fresh RoomSQLiteQuery per
 * call and share the private query helper, which turns cursor rows into UndeliveredRequest
 * objects. add, update, remove, totalCount and getAllUndeliveredRequests first assert they are not
 * inside a suspending transaction.
 */
package com.syvavik.database.request;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the undelivered_requests table. add leaves the id to the database, as the
 * builder's id -1 only marks a request that is not stored yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UndeliveredRequestDAO_Impl implements UndeliveredRequestDAO {
  private final RoomDatabase __db;

  // Binds five columns and leaves out id. With OR ABORT, a constraint clash makes the statement
  // fail instead of replacing a row.
  private final EntityInsertionAdapter<UndeliveredRequest> __insertionAdapterOfUndeliveredRequest;

  // Matches the row by id, bound as the sixth value after the five data columns.
  private final EntityDeletionOrUpdateAdapter<UndeliveredRequest> __updateAdapterOfUndeliveredRequest;

  // Shared across remove calls: each call acquires it and must release it for reuse.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public UndeliveredRequestDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUndeliveredRequest = new EntityInsertionAdapter<UndeliveredRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `undelivered_requests` (`type`,`body`,`responseCode`,`failTime`,`retryCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UndeliveredRequest value) {
        stmt.bindString(1, value.getType());
        stmt.bindString(2, value.getBody());
        stmt.bindLong(3, value.getResponseCode());
        stmt.bindLong(4, value.getFailTime());
        stmt.bindLong(5, value.getRetryCount());
      }
    };
    this.__updateAdapterOfUndeliveredRequest = new EntityDeletionOrUpdateAdapter<UndeliveredRequest>(__db) {
      @Override
      public String createQuery() {
        // A request whose id matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `undelivered_requests` SET `type` = ?,`body` = ?,`responseCode` = ?,`failTime` = ?,`retryCount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UndeliveredRequest value) {
        stmt.bindString(1, value.getType());
        stmt.bindString(2, value.getBody());
        stmt.bindLong(3, value.getResponseCode());
        stmt.bindLong(4, value.getFailTime());
        stmt.bindLong(5, value.getRetryCount());
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM undelivered_requests WHERE id = ?";
      }
    };
  }

  @Override
  public void add(final UndeliveredRequest undeliveredRequest) {
    __db.assertNotSuspendingTransaction();
    // If the write throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls
    // the change back; otherwise it commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUndeliveredRequest.insert(undeliveredRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UndeliveredRequest undeliveredRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUndeliveredRequest.handle(undeliveredRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. It is released only after the
    // transaction ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public long totalCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM undelivered_requests", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) yields one row, so the 0 fallback covers only a cursor with no row.
      return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
    } finally {
      // Cursor and query are closed and released even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UndeliveredRequest> getAllUndeliveredRequests() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM undelivered_requests", 0);
    __db.assertNotSuspendingTransaction();
    return query(_statement);
  }

  @Override
  public LiveData<UndeliveredRequest> get(final long id) {
    // Room reruns this lambda when it sees undelivered_requests change while the LiveData is
    // observed. Each run acquires its own statement, which query releases.
    return __db.getInvalidationTracker().createLiveData(new String[] {"undelivered_requests"}, false, () -> {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM undelivered_requests WHERE id = ?", 1);
      _statement.bindLong(1, id);
      final List<UndeliveredRequest> _result = query(_statement);
      // No row with that id gives null; if several rows matched, only the first would be kept.
      return _result.isEmpty() ? null : _result.get(0);
    });
  }

  private List<UndeliveredRequest> query(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
      final int _cursorIndexOfFailTime = CursorUtil.getColumnIndexOrThrow(_cursor, "failTime");
      final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
      final List<UndeliveredRequest> _result = new ArrayList<UndeliveredRequest>(_cursor.getCount());
      // moveToNext starts before the first row and walks every row, so an empty table gives an
      // empty list.
      while (_cursor.moveToNext()) {
        // Arguments follow the order id, type, body, responseCode, failTime, retryCount.
        // responseCode and retryCount are read as int, although they are bound as long.
        _result.add(new UndeliveredRequest(_cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfBody),
            _cursor.getInt(_cursorIndexOfResponseCode), _cursor.getLong(_cursorIndexOfFailTime),
            _cursor.getInt(_cursorIndexOfRetryCount)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
