package xyz.fenvonia.flux.dorvivik.database;

import android.content.Context;

import app.dorvivik.database.DorvivikDao;
import app.dorvivik.database.DorvivikDaoImpl;

import j.v.i_2;
import j.v.k_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the two tables shown below and hands out one shared DorvivikDao per instance.
 */
public final class DorvivikDatabase_Impl extends DorvivikDatabase {
    /**
     * Volatile so that a DAO published inside the lock is fully built when another thread reads it
     * without the lock.
     */
    public volatile DorvivikDao dorvivikDao;

    @Override
    public j.x.a.c e(j.v.c configuration) {
        final k_2 _openCallback =
                new k_2(configuration, new k_2.a(5) {
                    // Creates both tables and the single bookkeeping row. IF NOT EXISTS lets this
                    // run against a file that already has the tables, and INSERT OR REPLACE on id
                    // 42 keeps exactly one row on repeat runs. The hash written here must stay
                    // equal to the first hash string passed to the constructor; change both
                    // together.
                    @Override
                    public void a(final j.x.a.b _db) {
                        ((j.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorvivikTrack` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `exclusions` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        ((j.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorvivikSection` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `palette` INTEGER NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `strobeIntensity` INTEGER NOT NULL, `strobeEnabled` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `allLightsPitches` TEXT NOT NULL, `lastingEffect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        ((j.x.a.f.a) _db).g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        ((j.x.a.f.a) _db).g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3fdf755b8eacfe0c98955e9b144f184')");
                    }

                    // Drops both tables. IF EXISTS means a table that is already gone does not
                    // throw. The loop only checks entries for null, throwing NullPointerException
                    // on the first one.
                    @Override
                    public void b(final j.x.a.b _db) {
                        ((j.x.a.f.a) _db).g.execSQL("DROP TABLE IF EXISTS `DatabaseDorvivikTrack`");
                        ((j.x.a.f.a) _db).g.execSQL("DROP TABLE IF EXISTS `DatabaseDorvivikSection`");
                        if (DorvivikDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                Objects.requireNonNull(DorvivikDatabase_Impl.this.h.get(_i));
                            }
                        }
                    }

                    // Forwards to each entry in list order. It does nothing when the list is null.
                    @Override
                    public void c(final j.x.a.b _db) {
                        if (DorvivikDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                DorvivikDatabase_Impl.this.h.get(_i).a(_db);
                            }
                        }
                    }

                    @Override
                    public void d(final j.x.a.b _db) {
                        // Assigned before h(_db) and the entry callbacks run, so everything after
                        // this line in the method sees this handle.
                        DorvivikDatabase_Impl.this.a_4 = _db;
                        DorvivikDatabase_Impl.this.h(_db);
                        if (DorvivikDatabase_Impl.this.h != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.h.size(); _i < _size; _i++) {
                                DorvivikDatabase_Impl.this.h.get(_i).b(_db);
                            }
                        }
                    }

                    @Override
                    public void e(final j.x.a.b _db) {
                    }

                    @Override
                    public void f(final j.x.a.b _db) {
                        j.v.r.b.a(_db);
                    }

                    // Rebuilds the expected shape of each table and compares it with what the file
                    // holds. It returns on the first mismatch, so the section table is not checked
                    // once the track table fails. It reports true only when both tables match.
                    @Override
                    public k_2.b g(final j.x.a.b _db) {
                        // Capacity 6 equals the track table's column count.
                        final HashMap<String, j.v.r.d_2.a> _columnsDatabaseDorvivikTrack = new HashMap<String, j.v.r.d_2.a>(6);
                        // The fourth argument is 1 only for id, matching PRIMARY KEY(`id`). Every
                        // column passes true, matching NOT NULL in the CREATE statement.
                        _columnsDatabaseDorvivikTrack.put("id", new j.v.r.d_2.a("id", "TEXT", true, 1, null, 1));
                        _columnsDatabaseDorvivikTrack.put("name", new j.v.r.d_2.a("name", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("artists", new j.v.r.d_2.a("artists", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("audibleThreshold", new j.v.r.d_2.a("audibleThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("durationThreshold", new j.v.r.d_2.a("durationThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("exclusions", new j.v.r.d_2.a("exclusions", "TEXT", true, 0, null, 1));
                        // The CREATE statement declares no foreign key and no index, so both sets
                        // stay empty.
                        final HashSet _foreignKeysDatabaseDorvivikTrack = new HashSet(0);
                        final HashSet<j.v.r.d_2.d_3> _indicesDatabaseDorvivikTrack = new HashSet<j.v.r.d_2.d_3>(0);
                        final j.v.r.d_2 _infoDatabaseDorvivikTrack = new j.v.r.d_2("DatabaseDorvivikTrack", _columnsDatabaseDorvivikTrack, _foreignKeysDatabaseDorvivikTrack, _indicesDatabaseDorvivikTrack);
                        final j.v.r.d_2 _existingDatabaseDorvivikTrack = j.v.r.d_2.a(_db, "DatabaseDorvivikTrack");
                        if (!_infoDatabaseDorvivikTrack.equals(_existingDatabaseDorvivikTrack)) {
                            // The message names the table and prints both the expected and the
                            // found layout.
                            return new k_2.b(false, "DatabaseDorvivikTrack(xyz.fenvonia.flux.dorvivik.database.DatabaseDorvivikTrack).\n"
                                    + " Expected:\n" + _infoDatabaseDorvivikTrack + "\n"
                                    + " Found:\n" + _existingDatabaseDorvivikTrack);
                        }
                        // Thirteen columns. trackId is a plain TEXT column with no foreign key, so
                        // deleting a track leaves its sections in place at the SQL level.
                        final HashMap<String, j.v.r.d_2.a> _columnsDatabaseDorvivikSection = new HashMap<String, j.v.r.d_2.a>(13);
                        _columnsDatabaseDorvivikSection.put("id", new j.v.r.d_2.a("id", "TEXT", true, 1, null, 1));
                        _columnsDatabaseDorvivikSection.put("start", new j.v.r.d_2.a("start", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("trackId", new j.v.r.d_2.a("trackId", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("duration", new j.v.r.d_2.a("duration", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("tempo", new j.v.r.d_2.a("tempo", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("palette", new j.v.r.d_2.a("palette", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("allLightsThreshold", new j.v.r.d_2.a("allLightsThreshold", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("strobeIntensity", new j.v.r.d_2.a("strobeIntensity", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("strobeEnabled", new j.v.r.d_2.a("strobeEnabled", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("brightnessThreshold", new j.v.r.d_2.a("brightnessThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("overallBrightness", new j.v.r.d_2.a("overallBrightness", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("allLightsPitches", new j.v.r.d_2.a("allLightsPitches", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("lastingEffect", new j.v.r.d_2.a("lastingEffect", "INTEGER", true, 0, null, 1));
                        final HashSet _foreignKeysDatabaseDorvivikSection = new HashSet(0);
                        final HashSet<j.v.r.d_2.d_3> _indicesDatabaseDorvivikSection = new HashSet<j.v.r.d_2.d_3>(0);
                        final j.v.r.d_2 _infoDatabaseDorvivikSection = new j.v.r.d_2("DatabaseDorvivikSection", _columnsDatabaseDorvivikSection, _foreignKeysDatabaseDorvivikSection, _indicesDatabaseDorvivikSection);
                        final j.v.r.d_2 _existingDatabaseDorvivikSection = j.v.r.d_2.a(_db, "DatabaseDorvivikSection");
                        if (!_infoDatabaseDorvivikSection.equals(_existingDatabaseDorvivikSection)) {
                            return new k_2.b(false, "DatabaseDorvivikSection(xyz.fenvonia.flux.dorvivik.database.DatabaseDorvivikSection).\n"
                                    + " Expected:\n" + _infoDatabaseDorvivikSection + "\n"
                                    + " Found:\n" + _existingDatabaseDorvivikSection);
                        }
                        return new k_2.b(true, null);
                    }
                }, "b3fdf755b8eacfe0c98955e9b144f184", "57f25557fe3533c36c5a9ef7ab4a78e8");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Only the context is checked here; a null name is passed on unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final j.x.a.c.b _sqliteConfig = new j.x.a.c.b(_context, _name, _openCallback);
        final j.x.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public i_2 d() {
        // Both maps are empty because no shadow tables or views exist. The table names passed
        // after them must list every table created above.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new i_2(this, _shadowTablesMap, _viewTables, "DatabaseDorvivikTrack","DatabaseDorvivikSection");
    }

    /**
     * Returns the same DorvivikDaoImpl on every call. The unlocked read skips the lock once the
     * DAO exists.
     */
    @Override
    public DorvivikDao getExclusionDao() {
        if (dorvivikDao != null) {
            return dorvivikDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two racing threads do not each build a DAO.
                if(dorvivikDao == null) {
                    dorvivikDao = new DorvivikDaoImpl(this);
                }
                return dorvivikDao;
            }
        }
    }
}
