package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads a list of palettes from _statement with their colors, reading the cursor twice.
 */
public class PaletteListWithColorsCallable implements Callable<List<DatabasePaletteWithColors>> {
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteListWithColorsCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.q();
    }

    @Override // java.util.concurrent.Callable
    public List<DatabasePaletteWithColors> call() {
        // k() is reached only once every row is mapped. f() in finally runs on success and on
        // failure.
        this.database.database.c();
        try {
            Cursor cursor = DBUtil.query(this.database.database, this._statement, true, null);
            try {
                int idIndex = j.s.x.b.f(cursor, "id");
                int labelIndex = j.s.x.b.f(cursor, "label");
                int premiumIndex = j.s.x.b.f(cursor, "premium");
                int userMadeIndex = j.s.x.b.f(cursor, "userMade");
                int generatedForIndex = j.s.x.b.f(cursor, "generatedFor");
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                // Collects every distinct palette id first, so loadColors can fetch all colors in
                // batched queries rather than one per row.
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.h(paletteId) == null) {
                        longSparseArray.l(paletteId, new ArrayList<>());
                    }
                }
                // Rewinds so the second loop starts at the first row again; otherwise it would
                // read nothing.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    DatabasePalette databasePalette = null;
                    // The palette is null only when every one of its five columns is NULL. The row
                    // is still added.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.h(cursor.getLong(idIndex));
                    // An id missing from the map falls back to an empty list, never null.
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    arrayList.add(new DatabasePaletteWithColors(databasePalette, colors));
                }
                this.database.database.k();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            this.database.database.f();
        }
    }
}
