/*
 * Reads the first row of a query into an auth value made of an int id, two strings and a long
 * expiry, or returns null when there are no rows. The cursor is closed on every path, while the
 * statement is released only from finalize.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class SpotifyAuthCallable implements Callable {
        public final TrackDaoImpl dao;
        public final RoomSQLiteQuery statement;

        @Override
        public void finalize() {
            this.statement.release();
        }

        @Override
        public Object call() {
            Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);

            try {
                // All four columns are located by name before any row is read. A missing column
                // throws here, and the finally still closes the cursor.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
                int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
                int expiresAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
                SpotifyAuth auth;
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(idIndex);
                    String accessToken = cursor.getString(accessTokenIndex);
                    String refreshToken = cursor.getString(refreshTokenIndex);
                    auth = new SpotifyAuth(id, accessToken, refreshToken, cursor.getLong(expiresAtIndex));
                } else {
                    auth = null;
                }

                return auth;
            } finally {
                cursor.close();
            }
        }

        public SpotifyAuthCallable(TrackDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
