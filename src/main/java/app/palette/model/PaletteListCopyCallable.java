/*
 * Runs a palette query and returns one DatabasePaletteWithColors for each result row, with the
 * colors of that row's id. Inside one transaction, a first cursor pass records each distinct id in
 * a map of empty lists, PaletteDaoImpl.loadColors fills them with one batched query per chunk of
 * ids, and a second pass pairs each row with its list. Rows that share an id share one list
 * object.
 */
package app.palette.model;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PaletteListCopyCallable implements Callable<List<DatabasePaletteWithColors>> {
    /**
     * Kept for repeated calls and released only in finalize.
     */
    public final RoomSQLiteQuery _statement;
    public final PaletteDaoImpl database;

    public PaletteListCopyCallable(PaletteDaoImpl paletteDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = paletteDao_Impl;
        this._statement = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        this._statement.release();
    }

    @Override // java.util.concurrent.Callable
    public List<DatabasePaletteWithColors> call() {
        // setTransactionSuccessful() is reached only after all rows are mapped. endTransaction() in finally runs either way.
        this.database.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.database.database, this._statement, true, null);
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                // Holds one empty list per distinct id. loadColors adds to these same lists.
                LongSparseArray<ArrayList<DatabasePaletteColor>> longSparseArray = new LongSparseArray<>(10);
                while (cursor.moveToNext()) {
                    long paletteId = cursor.getLong(idIndex);
                    if (longSparseArray.get(paletteId) == null) {
                        longSparseArray.put(paletteId, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row so the second pass reads every row again.
                cursor.moveToPosition(-1);
                this.database.loadColors(longSparseArray);
                // Sized to the row count. No rows gives an empty list.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    DatabasePalette databasePalette = null;
                    // The color lookup comes before the palette is built, and the order has no
                    // effect on the result. A missing key falls back to an empty list.
                    ArrayList<DatabasePaletteColor> colors = longSparseArray.get(cursor.getLong(idIndex));
                    if (colors == null) {
                        colors = new ArrayList<>();
                    }
                    // The palette is left null only when all five columns are null. Any nonzero
                    // premium or userMade reads as true.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(labelIndex) && cursor.isNull(premiumIndex) && cursor.isNull(userMadeIndex) && cursor.isNull(generatedForIndex))) {
                        databasePalette = new DatabasePalette(cursor.getInt(idIndex), cursor.getString(labelIndex), cursor.getInt(premiumIndex) != 0, cursor.getInt(userMadeIndex) != 0, cursor.getString(generatedForIndex));
                    }
                    arrayList.add(new DatabasePaletteWithColors(databasePalette, colors));
                }
                // Commits only after all rows are built. An exception skips this, and the
                // transaction is ended without success.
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
