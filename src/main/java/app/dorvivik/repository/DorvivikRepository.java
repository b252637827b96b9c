/*
 * Front for the track database. The constructor builds a flow of track summaries, and each write
 * or read runs as a suspend lambda on the IO dispatcher. The flow comes from Room's createFlow,
 * which runs DorvivikTracksCallable when collected and again whenever the databasedorviviktrack
 * table is marked changed. Saves and clears through this repository therefore reach collectors
 * without extra calls. getTrack hands off to a new DorvivikTrackReader on each call.
 */
package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;
import app.dorvivik.database.DorvivikTracksCallable;
import app.dorvivik.database.TrackSummary;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

import app.dorvivik.database.DorvivikAudioSettings;
import app.dorvivik.model.DorvivikTrack;
import app.lab.repository.LabRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase;

public final class DorvivikRepository {
    public final DorvivikDatabase database;
    public final kotlinx.coroutines.flow.Flow<List<TrackSummary>> tracks;

    public DorvivikRepository(DorvivikDatabase database) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        DorvivikDaoImpl dao = (DorvivikDaoImpl) database.getExclusionDao();
        // Rows come sorted by name in ascending order. The statement takes no arguments and is
        // owned by the callable from here on.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, name, artists FROM databasedorviviktrack ORDER BY name ASC", 0);
        // false means the query does not run inside a transaction.
        this.tracks = androidx.room.CoroutinesRoom.createFlow(dao.database, false, new String[]{"databasedorviviktrack"},
                new DorvivikTracksCallable(dao, statement));
    }

    // The operations run their bodies on the IO dispatcher, each in one transaction; Kotlin callers
    // call them as suspend functions.
    public final Object save(DorvivikTrack track, Continuation<? super Unit> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SaveTrack(this, track, null), completion);
    }

    public final Object clearTrack(String trackId, Continuation<? super Unit> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ClearTrack(this, trackId, null), completion);
    }

    public final Object clearAllTracks(Continuation<? super Unit> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ClearAllTracks(this, null), completion);
    }

    // The saved thresholds and exclusions of a track, or null when it was never saved.
    public final Object getAudioSettings(String trackId, Continuation<? super DorvivikAudioSettings> completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new GetAudioSettings(this, trackId, null), completion);
    }

    // A saved track with its sections, or null when it was never saved.
    public final Object getTrack(String trackId, LabRepository labRepository, Continuation<? super DorvivikTrack> completion) {
        // A reader is built on the same database each time, and no dispatcher switch happens here.
        return new DorvivikTrackReader(database).getTrack(trackId, labRepository, completion);
    }
}
