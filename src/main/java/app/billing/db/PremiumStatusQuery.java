/*
 * Reads the first row of a prepared query into a PremiumStatus. It is the callable behind the
 * LiveData built by PremiumStatusQueryLambda, which may run call again whenever the table changes.
 * For that reason the query object is kept and released only in finalize.
 */
package app.billing.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class PremiumStatusQuery implements Callable {
    public final EntitlementDaoImpl dao;
    public final RoomSQLiteQuery query;

    public PremiumStatusQuery(EntitlementDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        RoomDatabase db = dao.db;
        Entitlement result = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            int entitledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entitled");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // With no rows the result stays null, not a default status.
            if (cursor.moveToFirst()) {
                boolean entitled = cursor.getInt(entitledIndex) != 0;
                result = new PremiumStatus(entitled);
                // Set after construction because the constructor always leaves entityId at 1.
                result.entityId = cursor.getInt(idIndex);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public void finalize() {
        query.release();
    }
}
