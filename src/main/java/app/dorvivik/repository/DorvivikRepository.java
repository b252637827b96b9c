package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;
import app.dorvivik.database.DorvivikTracksCallable;
import app.dorvivik.database.TrackSummary;

import j.v.l_2;

import java.util.List;

import xyz.fenvonia.flux.dorvivik.database.DorvivikDatabase;

public final class DorvivikRepository {
    public final DorvivikDatabase database;
    public final h.a.o2.f_2<List<TrackSummary>> tracks;

    public DorvivikRepository(DorvivikDatabase database) {
        f.x.c.i_2.f(database, "database");
        this.database = database;
        DorvivikDaoImpl dao = (DorvivikDaoImpl) database.getExclusionDao();
        // The query has no placeholders, hence the count of 0; rows come back sorted by name.
        l_2 statement = l_2.e("SELECT id, name, artists FROM databaseprecognifytrack ORDER BY name ASC", 0);
        // The table name listed here must stay in step with the table queried above.
        this.tracks = j.v.b.a(dao.database, false, new String[]{"databaseprecognifytrack"},
                new DorvivikTracksCallable(dao, statement));
    }
}
