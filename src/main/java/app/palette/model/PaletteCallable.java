package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads at most one palette with its colors. Returns null when _statement yields no rows.
 */
public class PaletteCallable implements Callable<DatabasePaletteWithColors> {
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.q();
    }

    @Override // java.util.concurrent.Callable
    public DatabasePaletteWithColors call() {
        DatabasePaletteWithColors databasePaletteWithColors = null;
        // k() is reached only after mapping succeeds. f() in finally runs even when the query or
        // mapping throws.
        this.database.database.c();
        try {
            RoomDatabase roomDatabase = this.database.database;
            RoomSQLiteQuery roomSQLiteQuery = this._statement;
            Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
            try {
                int idIndex = j.s.x.b.f(cursor, "id");
                int labelIndex = j.s.x.b.f(cursor, "label");
                int premiumIndex = j.s.x.b.f(cursor, "premium");
                int userMadeIndex = j.s.x.b.f(cursor, "userMade");
                int generatedForIndex = j.s.x.b.f(cursor, "generatedFor");
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                // Colors are gathered for every row's id, though only the first row is returned.
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.h(paletteId) == null) {
                        longSparseArray.l(paletteId, new ArrayList<>());
                    }
                }
                // Leaves the cursor before its first row after the id pass. moveToFirst below
                // repositions it anyway.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                // Only the first row is mapped; any later rows are ignored.
                if (cursor.moveToFirst()) {
                    DatabasePalette databasePalette = null;
                    // The palette is null only when all five of its columns are NULL.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.h(cursor.getLong(idIndex));
                    // An id with no entry gets an empty list, so a returned result never holds
                    // null colors.
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    databasePaletteWithColors = new DatabasePaletteWithColors(
                        databasePalette,
                        colors);
                }
                this.database.database.k();
                return databasePaletteWithColors;
            } finally {
                cursor.close();
            }
        } finally {
            this.database.database.f();
        }
    }
}
