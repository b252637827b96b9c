/*
 * Runs a caller-supplied query on the DAO's database and turns each row's id and name columns into
 * a UserSettingsSummary, returning them as a list. The cursor is closed even if mapping throws.
 */
package app.settings.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SettingsSummaryCallable implements Callable {
    public final SettingsDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SettingsSummaryCallable(SettingsDaoImpl settingsDaoImpl, RoomSQLiteQuery query) {
        this.dao = settingsDaoImpl;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // Throws if the query result has no id or no name column.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "name");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new UserSettingsSummary(cursor.getInt(idIndex), cursor.getString(nameIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query is released only on finalization, not after call, so call can run more than
        // once.
        this.query.release();
    }
}
