/*
 * Reads and writes rows of the products table, one per sku. Each write runs in its own
 * transaction. addProduct inserts a single product, deleteAllProducts empties the table, and
 * replaceProducts runs the interface's default body inside one transaction. Every read maps cursor
 * rows to ProductEntity through one query routine, which decodes the JSON text columns with the
 * same converter instances used for binding.
 */
package com.syvavik.database.product;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the products table. Photos, nutrition data, category and producer are stored as
 * JSON text through their converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  // INSERT OR ABORT makes a duplicate sku throw. addProduct then ends its transaction without
  // marking it successful, so nothing is stored.
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final ProductImagesConverter __productImagesConverter = new ProductImagesConverter();

  private final NutritionFiltersConverter __nutritionFiltersConverter = new NutritionFiltersConverter();

  private final NutritionFactsConverter __nutritionFactsConverter = new NutritionFactsConverter();

  private final CategoryConverter __categoryConverter = new CategoryConverter();

  private final ProductProducerConverter __productProducerConverter = new ProductProducerConverter();

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        // The 26 placeholders follow this column order, and bind fills them by position 1 to 26.
        // Adding a column means changing the list, the placeholders and the bind indexes together.
        return "INSERT OR ABORT INTO `products` (`sku`,`index`,`title`,`description`,`descriptionTiny`,`descriptionSmall`,`descriptionMedium`,`descriptionLong`,`price`,`previousPrice`,`listPrice`,`caloriesPerServing`,`caloriesPerPackage`,`servingsPerPackage`,`imageSrcUrl`,`photos`,`lastUpdated`,`nutritionFilters`,`nutritionFacts`,`category`,`subcategory`,`subcategoryTiny`,`isFeatured`,`productProducer`,`ingredients`,`syncTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // Every string column is NOT NULL and bindString rejects null, so each of these getters
        // and converter outputs must return a value.
        stmt.bindString(1, value.getSku());
        stmt.bindLong(2, value.getIndex());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getDescription());
        stmt.bindString(5, value.getDescriptionTiny());
        stmt.bindString(6, value.getDescriptionSmall());
        stmt.bindString(7, value.getDescriptionMedium());
        stmt.bindString(8, value.getDescriptionLong());
        stmt.bindDouble(9, value.getPrice());
        stmt.bindDouble(10, value.getPreviousPrice());
        stmt.bindDouble(11, value.getListPrice());
        stmt.bindDouble(12, value.getCaloriesPerServing());
        stmt.bindDouble(13, value.getCaloriesPerPackage());
        stmt.bindDouble(14, value.getServingsPerPackage());
        stmt.bindString(15, value.getImageSrcUrl());
        // The converters turn photos, nutrition filters and facts, category and producer into
        // text. query decodes them with the matching to methods.
        stmt.bindString(16, __productImagesConverter.fromProductImages(value.getPhotos()));
        stmt.bindLong(17, value.getLastUpdated());
        stmt.bindString(18, __nutritionFiltersConverter.fromList(value.getNutritionFilters()));
        stmt.bindString(19, __nutritionFactsConverter.fromList(value.getNutritionFacts()));
        stmt.bindString(20, __categoryConverter.fromCategory(value.getCategory()));
        stmt.bindString(21, value.getSubcategory());
        stmt.bindString(22, value.getSubcategoryTiny());
        // SQLite has no boolean type: isFeatured is stored as 1 or 0, and query reads any non-zero
        // value back as true.
        stmt.bindLong(23, value.isFeatured() ? 1 : 0);
        stmt.bindString(24, __productProducerConverter.fromProductProducer(value.getProductProducer()));
        stmt.bindString(25, value.getIngredients());
        stmt.bindLong(26, value.getSyncTime());
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM products";
      }
    };
  }

  @Override
  public void addProduct(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductEntity.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceProducts(final List<ProductEntity> products) {
    __db.beginTransaction();
    try {
      // The interface's default method does the work. Between begin and end, everything it writes
      // commits together, or nothing is kept if it throws.
      ProductDao.super.replaceProducts(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProducts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after it ends, even on
    // failure, so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProducts.release(_stmt);
    }
  }

  @Override
  public List<ProductEntity> getAllProducts() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM products", 0));
  }

  @Override
  public List<ProductEntity> getProductsBySku(final String... skus) {
    // Builds one placeholder per sku: three skus give "sku IN (?,?,?)", and acquire is told to
    // expect three arguments. With no skus the list is empty, and SQLite matches no rows.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM products WHERE sku IN (");
    final int _inputSize = skus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : skus) {
      // Arguments are numbered from 1 in the order given. A sku passed twice still returns its row
      // once, because IN only tests membership.
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public ProductEntity getProduct(final String sku) {
    // sku is the primary key, so at most one row comes back, and an unknown sku gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM products WHERE sku = ?", 1);
    _statement.bindString(1, sku);
    final List<ProductEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<ProductEntity> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // _idx[i] holds the cursor index of _columns[i]. The constructor call below reads them by
      // fixed position, so the array order must match the ProductEntity constructor's parameters.
      final int[] _idx = new int[26];
      final String[] _columns = {"sku", "index", "title", "description", "descriptionTiny",
          "descriptionSmall", "descriptionMedium", "descriptionLong", "price", "previousPrice",
          "listPrice", "caloriesPerServing", "caloriesPerPackage", "servingsPerPackage",
          "imageSrcUrl", "photos", "lastUpdated", "nutritionFilters", "nutritionFacts", "category",
          "subcategory", "subcategoryTiny", "isFeatured", "productProducer", "ingredients", "syncTime"};
      for (int i = 0; i < _columns.length; i++) {
        // A column missing from the result throws here instead of letting wrong data be read.
        _idx[i] = CursorUtil.getColumnIndexOrThrow(_cursor, _columns[i]);
      }
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ProductEntity(_cursor.getString(_idx[0]), _cursor.getLong(_idx[1]),
            _cursor.getString(_idx[2]), _cursor.getString(_idx[3]), _cursor.getString(_idx[4]),
            _cursor.getString(_idx[5]), _cursor.getString(_idx[6]), _cursor.getString(_idx[7]),
            _cursor.getDouble(_idx[8]), _cursor.getDouble(_idx[9]), _cursor.getDouble(_idx[10]),
            _cursor.getDouble(_idx[11]), _cursor.getDouble(_idx[12]), _cursor.getDouble(_idx[13]),
            _cursor.getString(_idx[14]),
            __productImagesConverter.toProductImages(_cursor.getString(_idx[15])),
            _cursor.getLong(_idx[16]),
            __nutritionFiltersConverter.toList(_cursor.getString(_idx[17])),
            __nutritionFactsConverter.toList(_cursor.getString(_idx[18])),
            __categoryConverter.toCategory(_cursor.getString(_idx[19])),
            _cursor.getString(_idx[20]), _cursor.getString(_idx[21]),
            _cursor.getInt(_idx[22]) != 0,
            __productProducerConverter.toProductProducer(_cursor.getString(_idx[23])),
            _cursor.getString(_idx[24]), _cursor.getLong(_idx[25])));
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query back to Room even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
