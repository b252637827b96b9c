/*
 * Saves product details into the SkuDetailsDb table. insertOrUpdate copies the six fields of a
 * SkuDetails into a SkuDetailsEntity. The adapter's bind then maps each field to one placeholder
 * in column order, binding NULL for any missing value. SkuDetailsQuery reads the same table back
 * through the public __db field.
 */
package app.billing.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.SkuDetails;

public final class SkuDetailsDaoImpl implements SkuDetailsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SkuDetailsEntity> __insertionAdapterOfSkuDetailsEntity;

  public SkuDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkuDetailsEntity = new EntityInsertionAdapter(__db) {
      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        SkuDetailsEntity value = (SkuDetailsEntity) item;
        // A null field is bound as SQL NULL rather than passed to bindString. Placeholder numbers
        // follow the column list in createQuery, so reordering one needs the same change in the
        // other.
        if (value.sku == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sku);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.price == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.price);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.originalJson == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.originalJson);
        }
      }

      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing one replaces it.
        // SkuDetailsQueryLambda reads this table as skudetailsdb, which works because SQLite table
        // names ignore case.
        return "INSERT OR REPLACE INTO `SkuDetailsDb` (`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?)";
      }
    };
  }

    /**
     * Stores the details as one SkuDetailsDb row, replacing the row of the same sku.
     */
    public void insertOrUpdate(SkuDetails skuDetails) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // When called from SkuDetailsInsertCoroutine, this transaction nests inside the
            // coroutine's own. The write then commits only when that outer transaction ends
            // successfully.
            __insertionAdapterOfSkuDetailsEntity.insert(new SkuDetailsEntity(skuDetails.getSku(), skuDetails.getType(), skuDetails.getPrice(), skuDetails.getTitle(), skuDetails.getDescription(), skuDetails.getOriginalJson()));
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
