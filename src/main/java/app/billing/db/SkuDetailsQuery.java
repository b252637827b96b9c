/*
 * Turns every row of a prepared query into a list of SkuDetailsEntity. It is the callable behind
 * the LiveData built by SkuDetailsQueryLambda. Column positions are looked up by name on each call
 * and rows are copied in cursor order. The query object stays held until finalize releases it.
 */
package app.billing.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SkuDetailsQuery implements Callable {
    public final SkuDetailsDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SkuDetailsQuery(SkuDetailsDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        ArrayList<SkuDetailsEntity> result;
        try {
            // Throws before any row is read if the query lacks any of the six columns.
            int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int originalJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalJson");
            // Pre-sized to the row count; no rows gives an empty list.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column comes back as null and is kept that way in the entity.
                String sku = cursor.getString(skuIndex);
                String type = cursor.getString(typeIndex);
                String price = cursor.getString(priceIndex);
                String title = cursor.getString(titleIndex);
                String description = cursor.getString(descriptionIndex);
                String originalJson = cursor.getString(originalJsonIndex);
                result.add(new SkuDetailsEntity(sku, type, price, title, description, originalJson));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    @Override
    public void finalize() {
        // Released here rather than in call because the LiveData may run call again after each
        // change to the table.
        query.release();
    }
}
