/*
 * Reads entertainment areas from a caller-supplied query and pairs each with its lights, all
 * inside one database transaction. call() walks the cursor twice. The first pass gathers the
 * distinct area ids into a map of empty lists, and EntertainmentDao.loadLightsForAreas fills those
 * lists with one extra query. The second pass builds one DatabaseEntertainmentAreaWithLights per
 * row. The query object is held for the callable's whole life and given back to Room only in
 * finalize.
 */
package app.database.entertainment;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AreasWithLightsCallable implements Callable {
        public final EntertainmentDao dao;
        public final RoomSQLiteQuery statement;

        @Override
        public Object call() {
            // The transaction keeps the area query and the follow-up lights query looking at the
            // same data; nothing is written here.
            this.dao.database.beginTransaction();

            ArrayList<DatabaseEntertainmentAreaWithLights> acquire;
            try {
                Cursor cursor = DBUtil.query(this.dao.database, this.statement, true, null);

                try {
                    int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cursorIndexOfBridgeId = CursorUtil.getColumnIndexOrThrow(cursor, "bridgeId");
                    int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int cursorIndexOfLightsOrder = CursorUtil.getColumnIndexOrThrow(cursor, "lightsOrder");

                    ArrayMap<String, ArrayList<DatabaseLight>> childLightsMap = new ArrayMap<>();
                    while (cursor.moveToNext()) {
                        String key = cursor.getString(cursorIndexOfId);
                        if (childLightsMap.get(key) == null) {
                            childLightsMap.put(key, new ArrayList<>());
                        }
                    }
                    // Rewinds to before the first row so the second loop below starts again at row
                    // 0.
                    cursor.moveToPosition(-1);
                    // Must run before the second pass, which only reads the filled lists. Example:
                    // rows with ids "a", "a", "b" give a map with two keys.
                    dao.loadLightsForAreas(childLightsMap);

                    acquire = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        DatabaseEntertainmentArea centerReference;

                        // The area is null only when all five columns of the row are null; any
                        // non-null column builds an object.
                        if (!cursor.isNull(cursorIndexOfId) || !cursor.isNull(cursorIndexOfBridgeId) ||
                                !cursor.isNull(cursorIndexOfName) || !cursor.isNull(cursorIndexOfActive) ||
                                !cursor.isNull(cursorIndexOfLightsOrder)) {

                            String id = cursor.getString(cursorIndexOfId);

                            String bridgeId = cursor.getString(cursorIndexOfBridgeId);

                            String name = cursor.getString(cursorIndexOfName);

                            boolean active = cursor.getInt(cursorIndexOfActive) != 0;

                            String lightsOrder = cursor.getString(cursorIndexOfLightsOrder);
                            List<Integer> lightsOrderList = this.dao.converter.toIntList(lightsOrder);

                            centerReference = new DatabaseEntertainmentArea(id, bridgeId, name, active, lightsOrderList);
                        } else {
                            centerReference = null;
                        }
                        // Rows sharing an id get the same list object, so in the "a", "a", "b"
                        // example both "a" items point to one list and the result still has three
                        // items.
                        ArrayList<DatabaseLight> childLightsList = childLightsMap.get(cursor.getString(cursorIndexOfId));
                        if (childLightsList == null) {
                            childLightsList = new ArrayList<>();
                        }
                        DatabaseEntertainmentAreaWithLights _item_1;
                        _item_1 = new DatabaseEntertainmentAreaWithLights(centerReference, childLightsList);
                        acquire.add(_item_1);
                    }
                    // Marked successful only after every row is built; an exception skips this and
                    // endTransaction rolls back.
                    this.dao.database.setTransactionSuccessful();
                } finally {
                    cursor.close();
                }
            } finally {
                this.dao.database.endTransaction();
            }
            return acquire;
        }

        @Override
        public void finalize() {
            // Returns the query to Room's pool once the callable is collected; call() does not
            // release it, so call() can run more than once with the same bound arguments.
            this.statement.release();
        }

        public AreasWithLightsCallable(EntertainmentDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
