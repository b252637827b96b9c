package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads a list of palettes from _statement, each paired with its colors, using two passes over one
 * cursor.
 */
public class PaletteListCallable implements Callable<List<DatabasePaletteWithColors>> {
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteListCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.q();
    }

    @Override // java.util.concurrent.Callable
    public List<DatabasePaletteWithColors> call() {
        // k() runs only after every row is mapped. f() in finally runs whether or not mapping
        // throws.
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
                // The first pass gathers each distinct palette id, so loadColors fetches all
                // colors in batched queries instead of one query per row.
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.h(paletteId) == null) {
                        longSparseArray.l(paletteId, new ArrayList<>());
                    }
                }
                // Rewinds before the second pass. Without it the next loop would see no rows.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    DatabasePalette databasePalette = null;
                    // A palette is null only when all five of its columns are NULL. The row still
                    // yields an entry.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.h(cursor.getLong(idIndex));
                    // An id with no entry gets a fresh empty list, never null.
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
