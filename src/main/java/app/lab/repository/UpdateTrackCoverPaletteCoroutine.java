/*
 * Overwrites the stored palette labeled 'track cover' with new packed RGB colors and tags it with
 * a filename. Within invokeSuspend it first reads that palette and its colors in one Room
 * transaction. It then builds replacement color rows that reuse the stored ids and writes the
 * palette and colors back through the DAO's insert adapters in a second transaction. A color list
 * of any size other than 12 makes the call do nothing.
 */
package app.lab.repository;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.palette.model.DatabasePalette;
import app.palette.model.DatabasePaletteColor;
import app.palette.model.DatabasePaletteWithColors;
import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "xyz.fenvonia.flux.lab.repository.LabRepository$updateTrackCoverPalette$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: LabRepository.kt */
public final class UpdateTrackCoverPaletteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Packed integer colors, one per palette slot; only a list of exactly 12 is acted on.
    public final List $colors;
    // Stored as the palette's generatedFor value.
    public final String $filename;
    public final LabRepository this$0;

    public UpdateTrackCoverPaletteCoroutine(LabRepository labRepository, List colors, String filename, Continuation continuation) {
        super(2, continuation);
        this.this$0 = labRepository;
        this.$colors = colors;
        this.$filename = filename;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        return (Continuation<Unit>) (Continuation) new UpdateTrackCoverPaletteCoroutine(this.this$0, this.$colors, this.$filename, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        UpdateTrackCoverPaletteCoroutine updateTrackCoverPaletteCoroutine = new UpdateTrackCoverPaletteCoroutine(this.this$0, this.$colors, this.$filename, continuation);
        Unit unit = Unit.INSTANCE;
        updateTrackCoverPaletteCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The size check guards the slot-by-slot pairing below, which reads the stored color at
        // each index from 0 to 11.
        if (this.$colors.size() == 12) {
            PaletteDaoImpl dao = (PaletteDaoImpl) this.this$0.database.paletteDao();
            Objects.requireNonNull(dao);
            int index = 0;
            // Takes no bind arguments because the label is fixed in the SQL; LIMIT 1 picks a
            // single palette even if several share that label.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM databasepalette WHERE label='track cover' LIMIT 1", 0);
            dao.db.assertNotSuspendingTransaction();
            dao.db.beginTransaction();
            DatabasePaletteWithColors palette;
            try {
                RoomDatabase db = dao.db;
                DatabasePalette entity = null;
                palette = null;
                Cursor cursor = DBUtil.query(db, query, true, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                    int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                    int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                    LongSparseArray<ArrayList<DatabasePaletteColor>> colorsByPalette = new LongSparseArray<>(10);
                    // Collect the palette ids so their colors can be loaded in one pass
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(idIndex);
                        if (colorsByPalette.get(key) == null) {
                            colorsByPalette.put(key, new ArrayList<>());
                        }
                    }
                    cursor.moveToPosition(-1);
                    // Every collected id goes to fetchColors before the row is decoded, so the
                    // list later read from the map is the palette's color list.
                    dao.fetchColors(colorsByPalette);
                    if (cursor.moveToFirst()) {
                        // The entity is built when any column is non-null and stays null only if
                        // all five are null.
                        if (!cursor.isNull(idIndex) || !cursor.isNull(labelIndex) || !cursor.isNull(premiumIndex)
                                || !cursor.isNull(userMadeIndex) || !cursor.isNull(generatedForIndex)) {
                            int id = cursor.getInt(idIndex);
                            String label = cursor.getString(labelIndex);
                            boolean premium = cursor.getInt(premiumIndex) != 0;
                            boolean userMade = cursor.getInt(userMadeIndex) != 0;
                            String generatedFor = cursor.getString(generatedForIndex);
                            entity = new DatabasePalette(id, label, premium, userMade, generatedFor);
                        }
                        ArrayList<DatabasePaletteColor> colors = colorsByPalette.get(cursor.getLong(idIndex));
                        ArrayList paletteColors = colors == null ? new ArrayList<>() : colors;
                        palette = new DatabasePaletteWithColors(entity, paletteColors);
                    }
                    // The read must be marked successful before endTransaction, or the transaction
                    // is rolled back.
                    dao.db.setTransactionSuccessful();
                } finally {
                    cursor.close();
                    query.release();
                }
            } finally {
                dao.db.endTransaction();
            }
            // Stored colors are paired with the new ones by position, so slot i of the input
            // replaces the color whose id sits at index i of this list.
            List<DatabasePaletteColor> currentColors = palette.colors;
            ArrayList newColors = new ArrayList<>();
            Iterator iterator = this.$colors.iterator();
            while (iterator.hasNext()) {
                // With color 0x12AB34, red is 0x12 (18), green is 0xAB (171) and blue is 0x34
                // (52); the & 0xff masks drop any bits above the low 24, so an alpha byte is
                // discarded.
                int color = ((Number) iterator.next()).intValue();
                // Split the packed color into its red, green and blue channels
                newColors.add(new DatabasePaletteColor(currentColors.get(index).id, palette.palette.id, index, color >> 16 & 0xff, color >> 8 & 0xff,
                        color & 0xff));
                index++;
            }
            Paletted paletteDao = this.this$0.database.paletteDao();
            DatabasePalette currentPalette = palette.palette;
            // Keeps the stored id and label, sets premium to true and userMade to false, and
            // records the filename as generatedFor.
            DatabasePalette updatedPalette = new DatabasePalette(currentPalette.id, currentPalette.label, true, false, this.$filename);
            PaletteDaoImpl updateDao = (PaletteDaoImpl) paletteDao;
            updateDao.db.assertNotSuspendingTransaction();
            // Palette and colors are written in one transaction, so if either insert throws,
            // neither is committed.
            updateDao.db.beginTransaction();
            try {
                // The updated palette is inserted before its colors; both carry the ids read
                // above, so the rows written share the existing keys.
                updateDao.paletteAdapter.insert(updatedPalette);
                updateDao.colorAdapter.insert(newColors);
                updateDao.db.setTransactionSuccessful();
            } finally {
                updateDao.db.endTransaction();
            }
        }
        return Unit.INSTANCE;
    }
}
