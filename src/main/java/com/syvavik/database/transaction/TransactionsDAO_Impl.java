/*
 * Persists and loads rows of the SQLite table transactions through Room, mapping each row to and
 * from a 53-column TransactionItemEntity. The constructor builds insert, delete and update
 * adapters plus three reusable delete statements, all tied to one RoomDatabase. Each write runs
 * inside a database transaction that commits only after its statement succeeds. Reads bind their
 * arguments into a pooled query, look up column indexes by name, and copy every column into a new
 * entity, turning 0/1 integers into booleans and text into lists through the two converter fields.
 * Single-row lookups return null on no match, and list queries return an empty list.
 */
package com.syvavik.database.transaction;

import android.database.Cursor;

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
 * Silences unchecked and deprecation warnings for the whole class; it has no effect at runtime and
 * changes nothing about how any query behaves.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransactionsDAO_Impl implements TransactionsDAO {
  // The database that every adapter, shared statement and query in this class runs against. The
  // constructor hands this same instance to each adapter, so they all share its connection and its
  // transaction state. The begin/end transaction calls in the write methods depend on that: the
  // adapter's statement executes inside the transaction opened on this object.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. It is built once in the constructor and reused
  // by every insert call, so its SQL text and its bind order stay fixed for the life of this
  // object.
  private final EntityInsertionAdapter<TransactionItemEntity> __insertionAdapterOfTransactionItemEntity;

  // Deletes one row by the entity's orderId alone. No other field of the passed entity is read, so
  // an entity that holds only the right key is enough to remove the stored row.
  private final EntityDeletionOrUpdateAdapter<TransactionItemEntity> __deletionAdapterOfTransactionItemEntity;

  // Rewrites every column of the row whose orderId equals the entity's orderId, using UPDATE OR
  // ABORT, so a constraint violation throws instead of being skipped.
  private final EntityDeletionOrUpdateAdapter<TransactionItemEntity> __updateAdapterOfTransactionItemEntity;

  // Reusable compiled DELETE keyed on an orderId string; deleteTransactionById acquires it, binds
  // one value, runs it and releases it on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTransactionById;

  // Reusable compiled DELETE for clearOldTransactions, taking one numeric cutoff that is compared
  // with lastSynced.
  private final SharedSQLiteStatement __preparedStmtOfClearOldTransactions;

  // Reusable compiled DELETE for clearOldHWHTransactions: the same cutoff filter as the field
  // above plus a tabletProcessingDone = 1 condition.
  private final SharedSQLiteStatement __preparedStmtOfClearOldHWHTransactions;

  // Turns List<String> values into one text value on write and back on read. This one instance
  // serves both string-list columns: purchasedProducts and purchasedProductsForPaymentProcessing.
  // It is used by both the insert and update binds and by every read method, so a change to its
  // format affects all of them at once.
  private final ListStringConverter __listStringConverter = new ListStringConverter();

  // Same role as the string converter, but for the two List<Double> price columns. Stored text is
  // decoded back through the same instance, so rows written with one format must be read with that
  // same format.
  private final ListDoubleConverter __listDoubleConverter = new ListDoubleConverter();

  // Builds all adapters and shared statements up front. Each anonymous subclass only supplies SQL
  // text and, for the adapters, a bind method; Room asks for that text when a statement is first
  // needed, so the constructor itself runs no SQL against the database.
  public TransactionsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery gives the statement text and bind fills its 53 placeholders from
    // one entity each time insert is called.
    this.__insertionAdapterOfTransactionItemEntity = new EntityInsertionAdapter<TransactionItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Lists all 53 columns in the order bind fills them: placeholder n receives the value
        // bound at index n below. OR REPLACE makes a row that clashes on the primary key or a
        // unique column take the old row's place instead of failing. orderId is the key that the
        // delete and update WHERE clauses use. If it is the table's key, two inserts with the same
        // orderId leave one row holding the second entity's values.
        return "INSERT OR REPLACE INTO `transactions` (`orderId`,`arqc`,`padBytes`,`paymentSystem`,`ksn`,`magnePrint`,`magnePrintStatus`,`track1`,`track2`,`track3`,`firstName`,`lastName`,`cardPan`,`deviceSerial`,`cardType`,`currencyCode`,`createTimeInSeconds`,`stamp`,`syncNeeded`,`lastSynced`,`purchasedProducts`,`purchasedProductsPrices`,`purchasedProductsForPaymentProcessing`,`purchasedProductsPricesForPaymentProcessing`,`timeOpened`,`timeClosed`,`timeDoorOpened`,`timeDoorClosed`,`coupon`,`email`,`apiPayment`,`paymentStatus`,`paymentErrorCode`,`paymentErrorMessage`,`paymentErrorMessageUser`,`nurseID`,`patientID`,`byteCode`,`byteCodeEmail`,`timePreauth`,`timeCapture`,`numScansCompleted`,`preAuthResponse`,`preAuthConfirmRequest`,`preAuthConfirmResponse`,`preAuthInvoiceNumber`,`captureResponse`,`captureConfirmRequest`,`captureConfirmResponse`,`captureInvoiceNumber`,`tabletProcessingDone`,`isCanceled`,`dataResponse`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionItemEntity value) {
        // The key column comes first. A null orderId is stored as NULL here rather than rejected;
        // whether the table accepts that is up to its own definition, not this binding.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getArqc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArqc());
        }
        if (value.getPadBytes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPadBytes());
        }
        if (value.getPaymentSystem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentSystem());
        }
        if (value.getKsn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKsn());
        }
        if (value.getMagnePrint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMagnePrint());
        }
        if (value.getMagnePrintStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMagnePrintStatus());
        }
        if (value.getTrack1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrack1());
        }
        if (value.getTrack2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrack2());
        }
        if (value.getTrack3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrack3());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastName());
        }
        if (value.getCardPan() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardPan());
        }
        if (value.getDeviceSerial() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceSerial());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCardType());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrencyCode());
        }
        // createTimeInSeconds and stamp come from primitive getters and are always bound as
        // numbers, never NULL. Reads take stamp back with getInt, so it round-trips as an int.
        stmt.bindLong(17, value.getCreateTimeInSeconds());
        stmt.bindLong(18, value.getStamp());
        final int _tmp;
        // SQLite has no boolean type, so syncNeeded is stored as 1 for true and 0 for false. The
        // cleanup queries look for = 0 and the sync queries for = 1, and this binding only ever
        // writes one of those two values.
        _tmp = value.getSyncNeeded() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // lastSynced is always a number. The cleanup and sensitive-data queries require lastSynced
        // > 0, so a stored 0 keeps a row out of them, while queryNextTransactionToSync only needs
        // it below the start time.
        stmt.bindLong(20, value.getLastSynced());
        final String _tmp_1;
        // Each list is flattened to one text value by the converter, and whatever string the
        // converter returns is stored. A null result becomes SQL NULL. Positions 21 and 23 use the
        // String converter and positions 22 and 24 use the Double converter, matching the decoding
        // done by every read method.
        _tmp_1 = __listStringConverter.fromListString(value.getPurchasedProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __listDoubleConverter.fromListDouble(value.getPurchasedProductsPrices());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        final String _tmp_3;
        // The payment-processing lists are converted separately from the purchase lists at
        // positions 21 and 22, so the two pairs are stored independently and may hold different
        // items.
        _tmp_3 = __listStringConverter.fromListString(value.getPurchasedProductsForPaymentProcessing());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __listDoubleConverter.fromListDouble(value.getPurchasedProductsPricesForPaymentProcessing());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        // The four open, close and door times are primitive longs and are bound as numbers every
        // time, never NULL.
        stmt.bindLong(25, value.getTimeOpened());
        stmt.bindLong(26, value.getTimeClosed());
        stmt.bindLong(27, value.getTimeDoorOpened());
        stmt.bindLong(28, value.getTimeDoorClosed());
        if (value.getCoupon() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCoupon());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEmail());
        }
        if (value.getApiPayment() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getApiPayment());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPaymentStatus());
        }
        if (value.getPaymentErrorCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPaymentErrorCode());
        }
        if (value.getPaymentErrorMessage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPaymentErrorMessage());
        }
        if (value.getPaymentErrorMessageUser() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPaymentErrorMessageUser());
        }
        if (value.getNurseID() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNurseID());
        }
        if (value.getPatientID() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPatientID());
        }
        if (value.getByteCode() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getByteCode());
        }
        if (value.getByteCodeEmail() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getByteCodeEmail());
        }
        // timePreauth is what queryAllTransactionsToFinalize and getNeedsFinalizeCount filter on,
        // and both require it to be above 0. A stored 0 therefore keeps the row out of
        // finalization whatever its other columns hold.
        stmt.bindLong(40, value.getTimePreauth());
        stmt.bindLong(41, value.getTimeCapture());
        // From here on, the count, confirm and invoice fields are nullable Integers. bindLong
        // needs the unboxed value, so the null check must come first; without it, unboxing a null
        // would throw NullPointerException before anything was written.
        if (value.getNumScansCompleted() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getNumScansCompleted());
        }
        if (value.getPreAuthResponse() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPreAuthResponse());
        }
        // preAuthConfirmRequest keeps NULL distinct from 0, so a request that was never recorded
        // reads back as null rather than as a zero.
        if (value.getPreAuthConfirmRequest() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getPreAuthConfirmRequest());
        }
        // preAuthConfirmResponse is the column the finalization queries require to equal 1. A NULL
        // here never equals 1, so an unset response keeps the row out of those queries.
        if (value.getPreAuthConfirmResponse() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getPreAuthConfirmResponse());
        }
        // preAuthInvoiceNumber here and captureInvoiceNumber at position 50 are the two columns
        // that getTransactionByInvoiceNumber searches. In SQL, NULL never equals a number, so a
        // null invoice keeps the row out of that lookup.
        if (value.getPreAuthInvoiceNumber() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getPreAuthInvoiceNumber());
        }
        if (value.getCaptureResponse() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getCaptureResponse());
        }
        if (value.getCaptureConfirmRequest() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getCaptureConfirmRequest());
        }
        if (value.getCaptureConfirmResponse() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getCaptureConfirmResponse());
        }
        if (value.getCaptureInvoiceNumber() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getCaptureInvoiceNumber());
        }
        // tabletProcessingDone is a plain int, not a boolean. The finalization queries look for 0
        // and the HWH cleanup looks for 1, so any other stored value matches neither of them.
        stmt.bindLong(51, value.getTabletProcessingDone());
        final int _tmp_5;
        // isCanceled is encoded like syncNeeded: 1 for true and 0 for false.
        _tmp_5 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(52, _tmp_5);
        // Position 53 is the last column. The count of bound positions must equal the number of
        // placeholders in the INSERT text.
        if (value.getDataResponse() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getDataResponse());
        }
      }
    };
    // Delete adapter, keyed on orderId only. handle returns the affected row count, which delete
    // discards, so deleting an entity that is not stored does nothing and raises no error.
    this.__deletionAdapterOfTransactionItemEntity = new EntityDeletionOrUpdateAdapter<TransactionItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches the row on orderId alone. Any other differences between the entity and the
        // stored row are ignored.
        return "DELETE FROM `transactions` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionItemEntity value) {
        // A null orderId binds NULL, and orderId = NULL is never true in SQL, so an entity with a
        // null key deletes no row at all.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
      }
    };
    // Update adapter. It shares the insert adapter's column order but writes through UPDATE, so it
    // never creates a row.
    this.__updateAdapterOfTransactionItemEntity = new EntityDeletionOrUpdateAdapter<TransactionItemEntity>(__db) {
      @Override
      public String createQuery() {
        // SETs all 53 columns, then finds the row through a 54th placeholder in the WHERE clause.
        // OR ABORT means a constraint violation stops the statement with an exception and undoes
        // its changes. The transaction opened in update then ends without being marked successful.
        return "UPDATE OR ABORT `transactions` SET `orderId` = ?,`arqc` = ?,`padBytes` = ?,`paymentSystem` = ?,`ksn` = ?,`magnePrint` = ?,`magnePrintStatus` = ?,`track1` = ?,`track2` = ?,`track3` = ?,`firstName` = ?,`lastName` = ?,`cardPan` = ?,`deviceSerial` = ?,`cardType` = ?,`currencyCode` = ?,`createTimeInSeconds` = ?,`stamp` = ?,`syncNeeded` = ?,`lastSynced` = ?,`purchasedProducts` = ?,`purchasedProductsPrices` = ?,`purchasedProductsForPaymentProcessing` = ?,`purchasedProductsPricesForPaymentProcessing` = ?,`timeOpened` = ?,`timeClosed` = ?,`timeDoorOpened` = ?,`timeDoorClosed` = ?,`coupon` = ?,`email` = ?,`apiPayment` = ?,`paymentStatus` = ?,`paymentErrorCode` = ?,`paymentErrorMessage` = ?,`paymentErrorMessageUser` = ?,`nurseID` = ?,`patientID` = ?,`byteCode` = ?,`byteCodeEmail` = ?,`timePreauth` = ?,`timeCapture` = ?,`numScansCompleted` = ?,`preAuthResponse` = ?,`preAuthConfirmRequest` = ?,`preAuthConfirmResponse` = ?,`preAuthInvoiceNumber` = ?,`captureResponse` = ?,`captureConfirmRequest` = ?,`captureConfirmResponse` = ?,`captureInvoiceNumber` = ?,`tabletProcessingDone` = ?,`isCanceled` = ?,`dataResponse` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransactionItemEntity value) {
        // Positions 1 to 53 mirror the insert binding exactly. If a column is added, both bind
        // methods and both SQL strings must change together, or values land in the wrong columns
        // without any error.
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
        if (value.getArqc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArqc());
        }
        if (value.getPadBytes() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPadBytes());
        }
        if (value.getPaymentSystem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentSystem());
        }
        if (value.getKsn() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKsn());
        }
        if (value.getMagnePrint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMagnePrint());
        }
        if (value.getMagnePrintStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMagnePrintStatus());
        }
        if (value.getTrack1() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrack1());
        }
        if (value.getTrack2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrack2());
        }
        if (value.getTrack3() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTrack3());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLastName());
        }
        if (value.getCardPan() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardPan());
        }
        if (value.getDeviceSerial() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDeviceSerial());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCardType());
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCurrencyCode());
        }
        // As in the insert binding, these primitive values are always written, so an update also
        // overwrites times and flags the caller did not mean to change if the entity holds stale
        // values.
        stmt.bindLong(17, value.getCreateTimeInSeconds());
        stmt.bindLong(18, value.getStamp());
        final int _tmp;
        _tmp = value.getSyncNeeded() ? 1 : 0;
        // Same 1/0 boolean encoding as the insert binding, so updated rows stay visible to the = 0
        // and = 1 filters.
        stmt.bindLong(19, _tmp);
        stmt.bindLong(20, value.getLastSynced());
        final String _tmp_1;
        _tmp_1 = __listStringConverter.fromListString(value.getPurchasedProducts());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __listDoubleConverter.fromListDouble(value.getPurchasedProductsPrices());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __listStringConverter.fromListString(value.getPurchasedProductsForPaymentProcessing());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __listDoubleConverter.fromListDouble(value.getPurchasedProductsPricesForPaymentProcessing());
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_4);
        }
        stmt.bindLong(25, value.getTimeOpened());
        stmt.bindLong(26, value.getTimeClosed());
        stmt.bindLong(27, value.getTimeDoorOpened());
        stmt.bindLong(28, value.getTimeDoorClosed());
        if (value.getCoupon() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getCoupon());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getEmail());
        }
        if (value.getApiPayment() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getApiPayment());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getPaymentStatus());
        }
        if (value.getPaymentErrorCode() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getPaymentErrorCode());
        }
        if (value.getPaymentErrorMessage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPaymentErrorMessage());
        }
        if (value.getPaymentErrorMessageUser() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getPaymentErrorMessageUser());
        }
        if (value.getNurseID() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getNurseID());
        }
        if (value.getPatientID() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPatientID());
        }
        if (value.getByteCode() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getByteCode());
        }
        if (value.getByteCodeEmail() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getByteCodeEmail());
        }
        stmt.bindLong(40, value.getTimePreauth());
        stmt.bindLong(41, value.getTimeCapture());
        if (value.getNumScansCompleted() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindLong(42, value.getNumScansCompleted());
        }
        if (value.getPreAuthResponse() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getPreAuthResponse());
        }
        if (value.getPreAuthConfirmRequest() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getPreAuthConfirmRequest());
        }
        if (value.getPreAuthConfirmResponse() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getPreAuthConfirmResponse());
        }
        if (value.getPreAuthInvoiceNumber() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindLong(46, value.getPreAuthInvoiceNumber());
        }
        if (value.getCaptureResponse() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getCaptureResponse());
        }
        if (value.getCaptureConfirmRequest() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindLong(48, value.getCaptureConfirmRequest());
        }
        if (value.getCaptureConfirmResponse() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getCaptureConfirmResponse());
        }
        if (value.getCaptureInvoiceNumber() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getCaptureInvoiceNumber());
        }
        stmt.bindLong(51, value.getTabletProcessingDone());
        final int _tmp_5;
        _tmp_5 = value.isCanceled() ? 1 : 0;
        stmt.bindLong(52, _tmp_5);
        if (value.getDataResponse() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getDataResponse());
        }
        // The WHERE key comes from the same getter as the SET value at position 1, so orderId is
        // rewritten to itself. If an entity's orderId is changed before update, the statement
        // targets a row with the new id, not the old one, and changes nothing when no such row
        // exists.
        if (value.getOrderId() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getOrderId());
        }
      }
    };
    // Reusable statement for deleteTransactionById. acquire hands out the cached compiled
    // statement when no other caller holds it, and release must follow so that the next call can
    // reuse it.
    this.__preparedStmtOfDeleteTransactionById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by orderId alone. Unlike the adapter delete, it needs only the key string, not
        // an entity.
        final String _query = "DELETE FROM transactions WHERE orderId = ?";
        return _query;
      }
    };
    // Shared statement for clearOldTransactions; its one placeholder is the cutoff, which is
    // compared with lastSynced.
    this.__preparedStmtOfClearOldTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes rows that no longer need syncing and whose last sync is positive but before the
        // cutoff. For example, with cutoff 1000 a row with syncNeeded 0 and lastSynced 999 is
        // deleted. A row with lastSynced 1000 or 0 is kept, and any row with syncNeeded 1 is kept
        // whatever its time.
        final String _query = "DELETE FROM transactions WHERE syncNeeded = 0 AND lastSynced > 0 AND lastSynced < ?";
        return _query;
      }
    };
    // Shared statement for clearOldHWHTransactions, which narrows the cleanup filter to rows whose
    // tablet processing is marked done.
    this.__preparedStmtOfClearOldHWHTransactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same filter as the previous statement plus tabletProcessingDone = 1, so rows still at 0
        // survive even when they are old and synced. For example, with cutoff 1000 a row with
        // lastSynced 500, syncNeeded 0 and tabletProcessingDone 1 is deleted; the same row with
        // tabletProcessingDone 0 is kept.
        final String _query = "DELETE FROM transactions WHERE syncNeeded = 0 AND lastSynced > 0 AND lastSynced < ? AND tabletProcessingDone = 1";
        return _query;
      }
    };
  }

  // Writes one entity inside its own database transaction, replacing any row it conflicts with.
  @Override
  public void insert(final TransactionItemEntity transactionItem) {
    // This Room check fails fast if the blocking call is made from within a coroutine-based Room
    // transaction, where a blocking call could deadlock on the transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the write and ending it in finally is the standard Android
    // pattern. The work commits only if setTransactionSuccessful ran; otherwise it rolls back. If
    // the caller already holds a transaction, this one nests inside it and nothing commits until
    // the outer one ends.
    __db.beginTransaction();
    try {
      // Acquires the adapter's statement, binds the entity and executes it. An exception here
      // skips the next step, so the transaction rolls back.
      __insertionAdapterOfTransactionItemEntity.insert(transactionItem);
      // Success is marked only after the write has run. Anything added between this call and
      // endTransaction would commit even if it threw, so further work belongs before this line.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so this connection is never left with an open
      // transaction.
      __db.endTransaction();
    }
  }

  // Removes the row whose orderId equals the entity's orderId. Other fields are ignored, and a
  // missing row is not an error.
  @Override
  public void delete(final TransactionItemEntity transactionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted. This method discards that count, so callers
      // cannot tell whether anything was actually removed.
      __deletionAdapterOfTransactionItemEntity.handle(transactionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the stored row with the matching orderId. Unlike insert, it never
  // creates a row, so updating an entity that was never inserted changes nothing and raises
  // nothing.
  @Override
  public void update(final TransactionItemEntity transactionItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT, a constraint violation throws out of handle. That skips
      // setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfTransactionItemEntity.handle(transactionItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the given orderId through the shared statement. A missing id deletes
  // nothing and raises no error.
  @Override
  public void deleteTransactionById(final String orderId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and it is released in
    // finally for the next caller. Every call binds index 1 afresh, so values left over from an
    // earlier call never leak into this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTransactionById.acquire();
    // A null id binds SQL NULL, and orderId = NULL is never true, so deleteTransactionById(null)
    // deletes nothing, not even rows whose orderId is NULL.
    if (orderId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, orderId);
    }
    // The delete runs inside a transaction so that it commits as one unit, or joins the caller's
    // transaction if one is already open.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. That count is discarded, so
      // callers cannot tell whether the id existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, and inside finally, so the shared statement is handed
      // back even when the delete throws.
      __preparedStmtOfDeleteTransactionById.release(_stmt);
    }
  }

  // Purges synced rows whose lastSynced is positive and below latestOldCreationTime. The bound
  // value is compared with lastSynced, not with createTimeInSeconds.
  @Override
  public void clearOldTransactions(final long latestOldCreationTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOldTransactions.acquire();
    // The cutoff must be in the same unit as the stored lastSynced values, because the query
    // compares them as plain numbers. A value of 0 or less matches no row, since lastSynced must
    // also be above 0.
    _stmt.bindLong(1, latestOldCreationTime);
    __db.beginTransaction();
    try {
      // One statement removes every matching row, so they are all deleted together or, if it
      // fails, none are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement in finally, so clearOldTransactions can be called again
      // even after a failure.
      __preparedStmtOfClearOldTransactions.release(_stmt);
    }
  }

  // Like clearOldTransactions, but only removes rows whose tabletProcessingDone is 1. Rows with
  // any other value are kept however old their last sync is.
  @Override
  public void clearOldHWHTransactions(final long latestOldCreationTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOldHWHTransactions.acquire();
    // This cutoff is also compared with lastSynced and uses the strict less-than bound of the SQL
    // text; a row synced exactly at the cutoff stays.
    _stmt.bindLong(1, latestOldCreationTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearOldHWHTransactions.release(_stmt);
    }
  }

  // Loads every row as a new entity. The order is whatever SQLite returns, since the query has no
  // ORDER BY. An empty table gives an empty list, never null, and the whole table is read into
  // memory in one call.
  @Override
  public List<TransactionItemEntity> getAllTransactions() {
    final String _sql = "SELECT * FROM transactions";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero arguments. It is released
    // in finally so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the SELECT on this database. The false flag lets Room use the cursor
    // directly instead of possibly copying it into memory first, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the mapping does not depend
      // on the column order that SELECT * returns. If any column is missing, getColumnIndexOrThrow
      // throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      // Pre-sized to the number of result rows, so adding items never has to grow the list.
      final List<TransactionItemEntity> _result = new ArrayList<TransactionItemEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last. With no rows, the body never runs.
      while(_cursor.moveToNext()) {
        final TransactionItemEntity _item;
        final String _tmpOrderId;
        // Every nullable text column is checked with isNull first, so a NULL arrives as a Java
        // null; the same pattern repeats for each such column below.
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        // Primitive columns are read without a null check because the entity holds them in
        // primitive fields. createTimeInSeconds, lastSynced and the time columns come back as
        // long; stamp comes back as int.
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        // Any nonzero integer reads as true and only 0 gives false. The binds only ever store 0 or
        // 1, so in practice the two match exactly.
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        // List columns skip the isNull check. The raw text, which may be null, goes straight to
        // the converter, so the converter alone decides what a NULL list column becomes.
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        // The price text goes through the Double converter, the inverse of the conversion used
        // when binding position 22.
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        // Nullable Integer columns keep NULL as null instead of turning it into 0, so a field that
        // was never set reads back as distinct from a stored zero.
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        // tabletProcessingDone is read as a raw int rather than a boolean, so whatever value was
        // stored, such as 0, 1 or another number, reaches the entity unchanged.
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        // isCanceled is decoded with the same nonzero-is-true rule as syncNeeded.
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // The arguments must follow the entity constructor's parameter order exactly. The compiler
        // cannot catch two swapped String or long values, so reordering either side misplaces data
        // without any error.
        _item = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
        _result.add(_item);
      }
      // The list is returned before finally closes the cursor. The entities hold values already
      // read out of the cursor, so they stay usable after it closes.
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping threw, so neither the cursor
      // nor the pooled query object is left behind.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given orderId, or null when none matches. If more than one row shared
  // the id, only the first one returned would be mapped.
  @Override
  public TransactionItemEntity getTransactionById(final String orderId) {
    final String _sql = "SELECT * FROM transactions WHERE orderId = ?";
    // A pool entry sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null orderId binds SQL NULL. Because orderId = NULL is never true,
    // getTransactionById(null) returns null.
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups run even when no row matches, so a table missing one of these columns fails
      // here with an exception rather than quietly returning null.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      final TransactionItemEntity _result;
      // moveToFirst is false on an empty result, which sends control to the null branch. When it
      // is true, only this first row is read.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        // The same column-by-column mapping as getAllTransactions, applied once instead of inside
        // a loop.
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        // The list columns are decoded by the shared converter instances, just as in the list
        // queries, so a lookup and a full scan build identical entities for the same row.
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // The argument order here must stay in step with the entity constructor, just as in the
        // other read methods.
        _result = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
      } else {
        // No matching row gives null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds a transaction by its coupon text. Nothing here requires coupons to be unique, and with
  // no ORDER BY, which matching row comes first is up to SQLite.
  @Override
  public TransactionItemEntity getTransactionByCoupon(final String coupon) {
    final String _sql = "SELECT * FROM transactions WHERE coupon = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // coupon = NULL is never true, so a null argument finds nothing, even when some rows have no
    // coupon.
    if (coupon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, coupon);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved per call, by name, so the positions adapt to whatever column order
      // the table returns.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      final TransactionItemEntity _result;
      // Only the first matching row is mapped; any later rows with the same coupon are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        // The boolean is rebuilt from the stored integer with the nonzero-is-true rule used in
        // every read method.
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // Built from the first row only, with arguments in the constructor's exact parameter
        // order.
        _result = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
      } else {
        // Returns null when no row carries this coupon.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the rows still waiting to sync, meaning those whose syncNeeded is stored as 1.
  @Override
  public long getNeedSyncCount() {
    // Only rows holding exactly 1 are counted. Since the binds store booleans as 0 or 1, this
    // equals the number of entities saved with syncNeeded true.
    final String _sql = "SELECT COUNT(*) FROM transactions WHERE syncNeeded = 1";
    // No arguments are bound, so the pooled query is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields exactly one row, even on an empty table, where its value is 0. The
      // else branch only keeps the method defined if the cursor were ever empty.
      if(_cursor.moveToFirst()) {
        // Index 0 is the only column in the result, the count itself.
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose pre-auth is confirmed but whose tablet processing is not done, with a
  // positive timePreauth earlier than the cutoff, oldest first.
  @Override
  public List<TransactionItemEntity> queryAllTransactionsToFinalize(final long finalizeDurationCutoff) {
    // preauthConfirmResponse is written with a lower-case a, but SQLite matches column names
    // regardless of case, so it refers to preAuthConfirmResponse. For example, with cutoff 500 a
    // row with tabletProcessingDone 0, preAuthConfirmResponse 1 and timePreauth 200 is returned.
    // timePreauth 0 or 500 is not, and neither is a NULL confirm response.
    final String _sql = "SELECT * FROM transactions WHERE tabletProcessingDone = 0 AND preauthConfirmResponse = 1 AND timePreauth > 0 AND timePreauth < ? ORDER BY timePreauth ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is compared with timePreauth as a plain number, so it must use the same unit as
    // the stored times.
    _statement.bindLong(_argIndex, finalizeDurationCutoff);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      // Rows arrive sorted by timePreauth ascending and the list keeps that order, so index 0
      // holds the oldest pre-auth. Rows with equal times keep whatever order SQLite gives them.
      final List<TransactionItemEntity> _result = new ArrayList<TransactionItemEntity>(_cursor.getCount());
      // Each row becomes its own entity through the same mapping as getAllTransactions; an empty
      // result leaves the list empty.
      while(_cursor.moveToNext()) {
        final TransactionItemEntity _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // Entities are added in cursor order, which preserves the oldest-first sort from the
        // query.
        _item = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
        _result.add(_item);
      }
      // Returned even when empty, never null, so callers can iterate it without a check.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the same rows that queryAllTransactionsToFinalize selects, but with no time cutoff, so
  // for any cutoff this count is at least the size of that list. For example, rows with
  // timePreauth 200 and 800 are both counted, while a cutoff of 500 would list only the first.
  @Override
  public long getNeedsFinalizeCount() {
    // Uses the same lower-case preauthConfirmResponse spelling, which SQLite resolves to the same
    // column, so both finalize queries agree on what counts as confirmed.
    final String _sql = "SELECT COUNT(*) FROM transactions WHERE tabletProcessingDone = 0 AND preauthConfirmResponse = 1 AND timePreauth > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row even when nothing matches, holding 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Picks the single row that most needs syncing: syncNeeded is 1 and lastSynced is strictly below
  // startSyncTime. The row with the earliest lastSynced wins, and createTimeInSeconds breaks ties.
  // Returns null when no row qualifies.
  @Override
  public TransactionItemEntity queryNextTransactionToSync(final long startSyncTime) {
    // For example, with startSyncTime 100, take rows A (lastSynced 0, created 50), B (lastSynced
    // 0, created 20), C (lastSynced 90, created 10) and D (lastSynced 100). D is excluded by the
    // strict less-than. A and B tie on lastSynced 0, and B wins with the earlier creation time.
    final String _sql = "SELECT * FROM transactions WHERE syncNeeded = 1 AND lastSynced < ? ORDER BY lastSynced ASC, createTimeInSeconds ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // If a caller stores a lastSynced at or above startSyncTime after handling a row, the next
    // call with the same startSyncTime skips that row and moves on. If lastSynced is left
    // unchanged, the same row comes back again.
    _statement.bindLong(_argIndex, startSyncTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      final TransactionItemEntity _result;
      // LIMIT 1 means there is at most one row, so moveToFirst alone decides between an entity and
      // null.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        // syncNeeded always decodes to true here, since the query only admits rows storing 1; the
        // field is still read so the entity is complete.
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // The single entity is built in the same argument order as in the other read methods.
        _result = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
      } else {
        // Null means no row both needs syncing and was last synced before startSyncTime.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // One transaction matched through its preAuthInvoiceNumber or captureInvoiceNumber column, or
  // null.
  @Override
  public TransactionItemEntity getTransactionByInvoiceNumber(final int invoiceNumber) {
    // Both placeholders receive the same number, so a row matches whether the value sits in its
    // pre-auth invoice column or its capture invoice column. With no ORDER BY, if several rows
    // match, which one gets mapped is up to SQLite.
    final String _sql = "SELECT * FROM transactions WHERE preAuthInvoiceNumber = ? OR captureInvoiceNumber = ?";
    // Two arguments, one for each side of the OR.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int widens to a long for binding. A row whose invoice columns are NULL never matches,
    // because NULL = n is never true.
    _statement.bindLong(_argIndex, invoiceNumber);
    _argIndex = 2;
    // The same value goes into the second placeholder, so one number covers both columns.
    _statement.bindLong(_argIndex, invoiceNumber);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      final TransactionItemEntity _result;
      // Only the first matching row is read. A row matching on both columns is still returned only
      // once, since it is a single row.
      if(_cursor.moveToFirst()) {
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_1);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_2);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_3);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_4);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_5 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        _result = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
      } else {
        // No row holding this number in either invoice column gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with the given syncNeeded flag whose paymentSystem differs from the argument and
  // whose lastSynced is positive and at most lastSync.
  @Override
  public List<TransactionItemEntity> getSensitiveDataTransactions(final boolean syncNeeded,
      final String paymentSystem, final long lastSync) {
    // Unlike the cleanup queries, the upper bound here is inclusive. For example, with syncNeeded
    // false, paymentSystem "X" and lastSync 1000, a row with syncNeeded 0, paymentSystem "Y" and
    // lastSynced 1000 is returned. A row with lastSynced 0, or with paymentSystem "X", is not.
    // Rows with a NULL paymentSystem never match, because NULL != 'X' is not true.
    final String _sql = "SELECT * FROM transactions WHERE syncNeeded = ? AND paymentSystem != ? AND lastSynced <= ? AND lastSynced > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    // The flag is converted to 1 or 0 to match how syncNeeded is stored; true matches only rows
    // storing exactly 1.
    _tmp = syncNeeded ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null paymentSystem makes paymentSystem != NULL evaluate to NULL for every row, so the
    // method then returns an empty list.
    if (paymentSystem == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentSystem);
    }
    _argIndex = 3;
    // lastSync is compared with <=, so a row synced exactly at this value is included.
    _statement.bindLong(_argIndex, lastSync);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name the same way as in the other read methods, before any row is
      // visited.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfArqc = CursorUtil.getColumnIndexOrThrow(_cursor, "arqc");
      final int _cursorIndexOfPadBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "padBytes");
      final int _cursorIndexOfPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentSystem");
      final int _cursorIndexOfKsn = CursorUtil.getColumnIndexOrThrow(_cursor, "ksn");
      final int _cursorIndexOfMagnePrint = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrint");
      final int _cursorIndexOfMagnePrintStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "magnePrintStatus");
      final int _cursorIndexOfTrack1 = CursorUtil.getColumnIndexOrThrow(_cursor, "track1");
      final int _cursorIndexOfTrack2 = CursorUtil.getColumnIndexOrThrow(_cursor, "track2");
      final int _cursorIndexOfTrack3 = CursorUtil.getColumnIndexOrThrow(_cursor, "track3");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfCardPan = CursorUtil.getColumnIndexOrThrow(_cursor, "cardPan");
      final int _cursorIndexOfDeviceSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfCreateTimeInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeInSeconds");
      final int _cursorIndexOfStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "stamp");
      final int _cursorIndexOfSyncNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "syncNeeded");
      final int _cursorIndexOfLastSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSynced");
      final int _cursorIndexOfPurchasedProducts = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProducts");
      final int _cursorIndexOfPurchasedProductsPrices = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPrices");
      final int _cursorIndexOfPurchasedProductsForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsForPaymentProcessing");
      final int _cursorIndexOfPurchasedProductsPricesForPaymentProcessing = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasedProductsPricesForPaymentProcessing");
      final int _cursorIndexOfTimeOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOpened");
      final int _cursorIndexOfTimeClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeClosed");
      final int _cursorIndexOfTimeDoorOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorOpened");
      final int _cursorIndexOfTimeDoorClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDoorClosed");
      final int _cursorIndexOfCoupon = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfApiPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "apiPayment");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentStatus");
      final int _cursorIndexOfPaymentErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorCode");
      final int _cursorIndexOfPaymentErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessage");
      final int _cursorIndexOfPaymentErrorMessageUser = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentErrorMessageUser");
      final int _cursorIndexOfNurseID = CursorUtil.getColumnIndexOrThrow(_cursor, "nurseID");
      final int _cursorIndexOfPatientID = CursorUtil.getColumnIndexOrThrow(_cursor, "patientID");
      final int _cursorIndexOfByteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCode");
      final int _cursorIndexOfByteCodeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "byteCodeEmail");
      final int _cursorIndexOfTimePreauth = CursorUtil.getColumnIndexOrThrow(_cursor, "timePreauth");
      final int _cursorIndexOfTimeCapture = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCapture");
      final int _cursorIndexOfNumScansCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "numScansCompleted");
      final int _cursorIndexOfPreAuthResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthResponse");
      final int _cursorIndexOfPreAuthConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmRequest");
      final int _cursorIndexOfPreAuthConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthConfirmResponse");
      final int _cursorIndexOfPreAuthInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "preAuthInvoiceNumber");
      final int _cursorIndexOfCaptureResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureResponse");
      final int _cursorIndexOfCaptureConfirmRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmRequest");
      final int _cursorIndexOfCaptureConfirmResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "captureConfirmResponse");
      final int _cursorIndexOfCaptureInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "captureInvoiceNumber");
      final int _cursorIndexOfTabletProcessingDone = CursorUtil.getColumnIndexOrThrow(_cursor, "tabletProcessingDone");
      final int _cursorIndexOfIsCanceled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceled");
      final int _cursorIndexOfDataResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "dataResponse");
      // No ORDER BY here, so the list order is whatever SQLite returns.
      final List<TransactionItemEntity> _result = new ArrayList<TransactionItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransactionItemEntity _item;
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpArqc;
        if (_cursor.isNull(_cursorIndexOfArqc)) {
          _tmpArqc = null;
        } else {
          _tmpArqc = _cursor.getString(_cursorIndexOfArqc);
        }
        final String _tmpPadBytes;
        if (_cursor.isNull(_cursorIndexOfPadBytes)) {
          _tmpPadBytes = null;
        } else {
          _tmpPadBytes = _cursor.getString(_cursorIndexOfPadBytes);
        }
        final String _tmpPaymentSystem;
        if (_cursor.isNull(_cursorIndexOfPaymentSystem)) {
          _tmpPaymentSystem = null;
        } else {
          _tmpPaymentSystem = _cursor.getString(_cursorIndexOfPaymentSystem);
        }
        final String _tmpKsn;
        if (_cursor.isNull(_cursorIndexOfKsn)) {
          _tmpKsn = null;
        } else {
          _tmpKsn = _cursor.getString(_cursorIndexOfKsn);
        }
        final String _tmpMagnePrint;
        if (_cursor.isNull(_cursorIndexOfMagnePrint)) {
          _tmpMagnePrint = null;
        } else {
          _tmpMagnePrint = _cursor.getString(_cursorIndexOfMagnePrint);
        }
        final String _tmpMagnePrintStatus;
        if (_cursor.isNull(_cursorIndexOfMagnePrintStatus)) {
          _tmpMagnePrintStatus = null;
        } else {
          _tmpMagnePrintStatus = _cursor.getString(_cursorIndexOfMagnePrintStatus);
        }
        final String _tmpTrack1;
        if (_cursor.isNull(_cursorIndexOfTrack1)) {
          _tmpTrack1 = null;
        } else {
          _tmpTrack1 = _cursor.getString(_cursorIndexOfTrack1);
        }
        final String _tmpTrack2;
        if (_cursor.isNull(_cursorIndexOfTrack2)) {
          _tmpTrack2 = null;
        } else {
          _tmpTrack2 = _cursor.getString(_cursorIndexOfTrack2);
        }
        final String _tmpTrack3;
        if (_cursor.isNull(_cursorIndexOfTrack3)) {
          _tmpTrack3 = null;
        } else {
          _tmpTrack3 = _cursor.getString(_cursorIndexOfTrack3);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpCardPan;
        if (_cursor.isNull(_cursorIndexOfCardPan)) {
          _tmpCardPan = null;
        } else {
          _tmpCardPan = _cursor.getString(_cursorIndexOfCardPan);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        final String _tmpCurrencyCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _tmpCurrencyCode = null;
        } else {
          _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        final long _tmpCreateTimeInSeconds;
        _tmpCreateTimeInSeconds = _cursor.getLong(_cursorIndexOfCreateTimeInSeconds);
        final int _tmpStamp;
        _tmpStamp = _cursor.getInt(_cursorIndexOfStamp);
        final boolean _tmpSyncNeeded;
        // The temporaries here are numbered from _tmp_1 because _tmp already holds the bound
        // syncNeeded flag; the mapping itself is the same as in the other read methods.
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSyncNeeded);
        _tmpSyncNeeded = _tmp_1 != 0;
        final long _tmpLastSynced;
        _tmpLastSynced = _cursor.getLong(_cursorIndexOfLastSynced);
        final List<String> _tmpPurchasedProducts;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPurchasedProducts);
        // The list columns are decoded with the same converters as elsewhere, just under shifted
        // temporary names.
        _tmpPurchasedProducts = __listStringConverter.toListString(_tmp_2);
        final List<Double> _tmpPurchasedProductsPrices;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfPurchasedProductsPrices);
        _tmpPurchasedProductsPrices = __listDoubleConverter.toListDouble(_tmp_3);
        final List<String> _tmpPurchasedProductsForPaymentProcessing;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPurchasedProductsForPaymentProcessing);
        _tmpPurchasedProductsForPaymentProcessing = __listStringConverter.toListString(_tmp_4);
        final List<Double> _tmpPurchasedProductsPricesForPaymentProcessing;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPurchasedProductsPricesForPaymentProcessing);
        _tmpPurchasedProductsPricesForPaymentProcessing = __listDoubleConverter.toListDouble(_tmp_5);
        final long _tmpTimeOpened;
        _tmpTimeOpened = _cursor.getLong(_cursorIndexOfTimeOpened);
        final long _tmpTimeClosed;
        _tmpTimeClosed = _cursor.getLong(_cursorIndexOfTimeClosed);
        final long _tmpTimeDoorOpened;
        _tmpTimeDoorOpened = _cursor.getLong(_cursorIndexOfTimeDoorOpened);
        final long _tmpTimeDoorClosed;
        _tmpTimeDoorClosed = _cursor.getLong(_cursorIndexOfTimeDoorClosed);
        final String _tmpCoupon;
        if (_cursor.isNull(_cursorIndexOfCoupon)) {
          _tmpCoupon = null;
        } else {
          _tmpCoupon = _cursor.getString(_cursorIndexOfCoupon);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpApiPayment;
        if (_cursor.isNull(_cursorIndexOfApiPayment)) {
          _tmpApiPayment = null;
        } else {
          _tmpApiPayment = _cursor.getString(_cursorIndexOfApiPayment);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpPaymentErrorCode;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorCode)) {
          _tmpPaymentErrorCode = null;
        } else {
          _tmpPaymentErrorCode = _cursor.getString(_cursorIndexOfPaymentErrorCode);
        }
        final String _tmpPaymentErrorMessage;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessage)) {
          _tmpPaymentErrorMessage = null;
        } else {
          _tmpPaymentErrorMessage = _cursor.getString(_cursorIndexOfPaymentErrorMessage);
        }
        final String _tmpPaymentErrorMessageUser;
        if (_cursor.isNull(_cursorIndexOfPaymentErrorMessageUser)) {
          _tmpPaymentErrorMessageUser = null;
        } else {
          _tmpPaymentErrorMessageUser = _cursor.getString(_cursorIndexOfPaymentErrorMessageUser);
        }
        final String _tmpNurseID;
        if (_cursor.isNull(_cursorIndexOfNurseID)) {
          _tmpNurseID = null;
        } else {
          _tmpNurseID = _cursor.getString(_cursorIndexOfNurseID);
        }
        final String _tmpPatientID;
        if (_cursor.isNull(_cursorIndexOfPatientID)) {
          _tmpPatientID = null;
        } else {
          _tmpPatientID = _cursor.getString(_cursorIndexOfPatientID);
        }
        final String _tmpByteCode;
        if (_cursor.isNull(_cursorIndexOfByteCode)) {
          _tmpByteCode = null;
        } else {
          _tmpByteCode = _cursor.getString(_cursorIndexOfByteCode);
        }
        final String _tmpByteCodeEmail;
        if (_cursor.isNull(_cursorIndexOfByteCodeEmail)) {
          _tmpByteCodeEmail = null;
        } else {
          _tmpByteCodeEmail = _cursor.getString(_cursorIndexOfByteCodeEmail);
        }
        final long _tmpTimePreauth;
        _tmpTimePreauth = _cursor.getLong(_cursorIndexOfTimePreauth);
        final long _tmpTimeCapture;
        _tmpTimeCapture = _cursor.getLong(_cursorIndexOfTimeCapture);
        final Integer _tmpNumScansCompleted;
        if (_cursor.isNull(_cursorIndexOfNumScansCompleted)) {
          _tmpNumScansCompleted = null;
        } else {
          _tmpNumScansCompleted = _cursor.getInt(_cursorIndexOfNumScansCompleted);
        }
        final String _tmpPreAuthResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthResponse)) {
          _tmpPreAuthResponse = null;
        } else {
          _tmpPreAuthResponse = _cursor.getString(_cursorIndexOfPreAuthResponse);
        }
        final Integer _tmpPreAuthConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmRequest)) {
          _tmpPreAuthConfirmRequest = null;
        } else {
          _tmpPreAuthConfirmRequest = _cursor.getInt(_cursorIndexOfPreAuthConfirmRequest);
        }
        final Integer _tmpPreAuthConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfPreAuthConfirmResponse)) {
          _tmpPreAuthConfirmResponse = null;
        } else {
          _tmpPreAuthConfirmResponse = _cursor.getInt(_cursorIndexOfPreAuthConfirmResponse);
        }
        final Integer _tmpPreAuthInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfPreAuthInvoiceNumber)) {
          _tmpPreAuthInvoiceNumber = null;
        } else {
          _tmpPreAuthInvoiceNumber = _cursor.getInt(_cursorIndexOfPreAuthInvoiceNumber);
        }
        final String _tmpCaptureResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureResponse)) {
          _tmpCaptureResponse = null;
        } else {
          _tmpCaptureResponse = _cursor.getString(_cursorIndexOfCaptureResponse);
        }
        final Integer _tmpCaptureConfirmRequest;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmRequest)) {
          _tmpCaptureConfirmRequest = null;
        } else {
          _tmpCaptureConfirmRequest = _cursor.getInt(_cursorIndexOfCaptureConfirmRequest);
        }
        final Integer _tmpCaptureConfirmResponse;
        if (_cursor.isNull(_cursorIndexOfCaptureConfirmResponse)) {
          _tmpCaptureConfirmResponse = null;
        } else {
          _tmpCaptureConfirmResponse = _cursor.getInt(_cursorIndexOfCaptureConfirmResponse);
        }
        final Integer _tmpCaptureInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfCaptureInvoiceNumber)) {
          _tmpCaptureInvoiceNumber = null;
        } else {
          _tmpCaptureInvoiceNumber = _cursor.getInt(_cursorIndexOfCaptureInvoiceNumber);
        }
        final int _tmpTabletProcessingDone;
        _tmpTabletProcessingDone = _cursor.getInt(_cursorIndexOfTabletProcessingDone);
        final boolean _tmpIsCanceled;
        final int _tmp_6;
        // isCanceled uses _tmp_6 here for the same renumbering reason, with the usual
        // nonzero-is-true decoding.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsCanceled);
        _tmpIsCanceled = _tmp_6 != 0;
        final String _tmpDataResponse;
        if (_cursor.isNull(_cursorIndexOfDataResponse)) {
          _tmpDataResponse = null;
        } else {
          _tmpDataResponse = _cursor.getString(_cursorIndexOfDataResponse);
        }
        // Same constructor argument order as every other read method, so an entity read here
        // matches one read by getAllTransactions.
        _item = new TransactionItemEntity(_tmpOrderId,_tmpArqc,_tmpPadBytes,_tmpPaymentSystem,_tmpKsn,_tmpMagnePrint,_tmpMagnePrintStatus,_tmpTrack1,_tmpTrack2,_tmpTrack3,_tmpFirstName,_tmpLastName,_tmpCardPan,_tmpDeviceSerial,_tmpCardType,_tmpCurrencyCode,_tmpCreateTimeInSeconds,_tmpStamp,_tmpSyncNeeded,_tmpLastSynced,_tmpPurchasedProducts,_tmpPurchasedProductsPrices,_tmpPurchasedProductsForPaymentProcessing,_tmpPurchasedProductsPricesForPaymentProcessing,_tmpTimeOpened,_tmpTimeClosed,_tmpTimeDoorOpened,_tmpTimeDoorClosed,_tmpCoupon,_tmpEmail,_tmpApiPayment,_tmpPaymentStatus,_tmpPaymentErrorCode,_tmpPaymentErrorMessage,_tmpPaymentErrorMessageUser,_tmpNurseID,_tmpPatientID,_tmpByteCode,_tmpByteCodeEmail,_tmpTimePreauth,_tmpTimeCapture,_tmpNumScansCompleted,_tmpPreAuthResponse,_tmpPreAuthConfirmRequest,_tmpPreAuthConfirmResponse,_tmpPreAuthInvoiceNumber,_tmpCaptureResponse,_tmpCaptureConfirmRequest,_tmpCaptureConfirmResponse,_tmpCaptureInvoiceNumber,_tmpTabletProcessingDone,_tmpIsCanceled,_tmpDataResponse);
        _result.add(_item);
      }
      // Empty when nothing matches, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
