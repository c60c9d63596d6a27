/*
 * Caches manager records in the data table, found by email or username. insertAll upserts one
 * record at a time through getManagerDataByEmail, while clearAndInsert replaces the whole table
 * inside one transaction. Read methods close their cursor with try-with-resources and turn a
 * SQLiteException into a log entry and an empty list or null.
 */
package me.garrotor.app.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.db.ManagerDataSQLiteHelper;
import me.garrotor.app.model.ManagerData;
import me.garrotor.app.model.ManagerDataPermissions;

import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * Data access object for SQLite.
 * Used to save manager data locally and caching it on the device
 */
@EBean
public class ManagerDataDAO extends BaseDAO<ManagerDataSQLiteHelper> {
    @Override
    protected ManagerDataSQLiteHelper createSQLiteHelper() {
        return new ManagerDataSQLiteHelper(context);
    }

    public void insertAll(Iterable<ManagerData> data) {
        // Each record costs one lookup plus one write and no transaction wraps the loop, so an
        // exception midway leaves the earlier records already saved.
        for (ManagerData customer : data) {
            insertOrUpdate(customer);
        }
    }

    private void insertOrUpdate(ManagerData managerDataEntity) {
        String email = managerDataEntity.getEmail();
        ManagerData existingManager = getManagerDataByEmail(email);
        if (existingManager != null) {
            // A stored KIOSKACCESS permission survives: the new record's other fields are written
            // with that permission; any other stored permission is replaced by the incoming one.
            if (ManagerDataPermissions.KIOSKACCESS.equals(existingManager.getPermissions())) {
                ManagerData.Builder upd = ManagerData.builder(managerDataEntity)
                        .permissions(existingManager.getPermissions());
                getDb().update("data", upd.build().toContentValues(), "email=?", new String[]{email});
            } else {
                getDb().update("data", managerDataEntity.toContentValues(), "email=?", new String[]{email});
            }
        } else {
            // No row has this email yet, so the record is inserted as a new row.
            getDb().insert("data", null, managerDataEntity.toContentValues());
        }
    }

    public List<ManagerData> getAllManagers() {
        List<ManagerData> res = new ArrayList<>();
        try (Cursor cursor = getDb().query("data", null, null, null, null, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ManagerData contractor = ManagerData.create(cursor);
                    res.add(contractor);
                }
            }
        } catch (SQLiteException e) {
            Timber.e(e, "Manager data query failed");
        }
        return res;
    }

    public void clearAndInsert(Iterable<ManagerData> data) {
        try {
            // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back both the delete and the inserts, leaving the old rows in place.
            getDb().beginTransaction();
            getDb().delete("data", null, null);
            for (ManagerData user : data) {
                getDb().insert("data", null, user.toContentValues());
            }
            getDb().setTransactionSuccessful();
        } finally {
            getDb().endTransaction();
        }
    }

    public ManagerData getManagerDataByEmail(String email) {
        try(Cursor cursor = getDb().query("data", null, "email=?", new String[]{email}, null, null, null)) {
            // Only the first matching row is returned; no match or a logged query error gives
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                return ManagerData.create(cursor);
            }
        } catch (SQLiteException e) {
            Timber.e(e, "Manager data query failed");
        }
        return null;
    }

    public ManagerData getManagerDataByUsername(String username) {
        // Same lookup as by email, but matched on the username column.
        try(Cursor cursor = getDb().query("data", null, "username=?", new String[]{username}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ManagerData.create(cursor);
            }
        } catch (SQLiteException e) {
            Timber.e(e, "Manager data query failed");
        }
        return null;
    }
}
