/*
 * Keeps failed outgoing requests in the SQLite table "undelivered_requests" so they can be
 * counted, listed, rewritten after a retry and deleted. Each row holds an id plus type, body,
 * response_code, fail_time and retry_count. add and update write the same five columns from an
 * UndeliveredRequest, and every read maps rows back through cursorToUndeliveredRequest. The
 * database comes from the inherited getDb(), and createSQLiteHelper supplies the helper type for
 * it, built from the inherited context field, so that field must be set before the first database
 * call.
 */
package me.garrotor.app.bean.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import me.garrotor.app.db.UndeliveredRequestsSQLiteHelper;
import me.garrotor.app.model.UndeliveredRequest;
import me.garrotor.app.util.PantryUtils;

import timber.log.Timber;

public class UndeliveredRequestsDAO extends BaseDAO<UndeliveredRequestsSQLiteHelper> {

    @Override
    protected UndeliveredRequestsSQLiteHelper createSQLiteHelper() {
        return new UndeliveredRequestsSQLiteHelper(context);
    }

    /**
     * Ignores any id already on the request and lets SQLite assign one.
     */
    public UndeliveredRequest add(UndeliveredRequest request) {
        ContentValues values = new ContentValues();
        values.put("type", request.getType());
        values.put("body", request.getBody());
        values.put("response_code", request.getResponseCode());
        values.put("fail_time", request.getFailTime());
        values.put("retry_count", request.getRetryCount());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        long id = getDb().insert("undelivered_requests", null, values);
        // Re-reads the stored row so the returned object carries the assigned id; after a failed
        // insert get(-1) finds nothing, so add returns null.
        UndeliveredRequest newRequests = get(id);
        Timber.d("New undelivered request added: %s", request);
        return newRequests;
    }

    public boolean update(UndeliveredRequest request) {
        Timber.d("Update undelivered request added: %s", request);
        ContentValues values = new ContentValues();
        values.put("type", request.getType());
        values.put("body", request.getBody());
        values.put("response_code", request.getResponseCode());
        values.put("fail_time", request.getFailTime());
        values.put("retry_count", request.getRetryCount());
        // Overwrites all five columns of the row whose id matches; returns false when no row has
        // that id, so update never creates a row.
        return getDb().update("undelivered_requests", values, "id = " + request.getId(), null) > 0;
    }

    public long totalCount() {
        return DatabaseUtils.queryNumEntries(getDb(), "undelivered_requests");
    }

    public UndeliveredRequest get(long id) {
        Cursor cursor = null;
        try {
            cursor = getDb().query("undelivered_requests", UndeliveredRequestsSQLiteHelper.ALL_COLUMNS,
                    "id = " + id, null, null, null, null);
            while (cursor.moveToNext()) {
                // The loop body returns on its first pass, so only the first matching row is read;
                // with no row the method falls through to return null.
                return cursorToUndeliveredRequest(cursor);
            }
        } catch (Exception e) {
            Timber.e(e, "Undelivered request with sku %s not found", id);
        } finally {
            // Runs on every path, including the early return inside the loop, so the cursor is
            // always closed.
            PantryUtils.closeQuietly(cursor);
        }
        return null;
    }

    public boolean remove(long requestId) {
        Timber.d("Remove undelivered request added: %d", requestId);
        return getDb().delete("undelivered_requests",
                "id = " + requestId, null) > 0;
    }

    public boolean removeUpdateItemCallByEpc(String epcString) {
        String type = UndeliveredRequest.Type.UPDATE_ITEM.toString();
        String whereClause = "type = ? AND body LIKE ?";
        // Example: epc "ABC" gives the LIKE pattern %"epc":"ABC"%, which matches a body
        // {"epc":"ABC","qty":1} but not one written as {"epc": "ABC"}, because the pattern has no
        // space after the colon.
        String json = "%\"epc\":\"" + epcString + "\"%";
        // Binding type and pattern as arguments keeps quotes in the epc from ending the SQL
        // string; type is compared with the enum's toString text, so stored types must use that
        // same text.
        String[] args = new String[] {type, json};
        int updatedRows = getDb().delete("undelivered_requests", whereClause, args);
        Timber.d("Removed %d undelivered requests for type %s and epc %s", updatedRows, type, epcString);
        return updatedRows > 0;
    }

    /**
     * Returns the rows in the order the query yields them; on an error it keeps the rows read so
     * far, so the result may be partial or empty but is never null.
     */
    public List<UndeliveredRequest> getAllUndeliveredRequests() {
        List<UndeliveredRequest> undeliveredRequests = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDb().query("undelivered_requests", UndeliveredRequestsSQLiteHelper.ALL_COLUMNS, null, null, null, null, null);
            while (cursor.moveToNext()) {
                undeliveredRequests.add(cursorToUndeliveredRequest(cursor));
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            PantryUtils.closeQuietly(cursor);
        }
        return undeliveredRequests;
    }

    /**
     * Column names here must match the table's columns in
     * UndeliveredRequestsSQLiteHelper.ALL_COLUMNS, or the lookups for them fail.
     */
    private UndeliveredRequest cursorToUndeliveredRequest(Cursor cursor) {
        return UndeliveredRequest.builder()
                .setId(getLong(cursor, "id"))
                .setType(getString(cursor, "type"))
                .setBody(getString(cursor, "body"))
                .setResponseCode(getInt(cursor, "response_code"))
                .setFailTime(getLong(cursor, "fail_time"))
                .setRetryCount(getInt(cursor, "retry_count"))
                .build();
    }
}
