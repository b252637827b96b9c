package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;
import app.dorvivik.database.DorvivikTracksCallable;
import app.dorvivik.database.TrackSummary;

import androidx.room.RoomSQLiteQuery;

import java.util.List;

import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase;

final class DorvivikRepositoryTracks {
    public final DorvivikDatabase database;
    public final kotlinx.coroutines.flow.Flow<List<TrackSummary>> tracks;

    DorvivikRepositoryTracks(DorvivikDatabase database) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        DorvivikDaoImpl dao = (DorvivikDaoImpl) database.getExclusionDao();
        // The query has no placeholders, hence the count of 0; rows come back sorted by name.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT id, name, artists FROM databasedorviviktrack ORDER BY name ASC", 0);
        // The table name listed here must stay in step with the table queried above.
        this.tracks = androidx.room.CoroutinesRoom.createFlow(dao.database, false, new String[]{"databasedorviviktrack"},
                new DorvivikTracksCallable(dao, statement));
    }
}
