package app.billing.db;

import j.v.EntityInsertionAdapter;
import j.v.RoomDatabase;
import j.v.SharedSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchaseDaoImpl implements PurchaseDao {
  public final PurchaseConverter converter = new PurchaseConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSinglePurchase;

  public PurchaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter(__db) {
      @Override
      public void e(j.x.a.f.f_2 stmt, Object item) {
        PurchaseEntity value = (PurchaseEntity) item;
        stmt.g.bindLong(1, value.purchaseId);
        final String _tmp;
        _tmp = PurchaseDaoImpl.this.converter.toDbString(value.purchase);
        // A null converted string is stored as SQL NULL in data.
        if (_tmp == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, _tmp);
        }
      }

      @Override
      public String c() {
        // nullif turns a purchaseId of 0 into NULL so the database assigns the id; OR ABORT fails
        // on a duplicate id rather than replacing it.
        return "INSERT OR ABORT INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteSinglePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Matches the whole stored string, so a purchase must convert to exactly the text it was
        // saved with.
        final String _query = "DELETE FROM purchase_table WHERE data = ?";
        return _query;
      }
    };
  }
}
