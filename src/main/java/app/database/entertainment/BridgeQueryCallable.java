/*
 * Looks up one bridge with a caller-supplied query and returns a DatabaseBridge built from the
 * first row's id, or null when the query yields no rows; no transaction is needed for this single
 * read.
 */
package app.database.entertainment;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class BridgeQueryCallable implements Callable {

        public final EntertainmentDao dao;
        public final RoomSQLiteQuery statement;

        @Override
        public Object call() {
            RoomDatabase database = this.dao.database;
            RoomSQLiteQuery query = this.statement;
            DatabaseBridge bridge = null;
            Cursor cursor = DBUtil.query(database, query, false, null);

            try {
                // Throws if the result has no id column.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // Only the first row is read; any later rows are ignored.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(idIndex);
                    bridge = new DatabaseBridge(id);
                }
            } finally {
                cursor.close();
            }

            return bridge;
        }

        @Override
        public void finalize() {
            // Gives the query back to Room when the callable is collected, not at the end of
            // call().
            this.statement.release();
        }

        public BridgeQueryCallable(EntertainmentDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
