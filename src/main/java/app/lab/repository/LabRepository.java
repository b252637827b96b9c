/*
 * Gives the palette screens one entry point to the palette database. Each write or one-shot read
 * wraps a suspend lambda in withContext on the IO dispatcher, and the lambda reaches the dao
 * through database. The constructor also builds two long-lived flows, one for the track cover
 * palette and one for user-made palettes. Room re-queries each of them when the palette or color
 * tables change.
 */
package app.lab.repository;

import app.palette.model.PaletteDaoImpl;
import app.palette.model.PaletteListWithColorsCallable;
import app.palette.model.PaletteWithColorsCallable;
import app.model.palette.ColorPalette;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import xyz.fenvonia.flux.lab.database.LabDatabase;

public final class LabRepository {
    /**
     * Shared by every coroutine below, each of which reads its dao from here.
     */
    public final LabDatabase database;
    /**
     * Emits the palette labelled 'track cover' as a model, or null while no such row exists.
     */
    public final Flow<ColorPalette> trackCoverFlow;
    /**
     * Emits the user-made palettes in id order, and emits again on each change to either table.
     */
    public final Flow<List<ColorPalette>> userMadeFlow;

    public final Object getAllPalettes(boolean premium, Continuation<? super Flow<? extends List<ColorPalette>>> completion) {
        // Suspends only until the flow is built and returns it; the query itself runs when the
        // flow is collected.
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new GetAllPalettesContinuation(this, premium, null), completion);
    }

    // Saves a user-made palette of packed RGB colours under the label.
    public final Object createPalette(String label, List<Integer> colors, Continuation<? super kotlin.Unit> completion) {
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new CreatePaletteContinuation(this, label, colors, null), completion);
    }

    public final Object getPalette(int paletteId, Continuation<? super ColorPalette> completion) {
        // Runs GetPaletteCoroutine with the id on the IO dispatcher and returns whatever it
        // produces.
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new GetPaletteCoroutine(this, paletteId, null), completion);
    }

    // Writes the twelve cover colours into the "track cover" palette, recording the track id.
    public final Object updateTrackCoverPalette(List<Integer> palette, String id, Continuation<? super kotlin.Unit> completion) {
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new UpdateTrackCoverPaletteCoroutine(this, palette, id, null), completion);
    }

    public final Object removePalette(int paletteId, Continuation<? super kotlin.Unit> completion) {
        // Runs RemovePaletteCoroutine with the id on the IO dispatcher.
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new RemovePaletteCoroutine(this, paletteId, null), completion);
    }

    // Removes the user-made palettes; the built-in ones stay.
    public final Object removeAllPalettes(Continuation<? super kotlin.Unit> completion) {
        return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new RemoveAllPalettesCoroutine(this, null), completion);
    }

    public LabRepository(LabDatabase database) {
        // A null database throws here, before either flow is built.
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        PaletteDaoImpl trackCoverDao = (PaletteDaoImpl)database.getDao();
        // LIMIT 1 keeps a single matching row if several share the label.
        RoomSQLiteQuery trackCoverQuery = RoomSQLiteQuery.acquire("SELECT * FROM databasepalette WHERE label='track cover' LIMIT 1", 0);
        String[] trackCoverTables = new String[]{"DatabasePaletteColor", "databasepalette"};
        this.trackCoverFlow = kotlinx.coroutines.flow.FlowKt.mapLatest(CoroutinesRoom.createFlow(trackCoverDao.database, true, trackCoverTables,
                new PaletteWithColorsCallable(trackCoverDao, trackCoverQuery)), new TrackCoverPaletteMapper(null));
        PaletteDaoImpl userMadeDao = (PaletteDaoImpl)database.getDao();
        RoomSQLiteQuery userMadeQuery = RoomSQLiteQuery.acquire("SELECT * from databasepalette WHERE userMade=1 ORDER BY id", 0);
        String[] userMadeTables = new String[]{"DatabasePaletteColor", "databasepalette"};
        // flowOn moves the query and the model mapping above it onto the IO dispatcher, while
        // collectors keep their own context.
        this.userMadeFlow = kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.mapLatest(CoroutinesRoom.createFlow(userMadeDao.database, true, userMadeTables,
                new PaletteListWithColorsCallable(userMadeDao, userMadeQuery)), new UserMadePalettesMapper(null)), Dispatchers.getIO());
    }
}
