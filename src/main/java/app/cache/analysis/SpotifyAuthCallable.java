package app.cache.analysis;

import android.database.Cursor;

import j.v.l_2;

import java.util.concurrent.Callable;

/**
 * Reads the first row of the statement into a SpotifyAuth, or null when the result is empty.
 */
public class SpotifyAuthCallable implements Callable {
        public final TrackDaoImpl dao;
        public final l_2 statement;

        /**
         * The statement is released only here, not after each call, so the same statement serves
         * every call of this callable.
         */
        @Override
        public void finalize() {
            this.statement.q();
        }

        @Override
        public Object call() {
            Cursor cursor = j.v.r.b.b(this.dao.database, this.statement, false, null);

            try {
                int idIndex = j.s.x.b.f(cursor, "id");
                int accessTokenIndex = j.s.x.b.f(cursor, "accessToken");
                int refreshTokenIndex = j.s.x.b.f(cursor, "refreshToken");
                int expiresAtIndex = j.s.x.b.f(cursor, "expiresAt");
                SpotifyAuth auth;
                // Rows after the first are never read.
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

        public SpotifyAuthCallable(TrackDaoImpl dao, l_2 statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
