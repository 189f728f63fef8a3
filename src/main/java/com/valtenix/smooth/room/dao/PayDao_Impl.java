/*
 * Persists purchase records in the pay_entity table through Room. The constructor prepares one
 * statement object per write kind: insert-or-replace, delete by orderId, update by orderId and a
 * whole-table delete. Each public write method first checks it is not inside a suspending
 * transaction, then runs its statement in a transaction and marks success before ending it. A
 * failure part-way through a varargs call therefore rolls back every row of that call. getAll
 * reads every row back in the insert's column order and turns the stored integer back into a
 * boolean.
 */
package com.valtenix.smooth.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valtenix.smooth.room.entities.PayEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayDao_Impl implements PayDao {
  /**
   * Owns the connection and transactions; every adapter and the shared statement are built on it
   * and run through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PayEntity> __insertionAdapterOfPayEntity;

  private final EntityDeletionOrUpdateAdapter<PayEntity> __deletionAdapterOfPayEntity;

  private final EntityDeletionOrUpdateAdapter<PayEntity> __updateAdapterOfPayEntity;

  /**
   * Reusable statement for clear; every acquire must be matched by a release so it can be handed
   * out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayEntity = new EntityInsertionAdapter<PayEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used in bind below, from 1 for
        // developerPayload to 11 for isAcknowledged. OR REPLACE means a row that conflicts on a
        // unique constraint is removed and replaced instead of raising an error.
        return "INSERT OR REPLACE INTO `pay_entity` (`developerPayload`,`orderId`,`originalJson`,`packageName`,`purchaseState`,`purchaseTime`,`purchaseToken`,`skus`,`userId`,`signature`,`isAcknowledged`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayEntity value) {
        // String columns bind SQL NULL when the getter returns null, because bindString does not
        // accept null. Columns 5, 6 and 9 come from primitives and always bind a number.
        if (value.getDeveloperPayload() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeveloperPayload());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getOriginalJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalJson());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        stmt.bindLong(5, value.getPurchaseState());
        stmt.bindLong(6, value.getPurchaseTime());
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurchaseToken());
        }
        if (value.getSkus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkus());
        }
        stmt.bindLong(9, value.getUserId());
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        final int _tmp;
        // SQLite has no boolean type, so isAcknowledged is stored as 1 for true and 0 for false;
        // getAll reverses this.
        _tmp = value.isAcknowledged() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfPayEntity = new EntityDeletionOrUpdateAdapter<PayEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by orderId alone. An entity with a null orderId binds NULL, and because
        // = NULL is never true in SQL, it deletes nothing.
        return "DELETE FROM `pay_entity` WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayEntity value) {
        if (value.getOrderId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrderId());
        }
      }
    };
    this.__updateAdapterOfPayEntity = new EntityDeletionOrUpdateAdapter<PayEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose orderId equals placeholder 12. OR ABORT makes a
        // constraint conflict throw, which skips setTransactionSuccessful in update and rolls the
        // whole batch back.
        return "UPDATE OR ABORT `pay_entity` SET `developerPayload` = ?,`orderId` = ?,`originalJson` = ?,`packageName` = ?,`purchaseState` = ?,`purchaseTime` = ?,`purchaseToken` = ?,`skus` = ?,`userId` = ?,`signature` = ?,`isAcknowledged` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayEntity value) {
        if (value.getDeveloperPayload() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeveloperPayload());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getOriginalJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalJson());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        stmt.bindLong(5, value.getPurchaseState());
        stmt.bindLong(6, value.getPurchaseTime());
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPurchaseToken());
        }
        if (value.getSkus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSkus());
        }
        stmt.bindLong(9, value.getUserId());
        if (value.getSignature() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSignature());
        }
        final int _tmp;
        _tmp = value.isAcknowledged() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // orderId is bound twice, as the new value at 2 and as the WHERE key at 12, so an update
        // keeps the row under the same orderId. A null key matches no row.
        if (value.getOrderId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOrderId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every purchase row is removed.
        final String _query = "delete from pay_entity";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a String, an integer or a
   * boolean field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(PayEntity... pay) {
    // Throws when a suspending transaction is active but this thread does not hold the database
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in pay runs through the insert-or-replace statement in turn. An empty array
      // writes nothing but still commits an empty transaction.
      __insertionAdapterOfPayEntity.insert(pay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PayEntity... pay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per entity; an entity whose orderId matches
      // no row simply changes nothing.
      __deletionAdapterOfPayEntity.handleMultiple(pay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PayEntity... pay) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-entity loop with the update statement; if one entity throws, the earlier updates
      // in the call are rolled back with it.
      __updateAdapterOfPayEntity.handleMultiple(pay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PayEntity> getAll() {
    final String _sql = "SELECT `pay_entity`.`developerPayload` AS `developerPayload`, `pay_entity`.`orderId` AS `orderId`, `pay_entity`.`originalJson` AS `originalJson`, `pay_entity`.`packageName` AS `packageName`, `pay_entity`.`purchaseState` AS `purchaseState`, `pay_entity`.`purchaseTime` AS `purchaseTime`, `pay_entity`.`purchaseToken` AS `purchaseToken`, `pay_entity`.`skus` AS `skus`, `pay_entity`.`userId` AS `userId`, `pay_entity`.`signature` AS `signature`, `pay_entity`.`isAcknowledged` AS `isAcknowledged` FROM pay_entity";
    // Zero bind arguments, as the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first; null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These fixed indices match the SELECT list order, from 0 for developerPayload to 10 for
      // isAcknowledged; reordering the SELECT requires updating them together.
      final int _cursorIndexOfDeveloperPayload = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfOriginalJson = 2;
      final int _cursorIndexOfPackageName = 3;
      final int _cursorIndexOfPurchaseState = 4;
      final int _cursorIndexOfPurchaseTime = 5;
      final int _cursorIndexOfPurchaseToken = 6;
      final int _cursorIndexOfSkus = 7;
      final int _cursorIndexOfUserId = 8;
      final int _cursorIndexOfSignature = 9;
      final int _cursorIndexOfIsAcknowledged = 10;
      // The row count only sets the list's initial capacity; an empty table yields an empty list,
      // not null.
      final List<PayEntity> _result = new ArrayList<PayEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayEntity _item;
        final String _tmpDeveloperPayload;
        if (_cursor.isNull(_cursorIndexOfDeveloperPayload)) {
          _tmpDeveloperPayload = null;
        } else {
          _tmpDeveloperPayload = _cursor.getString(_cursorIndexOfDeveloperPayload);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpOriginalJson;
        if (_cursor.isNull(_cursorIndexOfOriginalJson)) {
          _tmpOriginalJson = null;
        } else {
          _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmpPurchaseState;
        // Integer columns are read without null checks; getInt and getLong return 0 for a NULL
        // field.
        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpSkus;
        if (_cursor.isNull(_cursorIndexOfSkus)) {
          _tmpSkus = null;
        } else {
          _tmpSkus = _cursor.getString(_cursorIndexOfSkus);
        }
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        final boolean _tmpIsAcknowledged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
        // Any non-zero value reads as true, so a stored 2 comes back as acknowledged just like 1.
        _tmpIsAcknowledged = _tmp != 0;
        // Arguments follow the entity constructor's parameter order, which here matches the column
        // indices 0 to 10.
        _item = new PayEntity(_tmpDeveloperPayload,_tmpOrderId,_tmpOriginalJson,_tmpPackageName,_tmpPurchaseState,_tmpPurchaseTime,_tmpPurchaseToken,_tmpSkus,_tmpUserId,_tmpSignature,_tmpIsAcknowledged);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released in finally, so both are freed even if
      // building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
