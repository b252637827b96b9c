/*
 * Loads a SectionsOnly value for the first row of a query. It collects the distinct ids the query
 * returns and hands a map of each id to an empty list to the DAO's loadSections. It then pairs the
 * first row's id with the list found for that id. The query and the loadSections call run inside
 * one database transaction, and the result is null when the query returns no rows. The prepared
 * statement is released only from finalize, so it stays available across calls.
 */
package app.cache.analysis;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SectionsOnlyCallable implements Callable {
        public final TrackDaoImpl dao;
        public final RoomSQLiteQuery statement;

        @Override
        public void finalize() {
            this.statement.release();
        }

        @Override
        public Object call() {
            this.dao.database.beginTransaction();
            SectionsOnly sectionsOnly = null;

            try {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);

                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayMap<String, ArrayList<Section>> sectionsById = new ArrayMap<>();

                    // Prepare an empty section list for every track id in the result
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        // A repeated id keeps its first list, so each id appears once in the map.
                        if (sectionsById.get(id) == null) {
                            sectionsById.put(id, new ArrayList<>());
                        }
                    }

                    // Rewinds to before the first row, since the id scan has moved the cursor past
                    // the end.
                    cursor.moveToPosition(-1);
                    this.dao.loadSections(sectionsById);
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        // If loadSections left no list for this id, an empty list is used instead
                        // of null.
                        ArrayList<Section> sections = sectionsById.get(cursor.getString(idIndex));
                        if (sections == null) {
                            sections = new ArrayList<>();
                        }

                        sectionsOnly = new SectionsOnly(id, sections);
                    }

                    // Reached only when everything above succeeded; the cursor closes before endTransaction(),
                    // which runs on every path.
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    cursor.close();
                }
            } finally {
                this.dao.database.endTransaction();
            }

            return sectionsOnly;
        }

        public SectionsOnlyCallable(TrackDaoImpl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
