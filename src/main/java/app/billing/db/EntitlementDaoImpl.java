/*
 * Writes PremiumStatus rows into the premium_status table. The constructor builds an insertion
 * adapter whose bind fills the two placeholders of an INSERT OR REPLACE statement. insert runs
 * that adapter inside a transaction on the shared RoomDatabase, which PremiumStatusQuery also
 * reads through the public db field.
 */
package app.billing.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EntitlementDaoImpl implements EntitlementDao {
    public final RoomDatabase db;
    public final EntityInsertionAdapter<PremiumStatus> insertionAdapterOfPremiumStatus;

    public EntitlementDaoImpl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfPremiumStatus = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                PremiumStatus status = (PremiumStatus) item;
                // entitled is stored as 1 or 0 and entityId fills id, so every default
                // PremiumStatus targets id 1. Under OR REPLACE a conflicting row is replaced
                // rather than the insert failing.
                stmt.bindLong(1, status.entitled ? 1 : 0);
                stmt.bindLong(2, status.entityId);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `premium_status` (`entitled`,`id`) VALUES (?,?)";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public void insert(PremiumStatus status) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfPremiumStatus.insert(status);
            // If the adapter throws, this call is skipped and endTransaction rolls the write back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
