/*
 * Runs a caller-supplied query and turns each row into a TrackSummary of id, name and artist list,
 * decoding artists with the DAO's typeConverters. Nothing is written and no transaction is opened.
 * The query stays acquired for the life of this object and is released only when it is finalized,
 * so call can run more than once.
 */
package app.dorvivik.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DorvivikTracksCallable implements Callable<List<TrackSummary>> {

    public final DorvivikDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DorvivikTracksCallable(DorvivikDaoImpl daoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        dao = daoImpl;
        query = roomSQLiteQuery;
    }

    /**
     * The query must return id, name and artists columns, or getColumnIndexOrThrow throws. The
     * list is sized to the row count up front, and the cursor is closed in finally on every path.
     */
    @Override
    public List<TrackSummary> call() {
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            List<TrackSummary> list;
            try {
                int n = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int n2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int n3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "artists");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string = cursor.getString(n);
                    String string2 = cursor.getString(n2);
                    String string3 = cursor.getString(n3);
                    List<String> artists = dao.typeConverters.stringToStringList(string3);
                    list.add(new TrackSummary(string, string2, artists));
                }
                return list;
            } finally {
                cursor.close();
            }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
