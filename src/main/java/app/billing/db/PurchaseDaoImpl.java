/*
 * Stores and loads billing purchases in purchase_table, one row per purchase with an id and a data
 * column. PurchaseConverter turns each purchase into the data string on insert and back again on
 * read. insertPurchases groups all rows into one transaction, and getAllPurchases builds
 * PurchaseEntity objects carrying their row id. A delete statement keyed on the data text is
 * exposed for callers to run.
 */
package app.billing.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseDaoImpl implements PurchaseDao {
  /**
   * Shared by bind and getAllPurchases, so the same encoding is used in both directions.
   */
  public final PurchaseConverter converter = new PurchaseConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSinglePurchase;

  public PurchaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        PurchaseEntity value = (PurchaseEntity) item;
        // A new entity's purchaseId is the int default 0. nullif(?, 0) turns that into NULL, so
        // SQLite assigns the id instead of storing 0.
        stmt.bindLong(1, value.purchaseId);
        final String _tmp;
        _tmp = PurchaseDaoImpl.this.converter.toDbString(value.purchase);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. Inside insertPurchases that
        // exception skips setTransactionSuccessful and rolls back every purchase of the call.
        return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteSinglePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the whole stored data string, so deleting a row needs exactly the text
        // toDbString produced for that purchase.
        final String _query = "DELETE FROM purchase_table WHERE data = ?";
        return _query;
      }
    };
  }

    public RoomDatabase getDatabase() {
        return __db;
    }

    public SharedSQLiteStatement getDeleteStatement() {
        return __preparedStmtOfDeleteSinglePurchase;
    }

    /**
     * Stores each purchase as a new row (the database assigns the id), all in one transaction.
     */
    public void insertPurchases(Purchase... purchases) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            for (Purchase purchase : purchases) {
                __insertionAdapterOfPurchaseEntity.insert(new PurchaseEntity(purchase));
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public List<PurchaseEntity> getAllPurchases() throws JSONException {
        // Acquired with 0 arguments because the SELECT has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM purchase_table", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            // Sized from the cursor count; an empty table gives an empty list, not null.
            final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A JSONException from decoding leaves the method, but the finally block still
                // closes the cursor and releases the statement.
                final PurchaseEntity _item = new PurchaseEntity(converter.fromDbString(_cursor.getString(_cursorIndexOfPurchase)));
                // Copies the row id back, replacing the 0 the entity had when it was built.
                _item.purchaseId = _cursor.getInt(_cursorIndexOfPurchaseId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to RoomSQLiteQuery's pool, so it must not be used after
            // this point.
            _statement.release();
        }
    }
}
