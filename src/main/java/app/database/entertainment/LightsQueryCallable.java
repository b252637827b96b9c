/*
 * Turns every row of a caller-supplied light query into a DatabaseLight and returns them as a
 * list, without a transaction since only one query runs.
 */
package app.database.entertainment;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LightsQueryCallable implements Callable {

    public final EntertainmentDao dao;
    public final RoomSQLiteQuery statement;

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        try {
            // Each lookup throws if its column is missing, so the query must select all seven
            // light columns.
            int dbIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbId");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int entIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entertainmentAreaId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int modelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "model");
            int pitchClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pitchClasses");
            int allLightsOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allLightsOnly");

            // Sized to the row count so adding rows never grows the list.
            ArrayList<DatabaseLight> lights = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                // pitchClasses is stored as text and converted back to an integer list;
                // allLightsOnly is stored as an integer, and any nonzero value means true.
                DatabaseLight light = new DatabaseLight(
                        cursor.getInt(dbIdIndex),
                        cursor.getInt(idIndex),
                        cursor.getString(entIndex),
                        cursor.getString(nameIndex),
                        cursor.getString(modelIndex),
                        dao.converter.toIntList(cursor.getString(pitchClassIndex)),
                        cursor.getInt(allLightsOnlyIndex) != 0);

                lights.add(light);
            }

        // The finally block still closes the cursor after this return.
        return lights;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Gives the query back to Room when the callable is finalized rather than after call(), so
        // call() can run more than once.
        statement.release();
    }

    public LightsQueryCallable(EntertainmentDao dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
        }
    }
