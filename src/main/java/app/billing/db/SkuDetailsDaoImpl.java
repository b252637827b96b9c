package app.billing.db;

import j.v.EntityInsertionAdapter;
import j.v.RoomDatabase;

public final class SkuDetailsDaoImpl implements SkuDetailsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SkuDetailsEntity> __insertionAdapterOfSkuDetailsEntity;

  public SkuDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the six fields in the INSERT column order; each null field becomes SQL NULL rather
    // than throwing.
    this.__insertionAdapterOfSkuDetailsEntity = new EntityInsertionAdapter(__db) {
      @Override
      public void e(j.x.a.f.f_2 stmt, Object item) {
        SkuDetailsEntity value = (SkuDetailsEntity) item;
        if (value.sku == null) {
          stmt.g.bindNull(1);
        } else {
          stmt.g.bindString(1, value.sku);
        }
        if (value.type == null) {
          stmt.g.bindNull(2);
        } else {
          stmt.g.bindString(2, value.type);
        }
        if (value.price == null) {
          stmt.g.bindNull(3);
        } else {
          stmt.g.bindString(3, value.price);
        }
        if (value.title == null) {
          stmt.g.bindNull(4);
        } else {
          stmt.g.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.g.bindNull(5);
        } else {
          stmt.g.bindString(5, value.description);
        }
        if (value.originalJson == null) {
          stmt.g.bindNull(6);
        } else {
          stmt.g.bindString(6, value.originalJson);
        }
      }

      @Override
      public String c() {
        // OR REPLACE replaces a row that conflicts on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `SkuDetailsDb` (`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?)";
      }
    };
  }
}
