/*
 * Keeps kiosk purchase transactions in one SQLite table keyed by order id and runs their life
 * cycle: insertion, field updates, hand-off to sync, finalization queries and cleanup. Most
 * updates first pass isLastStamp, then go through updateTransaction. It reads the row, applies a
 * builder edit, raises the sync flag, bumps a per-row stamp, writes the row back inside one
 * database transaction and then schedules the sync job. A sync worker takes rows one at a time
 * through getNextTransactionToSync, which clears the flag in the same transaction. Cleanup strips
 * card data a day after the last sync and deletes rows two days after it.
 */
package me.garrotor.app.bean.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.format.DateUtils;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.garrotor.app.bean.KioskInfo;
import me.garrotor.app.bean.network.jobs.SyncJob;
import me.garrotor.app.db.TransactionSQLiteHelper;
import me.garrotor.app.model.CaptureResponse;
import me.garrotor.app.model.CardType;
import me.garrotor.app.model.PaymentStatus;
import me.garrotor.app.model.PaymentSystem;
import me.garrotor.app.model.PreAuthResponse;
import me.garrotor.app.model.TransactionItem;
import me.garrotor.app.model.api.ApiPayment;
import me.garrotor.app.util.PantryUtils;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class TransactionsDAO extends BaseDAO<TransactionSQLiteHelper> {

  /**
   * Two days, 172,800,000 ms; rows synced longer ago than this are deleted by the clearOld
   * methods.
   */
  private static final long OBSOLETE_TIME_IN_MILLIS = TimeUnit.DAYS.toMillis(2);
  /**
   * One day, 86,400,000 ms; the sync age after which card data is wiped.
   */
  private static final long HOURS_24 = TimeUnit.DAYS.toMillis(1);

  /**
   * Supplies the finalize duration in milliseconds that isLastStamp uses to freeze a row.
   */
  @Bean KioskInfo kioskInfo;

  @Override protected TransactionSQLiteHelper createSQLiteHelper() {
    return new TransactionSQLiteHelper(context);
  }

  /**
   * Rewrites each selected row with card fields nulled and the card type reset. Both flags are
   * false, so the wipe neither marks the row for sync nor changes its stamp.
   */
  public void clearSensitiveData() {
    List<TransactionItem> transactionItems = getSensitiveDataTransactions();

    for (TransactionItem transactionItem : transactionItems) {
      updateTransaction(transactionItem.getOrderId(), false, false,
          (builder -> builder.arqc(null)
              .padBytes(null)
              .magnePrint(null)
              .magnePrintStatus(null)
              .track1(null)
              .track2(null)
              .track3(null)
              .cardPan(null)
              .cardType(CardType.UNKNOWN)
          ));
    }
  }

  /**
   * Rows come back in no set order, and the loop returns at the first row created within the last
   * hour. Later rows are not examined on that pass, even old ones.
   */
  public void clearSyncedTransactions() {
    List<TransactionItem> transactionItems = getAll();

    for (TransactionItem item : transactionItems) {
      // createTime is compared here as milliseconds.
      if (System.currentTimeMillis() - item.getCreateTime() <= DateUtils.HOUR_IN_MILLIS) {
        return;
      }
      if (!item.isSyncNeeded()) {
        deleteTransactionsById(item.getOrderId());
      }
    }
  }

  public void insert(TransactionItem item) {
    insert(item, true);
  }

  /**
   * A new row starts at stamp 1, and each stamped update adds one to it. The sync job is scheduled
   * even when syncNeeded is false.
   */
  public void insert(TransactionItem item, boolean syncNeeded) {
    TransactionItem itemToInsert = TransactionItem.builder(item)
        .stamp(1)
        .syncNeeded(syncNeeded)
        .build();
    insertInternal(itemToInsert);
    scheduleSyncJob();
  }

  void insertInternal(final TransactionItem item) {
    getDb().insert("transactions", null, item.toContentValues());
  }

  /**
   * Returns the first matching row, or null when there is none or the query throws. The error is
   * logged in that case and the cursor is always closed.
   */
  public TransactionItem getTransactionById(String orderId) {
    Cursor cursor = null;
    try {
      cursor = getDb().query("transactions", null,
          "order_id = ?",
          new String[]{orderId},
          null, null, null);
      if (cursor.moveToNext()) {
        return TransactionItem.create(cursor);
      }
    } catch (Exception e) {
      Timber.e(e, "Transaction with orderId %s not found", orderId);
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return null;
  }

  public void deleteTransactionsById(String orderId) {
    getDb().delete("transactions",
        "order_id = ?",
        new String[]{orderId});
  }


  /**
   * Selects rows that no longer need sync, are not EPAY and were last synced more than 24 hours
   * ago. last_sync > 0 excludes rows never synced. With now = 100,000,000 ms the cutoff is
   * 13,600,000, so a row with last_sync 13,000,000 is returned and one with 20,000,000 is not.
   */
  public List<TransactionItem> getSensitiveDataTransactions() {
    List<TransactionItem> list = new ArrayList<>();

    Cursor cursor = getDb().query("transactions", null,
        "sync_needed = ? AND payment_system != ? AND last_sync <= ? AND last_sync > 0",
        new String[]{toSyncStatus(false), String.valueOf(PaymentSystem.EPAY),
            Long.toString(System.currentTimeMillis() - HOURS_24)},
        null, null, null);

    try {
      if (cursor.moveToFirst()) {
        // Retrieve all the transactions
        while (!cursor.isAfterLast()) {
          list.add(TransactionItem.create(cursor));
          cursor.moveToNext();
        }
      }
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return list;
  }

  /**
   * The same invoice number may sit in either the pre-auth or the capture column; only the first
   * matching row is returned.
   */
  public TransactionItem getTransactionByInvoiceNumber(int invoiceId) {
    Cursor cursor = null;
    try {
      cursor = getDb().query("transactions", null,
          "preauth_invoice_number = ? OR capture_invoice_number= ?",
          new String[]{Integer.toString(invoiceId), Integer.toString(invoiceId)},
          null, null, null);
      if (cursor.moveToNext()) {
        return TransactionItem.create(cursor);
      }
    } catch (Exception e) {
      Timber.e(e, "Transaction with invoice id %s not found", invoiceId);
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return null;
  }

  /**
   * Returns null, not an empty list, when the query fails, so callers must tell "none" apart from
   * "error".
   */
  public List<TransactionItem> getUnprocessedTransactions() {
    List<TransactionItem> transactionItems = new ArrayList<>();

    Cursor cursor = null;
    try {
      cursor = getDb().query("transactions", null,
          "tablet_processing_done = ?",
          new String[]{"0"},
          null, null, null);
      while (cursor.moveToNext()) {
        transactionItems.add(TransactionItem.create(cursor));
      }
    } catch (Exception e) {
      Timber.e(e, "Unprocessed transactions not found");
      return null;
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return transactionItems;
  }

  private void scheduleSyncJob() {
    SyncJob.scheduleJob();
  }

  public void updateTimeClosed(String orderId, long timeClosed) {
    // Once isLastStamp is true (row missing, older than the finalize duration, or processing
    // done), this and the other guarded setters silently do nothing.
    if (isLastStamp(orderId)) return;
    Timber.d("updateTimeClosed: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.timeClosed(timeClosed)));
  }
  
  public void updateEmail(String orderId, String email) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateEmail: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.email(email)));
  }

  public void updateCoupon(String orderId, String coupon) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateEmail: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.coupon(coupon)));
  }

  public void updateDoorUnlockedTime(final String orderId, long timeDoorUnlocked) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateDoorUnlockedTime: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.timeOpened(timeDoorUnlocked)));
  }

  /**
   * Reads the row first so that an unchanged time causes no write. That avoids a stamp bump and a
   * needless sync.
   */
  public void updateDoorOpenedTime(final String orderId, long timeDoorOpened) {
    if (isLastStamp(orderId)) return;

    TransactionItem item = getTransactionById(orderId);
    if (item == null) {
      Timber.w("Can't find transaction with id: %s", orderId);
      return;
    }

    if (item.getTimeDoorOpened() == timeDoorOpened) {
      Timber.d("No change in door opened time for orderId=%s", orderId);
      return;
    }

    Timber.d("updateDoorOpenedTime: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.timeDoorOpened(timeDoorOpened)));
  }

  public void updateDoorClosedTime(final String orderId, long timeDoorClosed) {
    if (isLastStamp(orderId)) return;
    TransactionItem item = getTransactionById(orderId);
    if (item == null) {
      Timber.w("Can't find transaction with id: %s", orderId);
      return;
    }
    if (item.getTimeDoorClosed() == timeDoorClosed) {
      Timber.d("No change in door closed time for orderId=%s", orderId);
      return;
    }
    Timber.d("updateDoorClosedTime: [orderId=%s]", orderId);
    // A door close also overwrites the general closed time with the same value.
    updateTransaction(orderId, (builder -> builder.timeClosed(timeDoorClosed)
            .timeDoorClosed(timeDoorClosed)));
  }

  /**
   * Not guarded by isLastStamp. The flag goes in as requiredSync, so true sets the row's sync flag
   * and schedules the job, while false leaves the stored flag as it was and only refreshes the
   * last-sync time. The stamp is never bumped.
   */
  public void updateSyncStatus(final String orderId, final boolean syncNeeded) {
    Timber.d("updateSyncStatus: [orderId=%s]", orderId);
    updateTransaction(orderId, syncNeeded, false, (builder -> {
      builder.lastSynced(System.currentTimeMillis());
      return builder;
    }));
  }
  
  /**
   * Unlike updateEmail and updateCoupon, this is not guarded by isLastStamp, so it also writes to
   * finalized rows.
   */
  public void updateCustomerData(String orderId, String email, String coupon) {
    Timber.d("updateCustomerData: [orderId=%s]", orderId);
    updateTransaction(orderId, builder -> builder.email(email).coupon(coupon));
  }

  public void updatePurchasedProducts(String orderId, List<String> products,
                                      List<Double> productsPrices) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePurchasedProducts: [orderId=%s, num_epcs=%d]",
            orderId, products.size());
    updateTransaction(orderId, (builder -> builder.purchasedProducts(products)
            .purchasedProductsPrices(productsPrices)));
  }

  public void updatePurchasedProductsForPaymentProcessing(String orderId, List<String> products,
                                          List<Double> productsPrices, Integer numScansCompleted) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePurchasedProductsForPaymentProcessing: [orderId=%s, num_epcs=%d]",
              orderId, products.size());
    updateTransaction(orderId, (builder -> builder
            .purchasedProductsForPaymentProcessing(products)
            .purchasedProductsPricesForPaymentProcessing(productsPrices)
            .numScansCompleted(numScansCompleted)));
  }

  public void updateServerData(String orderId, String paymentStatus, String paymentErrorCode,
                               String paymentErrorMsg, String paymentErrorUserMsg) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateServerData: [orderId=%s]", orderId);
    // Server-sourced payment state is written without raising the sync flag or bumping the stamp.
    updateTransaction(orderId, false, false, (builder -> {
      builder.paymentStatus(PaymentStatus.fromValue(paymentStatus))
          .paymentErrorCode(paymentErrorCode)
          .paymentErrorMessage(paymentErrorMsg)
          .paymentErrorMessageUser(paymentErrorUserMsg);
      return builder;
    }));
  }

  public void updatePaymentData(final String orderId, final ApiPayment apiPayment) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePaymentData: [orderId=%s]", orderId);
    updateTransaction(orderId, false, false, (builder -> builder.apiPayment(apiPayment)));
  }

  public void updatePreAuthResponse(String orderId, final PreAuthResponse preAuthResponse) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePreAuthResponse: [orderId=%s]", orderId);
    // Also stores the pre-auth invoice number, which makes the row reachable through
    // getTransactionByInvoiceNumber. A null response fails inside updateTransaction, where the
    // error is logged and the write rolled back.
    updateTransaction(orderId, (builder -> builder
            .preAuthResponse(preAuthResponse)
            .preAuthInvoiceNumber(preAuthResponse.getF8InvoiceNumber())));
  }

  public void updatePreAuthConfirmRequest(String orderId, final Integer preAuthConfirmRequest) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePreAuthConfirmRequest: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.preAuthConfirmRequest(preAuthConfirmRequest)));
  }

  public void updatePreAuthConfirmResponse(String orderId, final Integer preAuthConfirmResponse) {
    if (isLastStamp(orderId)) return;
    Timber.d("updatePreAuthConfirmResponse: [orderId=%s]", orderId);
    // time_preauth is recorded in seconds since 1970, the unit queryAllTransactionsToFinalize
    // compares against.
    updateTransaction(orderId, (builder -> builder
            .preAuthConfirmResponse(preAuthConfirmResponse)
            .timePreauth(PantryUtils.getSecondsSince1970())));
  }

  /**
   * Skips isLastStamp, which would always refuse once processing is done. Instead it refuses only
   * when the stored flag is already 1, so a set flag cannot be changed here. A missing row is left
   * for updateTransaction to log.
   */
  public void updateTabletProcessingDone(String orderId, final Integer tabletProcessingDone) {
    TransactionItem item = getTransactionById(orderId);
    if (item != null && item.getTabletProcessingDone() == 1) return;
    Timber.d("updateTabletProcessingDone: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.tabletProcessingDone(tabletProcessingDone)));
  }

  public void updateIsCanceled(String orderId, final boolean isCanceled) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateIsCanceled: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.isCanceled(isCanceled)));
  }

  public void updateCaptureResponse(String orderId, final CaptureResponse captureResponse) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateCaptureResponse: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder
            .captureResponse(captureResponse)
            .captureInvoiceNumber(captureResponse.getF8InvoiceNumber())));
  }

  public void updateCaptureConfirmRequest(String orderId, final Integer captureConfirmRequest) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateCaptureConfirmRequest: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.captureConfirmRequest(captureConfirmRequest)));
  }

  public void updateCaptureConfirmResponse(String orderId, final Integer captureConfirmResponse) {
    if (isLastStamp(orderId)) return;
    Timber.d("updateCaptureConfirmResponse: [orderId=%s]", orderId);
    updateTransaction(orderId, (builder -> builder.captureConfirmResponse(captureConfirmResponse)
            .timeCapture(PantryUtils.getSecondsSince1970())));
  }

  /**
   * True when the row is missing, when its age in milliseconds has reached the finalize duration,
   * or when tablet processing is done. With a 300,000 ms duration, a row created 299,999 ms ago
   * still takes updates; at 300,000 ms it no longer does.
   */
  private boolean isLastStamp(String orderId) {
    TransactionItem item = getTransactionById(orderId);
    long finalizeDuration = kioskInfo.getFinalizeDuration();
    return item != null ? (System.currentTimeMillis() - item.getCreateTime() >= finalizeDuration ||
            item.getTabletProcessingDone() == 1) : true;
  }

  private void updateTransaction(String orderId,
      Function<TransactionItem.Builder, TransactionItem.Builder> updateAction) {
    updateTransaction(orderId, true, true, updateAction);
  }

  /**
   * requiredSync forces the sync flag on and schedules the job; incStamp adds one to the stored
   * stamp, so stamp 3 becomes 4. The read and write share one database transaction, so no other
   * update on this connection can interleave between them.
   */
  private void updateTransaction(String orderId, boolean requiredSync, boolean incStamp,
      Function<TransactionItem.Builder, TransactionItem.Builder> updateAction) {
    getDb().beginTransaction();
    try {
      TransactionItem item = getTransactionById(orderId);

      // Returning here skips setTransactionSuccessful, so endTransaction rolls back. The method
      // exits without scheduling the sync job.
      if (item == null) {
        Timber.w("Can't find transaction with id: %s", orderId);
        return;
      }

      TransactionItem.Builder builder = updateAction.apply(TransactionItem.builder(item));
      if (builder == null) {
        Timber.w("Builder is nul but shouldn't.");
        return;
      }
      if (requiredSync) builder.syncNeeded(true);
      if (incStamp) {
        int newStamp = item.getStamp() + 1;
        builder.stamp(newStamp);
        Timber.d("Stamp updated. OrderId: %s; new stamp: %s", orderId, newStamp);
      }

      updateInternal(builder.build());

      getDb().setTransactionSuccessful();
    } catch (Throwable e) {
      Timber.e(e);
    } finally {
      getDb().endTransaction();
    }
    if (requiredSync) {
      scheduleSyncJob();
    }
  }

  /**
   * Replaces every column of the row with the item's values, matched on order id.
   */
  void updateInternal(final TransactionItem transaction) {
    getDb().update("transactions", transaction.toContentValues(),
        "order_id = ?",
        new String[] {transaction.getOrderId()});
  }

  /**
   * Picks and marks a row in one transaction: sync flag off, last sync now. The returned item is
   * the copy read before that change, so it still shows the earlier flag and time.
   */
  public TransactionItem getNextTransactionToSync(long startSyncTime) {
    getDb().beginTransaction();

    try {
      final TransactionItem transaction = queryNextTransactionToSync(startSyncTime);
      if (transaction == null) return null;
      updateInternal(TransactionItem.builder(transaction)
          .syncNeeded(false)
          .lastSynced(System.currentTimeMillis())
          .build());
      getDb().setTransactionSuccessful();
      return transaction;
    } finally {
      getDb().endTransaction();
    }
  }

  /**
   * Only rows last synced before startSyncTime qualify. A row handed out during this pass gets
   * last_sync >= startSyncTime and is not picked again, so a loop over this method ends. The least
   * recently synced row is chosen first, ties broken by oldest creation.
   */
  private TransactionItem queryNextTransactionToSync(long startSyncTime) {
    String syncNeeded = toSyncStatus(true);
    Cursor cursor = null;
    try {
      cursor = getDb().query("transactions", null,
          "sync_needed = ? AND last_sync < ?",
          new String[]{syncNeeded, String.valueOf(startSyncTime)},
          null, null, "last_sync ASC, created ASC", "1");
      if (cursor.moveToFirst()) {
        return TransactionItem.create(cursor);
      }
    } finally {
      PantryUtils.closeQuietly(cursor);
    }

    return null;
  }

  /**
   * Deletes rows that no longer need sync and whose last sync is older than two days. With now =
   * 200,000,000 ms the cutoff is 27,200,000. Rows never synced (last_sync 0) and rows still
   * waiting for sync are kept.
   */
  public void clearOldTransactions() {
    long latestOldCreationTime = System.currentTimeMillis() - OBSOLETE_TIME_IN_MILLIS;
    getDb().delete("transactions",
        "sync_needed = ? AND last_sync > 0 AND last_sync < ?",
        new String[]{toSyncStatus(false), String.valueOf(latestOldCreationTime)});
  }

  /**
   * Same cutoff as clearOldTransactions, but only rows whose tablet processing is done are
   * deleted.
   */
  public void clearOldHWHTransactions() {
    long latestOldCreationTime = System.currentTimeMillis() - OBSOLETE_TIME_IN_MILLIS;
    getDb().delete("transactions",
            "sync_needed = ? AND last_sync > 0 AND last_sync < ? AND tablet_processing_done = 1",
            new String[]{toSyncStatus(false), String.valueOf(latestOldCreationTime)});
  }

  /**
   * Booleans are stored as 1 or 0, so selection arguments use "1" and "0".
   */
  private static String toSyncStatus(boolean needSync) {
    return String.valueOf(needSync ? 1 : 0);
  }

  /**
   * Returns an empty list if the query fails; the error is only logged.
   */
  List<TransactionItem> getAll() {
    List<TransactionItem> items = new ArrayList<>();
    Cursor cursor = null;
    try {
      cursor = getDb().query("transactions", null, null, null,
                                                          null, null, null);
      while (cursor.moveToNext()) {
        items.add(TransactionItem.create(cursor));
      }
    } catch (Exception e) {
      Timber.e(e);
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return items;
  }

  public long getNeedSyncCount() {
    return DatabaseUtils.queryNumEntries(getDb(), "transactions",
        "sync_needed = ?",
        new String[] {toSyncStatus(true)});
  }

  /**
   * finalizeDuration is in milliseconds and is turned into seconds to match time_preauth. With
   * 300,000 ms and now = 1,000,000 s, rows are returned whose confirmed pre-auth is older than
   * 999,700, oldest first.
   */
  public List<TransactionItem> queryAllTransactionsToFinalize(long finalizeDuration) {
    List<TransactionItem> items = new ArrayList<>();
    Cursor cursor = null;
    long currentTimeInSeconds = PantryUtils.getSecondsSince1970();
    long finalizeDurationInSeconds = finalizeDuration / 1000;
    try {
      long finalizeStartTime = currentTimeInSeconds - finalizeDurationInSeconds;
      cursor = getDb().query("transactions", null,
          "tablet_processing_done = 0 AND preauth_confirm_response = 1 AND " +
              "time_preauth > 0 AND time_preauth < ?",
          new String[]{String.valueOf(finalizeStartTime)},
          null, null, "time_preauth ASC");
      while (cursor.moveToNext()) {
        TransactionItem item = TransactionItem.create(cursor);
        items.add(item);
      }
    } catch (Exception e) {
      Timber.e(e);
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return items;
  }

  /**
   * Compares created against a cutoff in seconds, derived the same way as in
   * queryAllTransactionsToFinalize. Rows with created 0 are excluded.
   */
  public List<TransactionItem> queryProcessingNotDoneTransactions(long finalizeDuration) {
    List<TransactionItem> items = new ArrayList<>();
    Cursor cursor = null;
    long currentTimeInSeconds = PantryUtils.getSecondsSince1970();
    long finalizeDurationInSeconds = finalizeDuration / 1000;
    try {
      long finalizeStartTime = currentTimeInSeconds - finalizeDurationInSeconds;
      cursor = getDb().query("transactions", null,
              "tablet_processing_done = 0 AND created > 0 AND created < ?",
              new String[]{String.valueOf(finalizeStartTime)},
              null, null, "created ASC");
      while (cursor.moveToNext()) {
        TransactionItem item = TransactionItem.create(cursor);
        items.add(item);
      }
    } catch (Exception e) {
      Timber.e(e);
    } finally {
      PantryUtils.closeQuietly(cursor);
    }
    return items;
  }

  /**
   * Counts the same rows as queryAllTransactionsToFinalize but without the age cutoff. It returns
   * 0 when the count fails.
   */
  public long getNeedsFinalizeCount() {
    long result = 0;
    try {
      result = DatabaseUtils.queryNumEntries(getDb(), "transactions",
              "tablet_processing_done = 0 AND preauth_confirm_response = 1 AND time_preauth > 0",
              null);
    } catch (Exception e) {
      Timber.e(e, "Error retrieving number of finalize transactions");
    }
    return result;
  }
}
