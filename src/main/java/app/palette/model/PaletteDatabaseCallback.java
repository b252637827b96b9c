package app.palette.model;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;
import java.util.concurrent.Executors;

public final class PaletteDatabaseCallback extends RoomDatabase.Callback {
    public final Context context;

    public PaletteDatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Seeds the built-in palettes on a background thread when the palette table is empty
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                PaletteDaoImpl paletteDaoImpl = (PaletteDaoImpl) app.flux.util.FluxUtilsKt.getLabDatabase(PaletteDatabaseCallback.this.context).paletteDao();
                RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM databasepalette", 0);
                paletteDaoImpl.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(paletteDaoImpl.database, countQuery, false, null);
                int paletteCount;
                try {
                    // An empty cursor counts as 0, so seeding still runs.
                    paletteCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                    // countQuery's release() runs in the same finally as close, whatever the read does.
                    countQuery.release();
                }
                // Seeds only when the table has no rows, so this path never inserts the catalog a
                // second time.
                if (paletteCount <= 0) {
                    Paletted dao = app.flux.util.FluxUtilsKt.getLabDatabase(PaletteDatabaseCallback.this.context).paletteDao();
                    List<DatabasePaletteWithColors> palettes = PaletteCatalog.palettes;
                    PaletteDaoImpl paletteDao = (PaletteDaoImpl) dao;
                    // Each insertPaletteWithColors has its own beginTransaction()/setTransactionSuccessful()/endTransaction(). Here they nest inside
                    // this outer block, whose setTransactionSuccessful() is reached only after the last palette inserts
                    // without throwing.
                    paletteDao.database.beginTransaction();
                    try {
                        for (DatabasePaletteWithColors palette : palettes) {
                            paletteDao.insertPaletteWithColors(palette);
                        }
                        paletteDao.database.setTransactionSuccessful();
                    } finally {
                        paletteDao.database.endTransaction();
                    }
                }
            }
        });
    }
}
