/*
 * Room database for the pantry service at schema version 1. createOpenHelper gives Room a delegate
 * that creates, drops and opens the seven tables. The TABLES array drives dropping, clearing and
 * change tracking, so a new table must be both created and listed there. Each DAO accessor builds
 * its DAO once, bound to this database, and returns that same instance on later calls.
 */
package com.syvavik.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syvavik.database.email.EmailDao;
import com.syvavik.database.email.EmailDao_Impl;
import com.syvavik.database.inventory.InventoryDAO;
import com.syvavik.database.inventory.InventoryDAO_Impl;
import com.syvavik.database.manager.ManagerDataDao;
import com.syvavik.database.manager.ManagerDataDao_Impl;
import com.syvavik.database.product.ProductDao;
import com.syvavik.database.product.ProductDao_Impl;
import com.syvavik.database.request.UndeliveredRequestDAO;
import com.syvavik.database.request.UndeliveredRequestDAO_Impl;
import com.syvavik.database.transaction.TransactionsDAO;
import com.syvavik.database.transaction.TransactionsDAO_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The tables are those the DAO implementations read and write, with the entities' columns; the
 * products table holds ProductEntity, which ProductDao reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PantryServiceDatabase_Impl extends PantryServiceDatabase {
  // A table that is created in createAllTables but missing from this array would survive
  // dropAllTables and clearAllTables, and its observers would never be notified of changes.
  private static final String[] TABLES = {"inventory_items", "undelivered_requests", "transactions",
      "email_table", "managersdata", "ChannelToProductAssociation", "products"};

  // The DAO fields are volatile so that the double-checked creation in each accessor hands other
  // threads a fully built DAO.
  private volatile InventoryDAO _inventoryDAO;

  private volatile UndeliveredRequestDAO _undeliveredRequestDAO;

  private volatile TransactionsDAO _transactionsDAO;

  private volatile EmailDao _emailDao;

  private volatile ManagerDataDao _managerDataDao;

  private volatile ProductDao _productDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is for schema version 1. The two strings are the identity hash and legacy hash
    // that RoomOpenHelper checks against the row in room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that is already there untouched. The DAOs look up columns
        // by name, so a column they read that is missing here makes their query throw.
        db.execSQL("CREATE TABLE IF NOT EXISTS `inventory_items` (`epc` TEXT NOT NULL, `rssi` INTEGER NOT NULL, `count` INTEGER NOT NULL, `created` INTEGER NOT NULL, `location` TEXT, `direction` INTEGER NOT NULL, PRIMARY KEY(`epc`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `undelivered_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `failTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL)");
        // orderId is the primary key, so the table holds one row per order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `transactions` (`orderId` TEXT NOT NULL, `arqc` TEXT, `padBytes` TEXT, `paymentSystem` TEXT NOT NULL, `ksn` TEXT, `magnePrint` TEXT, `magnePrintStatus` TEXT, `track1` TEXT, `track2` TEXT, `track3` TEXT, `firstName` TEXT, `lastName` TEXT, `cardPan` TEXT, `deviceSerial` TEXT, `cardType` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `createTimeInSeconds` INTEGER NOT NULL, `stamp` INTEGER NOT NULL, `syncNeeded` INTEGER NOT NULL, `lastSynced` INTEGER NOT NULL, `purchasedProducts` TEXT, `purchasedProductsPrices` TEXT, `purchasedProductsForPaymentProcessing` TEXT, `purchasedProductsPricesForPaymentProcessing` TEXT, `timeOpened` INTEGER NOT NULL, `timeClosed` INTEGER NOT NULL, `timeDoorOpened` INTEGER NOT NULL, `timeDoorClosed` INTEGER NOT NULL, `coupon` TEXT, `email` TEXT, `apiPayment` TEXT, `paymentStatus` TEXT NOT NULL, `paymentErrorCode` TEXT, `paymentErrorMessage` TEXT, `paymentErrorMessageUser` TEXT, `nurseID` TEXT, `patientID` TEXT, `byteCode` TEXT, `byteCodeEmail` TEXT, `timePreauth` INTEGER NOT NULL, `timeCapture` INTEGER NOT NULL, `numScansCompleted` INTEGER, `preAuthResponse` TEXT, `preAuthConfirmRequest` INTEGER, `preAuthConfirmResponse` INTEGER, `preAuthInvoiceNumber` INTEGER, `captureResponse` TEXT, `captureConfirmRequest` INTEGER, `captureConfirmResponse` INTEGER, `captureInvoiceNumber` INTEGER, `tabletProcessingDone` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `dataResponse` TEXT, PRIMARY KEY(`orderId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `email_table` (`uid` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `managersdata` (`email` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `permissions` TEXT, PRIMARY KEY(`email`))");
        // The two-part key lets a channel hold many skus and a sku sit in many channels, but
        // stores each pair only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChannelToProductAssociation` (`channelId` TEXT NOT NULL, `sku` TEXT NOT NULL, PRIMARY KEY(`channelId`, `sku`))");
        // index is backquoted here and in the product insert because INDEX is an SQL keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`sku` TEXT NOT NULL, `index` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `descriptionTiny` TEXT NOT NULL, `descriptionSmall` TEXT NOT NULL, `descriptionMedium` TEXT NOT NULL, `descriptionLong` TEXT NOT NULL, `price` REAL NOT NULL, `previousPrice` REAL NOT NULL, `listPrice` REAL NOT NULL, `caloriesPerServing` REAL NOT NULL, `caloriesPerPackage` REAL NOT NULL, `servingsPerPackage` REAL NOT NULL, `imageSrcUrl` TEXT NOT NULL, `photos` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `nutritionFilters` TEXT NOT NULL, `nutritionFacts` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `subcategoryTiny` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `productProducer` TEXT NOT NULL, `ingredients` TEXT NOT NULL, `syncTime` INTEGER NOT NULL, PRIMARY KEY(`sku`))");
        // INSERT OR REPLACE with the fixed id keeps a single row holding the identity hash, and
        // RoomOpenHelper reads that row when the database opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e3f2a61c07b4d58a1e6f3c2b8d4e710')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // DROP TABLE IF EXISTS skips any listed table that was never created.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the open database for the base class, then starts change tracking on it so
        // observers of the TABLES names hear about writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Drops Room's full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e3f2a61c07b4d58a1e6f3c2b8d4e710", "9e3f2a61c07b4d58a1e6f3c2b8d4e710");
    // The helper takes the database name from the configuration plus this callback, so create,
    // open and migrate events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No view tables or shadow tables are tracked; only the names in TABLES produce change
    // notifications.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of every table in TABLES; the false flag tells Room there are no foreign
    // keys to handle during the clear.
    performClear(false, TABLES);
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO is registered with an empty list, so Room expects no type converters to be
    // supplied; the two DAO implementations shown build their own converters.
    for (Class<?> _dao : new Class<?>[] {InventoryDAO.class, UndeliveredRequestDAO.class, TransactionsDAO.class, EmailDao.class, ManagerDataDao.class, ProductDao.class}) {
      _typeConvertersMap.put(_dao, Collections.<Class<?>>emptyList());
    }
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no auto-migrations, so there are no specs for them either.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public InventoryDAO inventoryDao() {
    // Double-checked locking: the outer check keeps later calls free of the lock, and the check
    // inside the lock stops two threads from each building a DAO. Every accessor below follows the
    // same pattern.
    if (_inventoryDAO == null) {
      synchronized (this) {
        if (_inventoryDAO == null) _inventoryDAO = new InventoryDAO_Impl(this);
      }
    }
    return _inventoryDAO;
  }

  @Override
  public UndeliveredRequestDAO undeliveredRequestDao() {
    if (_undeliveredRequestDAO == null) {
      synchronized (this) {
        if (_undeliveredRequestDAO == null) _undeliveredRequestDAO = new UndeliveredRequestDAO_Impl(this);
      }
    }
    return _undeliveredRequestDAO;
  }

  @Override
  public TransactionsDAO transactionItemDao() {
    if (_transactionsDAO == null) {
      synchronized (this) {
        if (_transactionsDAO == null) _transactionsDAO = new TransactionsDAO_Impl(this);
      }
    }
    return _transactionsDAO;
  }

  @Override
  public EmailDao emailDao() {
    if (_emailDao == null) {
      synchronized (this) {
        if (_emailDao == null) _emailDao = new EmailDao_Impl(this);
      }
    }
    return _emailDao;
  }

  @Override
  public ManagerDataDao managerDataDao() {
    if (_managerDataDao == null) {
      synchronized (this) {
        if (_managerDataDao == null) _managerDataDao = new ManagerDataDao_Impl(this);
      }
    }
    return _managerDataDao;
  }

  @Override
  public ProductDao productDao() {
    if (_productDao == null) {
      synchronized (this) {
        // ProductDao works only on the products table; ChannelToProductAssociation has no DAO in
        // this database.
        if (_productDao == null) _productDao = new ProductDao_Impl(this);
      }
    }
    return _productDao;
  }
}
