/*
 * Runs a palette query and returns its first row as one DatabasePaletteWithColors, with that
 * palette's colors attached. Inside one transaction, call() first gathers every distinct id in the
 * result into a map of empty lists, then PaletteDaoImpl.loadColors fills them, then the first row
 * is turned into the result. If the query returns several rows, colors are still loaded for every
 * id, but only the first row is returned. No rows returns null.
 */
package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class PaletteWithColorsCallable implements Callable<DatabasePaletteWithColors> {
    /**
     * Reused across calls and released only when finalize runs.
     */
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteWithColorsCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public DatabasePaletteWithColors call() {
        DatabasePaletteWithColors databasePaletteWithColors = null;
        // setTransactionSuccessful() is reached only when mapping finishes. endTransaction() in finally runs on success and on an
        // exception.
        this.database.database.beginTransaction();
        try {
            RoomDatabase roomDatabase = this.database.database;
            RoomSQLiteQuery roomSQLiteQuery = this._statement;
            Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                // One empty list per palette id in the result, filled in place by loadColors.
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.get(paletteId) == null) {
                        longSparseArray.put(paletteId, new ArrayList<>());
                    }
                }
                // Rewinds before moveToFirst below reads the first row.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                if (cursor.moveToFirst()) {
                    DatabasePalette databasePalette = null;
                    // The palette is null only if all five columns are null. Otherwise any nonzero
                    // premium or userMade gives true.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.get(cursor.getLong(idIndex));
                    // Uses an empty list when the id has no entry, so the colors are never null.
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    databasePaletteWithColors = new DatabasePaletteWithColors(
                        databasePalette,
                        colors);
                }
                // Commits even when there was no row, and the result then stays null.
                this.database.database.setTransactionSuccessful();
                return databasePaletteWithColors;
            } finally {
                cursor.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }
}
