/*
 * Runs a palette query and returns one DatabasePaletteWithColors for each result row, each with
 * its palette's colors. call() makes two passes over the same cursor inside one transaction. The
 * first collects each distinct id into a map of empty lists, PaletteDaoImpl.loadColors fills them
 * in a batched lookup, and the second builds the output list. Because lists are shared by id, rows
 * with the same id get the same color list object.
 */
package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PaletteListCallable implements Callable<List<DatabasePaletteWithColors>> {
    /**
     * Released only in finalize, so the same query can run on each call().
     */
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteListCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public List<DatabasePaletteWithColors> call() {
        // setTransactionSuccessful() runs only after every row is mapped. endTransaction() in finally runs whether or not mapping
        // throws.
        this.database.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database.database, this._statement, true, null);
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                // Each id gets one list, even when several rows carry it.
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.get(paletteId) == null) {
                        longSparseArray.put(paletteId, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass starts again at the first row.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                // Sized to the row count. An empty result returns an empty list, not null.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    DatabasePalette databasePalette = null;
                    // The palette stays null only if all five columns are null. Otherwise premium
                    // and userMade read any nonzero value as true.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.get(cursor.getLong(idIndex));
                    // Falls back to an empty list so no entry carries a null color list.
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    arrayList.add(new DatabasePaletteWithColors(databasePalette, colors));
                }
                // Commits only after every row has been built.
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
