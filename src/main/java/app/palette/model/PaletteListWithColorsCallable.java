/*
 * Runs a palette query and returns a list with one DatabasePaletteWithColors per row, each holding
 * the colors for that row's id. call() works inside one transaction. It first walks the cursor to
 * gather distinct ids as keys of a map of empty lists, then has PaletteDaoImpl.loadColors fill
 * those lists, then rewinds and walks again to build the output. Duplicate ids in the result point
 * at one shared color list.
 */
package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PaletteListWithColorsCallable implements Callable<List<DatabasePaletteWithColors>> {
    /**
     * Released in finalize rather than after call(), so the query stays usable for every run.
     */
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteListWithColorsCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public List<DatabasePaletteWithColors> call() {
        // setTransactionSuccessful() is reached only once every row is mapped. endTransaction() in finally runs on success and on
        // failure.
        this.database.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database.database, this._statement, true, null);
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                // One empty list per distinct palette id. loadColors fills them in place.
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.get(paletteId) == null) {
                        longSparseArray.put(paletteId, new ArrayList<>());
                    }
                }
                // Moves back before the first row so the building pass sees every row.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                // Capacity is the row count. With no rows an empty list is returned.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    DatabasePalette databasePalette = null;
                    // Builds a palette unless all five columns are null, in which case the entry's
                    // palette is null. A nonzero premium or userMade becomes true.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.get(cursor.getLong(idIndex));
                    // An id with no entry gets an empty list instead of null.
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    arrayList.add(new DatabasePaletteWithColors(databasePalette, colors));
                }
                // Reached only when every row mapped without throwing.
                this.database.database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
