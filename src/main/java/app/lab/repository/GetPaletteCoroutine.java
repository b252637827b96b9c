/*
 * Loads one palette by id and turns it into a ColorPalette, all within a single call to
 * invokeSuspend. The query runs in a Room transaction against the palette DAO taken from this$0's
 * database. A first pass over the cursor collects ids into a map, fetchColors is called with that
 * map, and then the first row is rebuilt into a DatabasePaletteWithColors. When no row matches, a
 * built-in palette with twelve generated color ramps is returned instead of null.
 */
package app.lab.repository;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.model.palette.ColorPalette;
import app.palette.model.DatabasePalette;
import app.palette.model.DatabasePaletteColor;
import app.palette.model.DatabasePaletteWithColors;
import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

@DebugMetadata(c = "xyz.fenvonia.flux.lab.repository.LabRepository$getPalette$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: LabRepository.kt */
public final class GetPaletteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Palette id captured at construction; it is bound as the query's only argument.
    public final int $paletteId;
    public final LabRepository this$0;

    public GetPaletteCoroutine(LabRepository labRepository, int paletteId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = labRepository;
        this.$paletteId = paletteId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Builds a fresh instance with the same repository and id, so each start of the coroutine
        // gets its own continuation.
        return (Continuation<Unit>) (Continuation) new GetPaletteCoroutine(this.this$0, this.$paletteId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        // Runs the body at once on a new instance; the body has no suspension points, so its
        // palette is returned directly rather than a suspension marker.
        GetPaletteCoroutine getPaletteCoroutine = new GetPaletteCoroutine(this.this$0, this.$paletteId, continuation);
        Unit unit = Unit.INSTANCE;
        return getPaletteCoroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ColorPalette colorPalette;
        // Rethrows if the result the coroutine was resumed with holds a failure.
        kotlin.ResultKt.throwOnFailure(result);
        Paletted paletteDao = this.this$0.database.paletteDao();
        int paletteId = this.$paletteId;
        PaletteDaoImpl dao = (PaletteDaoImpl) paletteDao;
        Objects.requireNonNull(dao);
        // One bind argument, and LIMIT 1 keeps at most one row, so the map built below holds at
        // most one key.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from databasepalette WHERE id=? LIMIT 1", 1);
        query.bindLong(1, paletteId);
        // The check comes before the transaction opens, so this blocking query is not issued from
        // inside a suspending transaction.
        dao.db.assertNotSuspendingTransaction();
        dao.db.beginTransaction();
        DatabasePaletteWithColors palette;
        try {
            RoomDatabase db = dao.db;
            DatabasePalette entity = null;
            palette = null;
            Cursor cursor = DBUtil.query(db, query, true, null);
            try {
                // Each lookup throws if the column is absent, so a table lacking one of these five
                // columns fails here rather than reading a wrong index.
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "label");
                int premiumIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "premium");
                int userMadeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "userMade");
                int generatedForIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "generatedFor");
                // Maps each palette id to its color list, starting with room for 10 entries.
                LongSparseArray<ArrayList<DatabasePaletteColor>> colorsByPalette = new LongSparseArray<>(10);
                // Collect the palette ids so their colors can be loaded in one pass
                while (cursor.moveToNext()) {
                    long key = cursor.getLong(idIndex);
                    if (colorsByPalette.get(key) == null) {
                        colorsByPalette.put(key, new ArrayList<>());
                    }
                }
                // Rewinds after the id scan so the same row can be read again below.
                cursor.moveToPosition(-1);
                // Called once with every collected id before any row is decoded; the lists read
                // back from the map afterwards become the palette's colors.
                dao.fetchColors(colorsByPalette);
                if (cursor.moveToFirst()) {
                    // The entity is built if any one column is non-null; only when all five are
                    // null does it stay null, and a DatabasePaletteWithColors is still made with
                    // that null entity.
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
                    // An id missing from the map yields an empty list rather than null.
                    ArrayList paletteColors = colors == null ? new ArrayList<>() : colors;
                    palette = new DatabasePaletteWithColors(entity, paletteColors);
                }
                // Marks the read as successful; without it endTransaction would roll the
                // transaction back.
                dao.db.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Cursor and pooled query are freed even if decoding throws, before the outer
                // finally ends the transaction.
                query.release();
            }
        } finally {
            dao.db.endTransaction();
        }
        if (palette != null) {
            colorPalette = app.flux.util.FluxUtilsKt.toPaletteModel(palette);
        } else {
            // For an id with no stored row, such as any id in an empty table, palette stays null
            // and this fallback is built from twelve ramps keyed 0 to 11, each from
            // generateColorRamp.
            colorPalette = new ColorPalette(2, "synthwave", kotlin.collections.MapsKt.mapOf(new Pair(new Integer(0), app.flux.util.FluxUtilsKt.generateColorRamp(73, 52, 235)), new Pair(new Integer(1), app.flux.util.FluxUtilsKt.generateColorRamp(255, 161, 46)), new Pair(new Integer(2), app.flux.util.FluxUtilsKt.generateColorRamp(250, 17, 153)), new Pair(new Integer(3), app.flux.util.FluxUtilsKt.generateColorRamp(77, 41, 240)), new Pair(new Integer(4), app.flux.util.FluxUtilsKt.generateColorRamp(140, 46, 255)), new Pair(new Integer(5), app.flux.util.FluxUtilsKt.generateColorRamp(41, 237, 240)), new Pair(new Integer(6), app.flux.util.FluxUtilsKt.generateColorRamp(255, 38, 100)), new Pair(new Integer(7), app.flux.util.FluxUtilsKt.generateColorRamp(252, 150, 25)), new Pair(new Integer(8), app.flux.util.FluxUtilsKt.generateColorRamp(46, 203, 255)), new Pair(new Integer(9), app.flux.util.FluxUtilsKt.generateColorRamp(94, 68, 242)), new Pair(new Integer(10), app.flux.util.FluxUtilsKt.generateColorRamp(255, 212, 20)), new Pair(new Integer(11), app.flux.util.FluxUtilsKt.generateColorRamp(240, 41, 230))), false, false, null, 32);
        }
        return colorPalette;
    }
}
