/*
 * Defines the SQLite schema for the track and section tables and connects it to Room's open,
 * validation and invalidation steps. createOpenHelper wraps a RoomOpenHelper around a delegate
 * whose callbacks create, drop, validate and open the database. It then hands that helper as the
 * callback to the configured SQLite helper factory. When the database opens, onOpen stores the
 * handle in mDatabase and starts the tracker from createInvalidationTracker, which watches both
 * tables. clearAllTables empties both tables in one transaction, and getExclusionDao lazily builds
 * one DAO bound to this instance.
 */
package xyz.fenvonia.flux.dorvivik.database;

import android.content.Context;

import app.dorvivik.database.DorvivikDao;
import app.dorvivik.database.DorvivikDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Holds the two tables shown below and hands out one shared DorvivikDao per instance.
 */
public final class DorvivikDatabase_Impl extends DorvivikDatabase {
    /**
     * Volatile so that a thread reading it outside the lock in getExclusionDao sees a fully built
     * DAO once another thread has published it; it stays null until the first call.
     */
    public volatile DorvivikDao dorvivikDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(5) is the schema version Room compares with the version stored in the file to
        // decide whether migrations run before onValidateSchema checks the tables.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // Track rows are keyed by the text id, and every column is NOT NULL, so
                        // inserting a null name, artists or exclusions fails with a constraint
                        // error.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorvivikTrack` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `exclusions` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        // trackId is a plain TEXT column with no foreign key or index, so SQLite
                        // neither rejects a section whose track is missing nor removes sections
                        // when their track row is deleted.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorvivikSection` (`id` TEXT NOT NULL, `start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `palette` INTEGER NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `strobeIntensity` INTEGER NOT NULL, `strobeEnabled` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `allLightsPitches` TEXT NOT NULL, `lastingEffect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        // The identity hash inserted on the next line must stay equal to the first
                        // hash string passed at the end of the RoomOpenHelper constructor, which
                        // compares the two when an existing file is opened.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3fdf755b8eacfe0c98955e9b144f184')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Only the entity tables are dropped and room_master_table stays, so a
                        // later createAllTables overwrites its row through INSERT OR REPLACE
                        // instead of failing on a duplicate key.
                        _db.execSQL("DROP TABLE IF EXISTS `DatabaseDorvivikTrack`");
                        _db.execSQL("DROP TABLE IF EXISTS `DatabaseDorvivikSection`");
                        // mCallbacks is null when none were registered; each entry is only passed
                        // to requireNonNull, which throws NullPointerException on a null entry.
                        if (DorvivikDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                Objects.requireNonNull(DorvivikDatabase_Impl.this.mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        // Runs after createAllTables has built the tables, so callbacks can write
                        // initial rows into them.
                        if (DorvivikDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                DorvivikDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // Assigned before internalInitInvalidationTracker(_db) and the entry callbacks run, so everything after
                        // this line in the method sees this handle.
                        DorvivikDatabase_Impl.this.mDatabase = _db;
                        DorvivikDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (DorvivikDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = DorvivikDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                DorvivikDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase _db) {
                        // Room's helper removes its FTS synchronisation triggers before any
                        // migration runs.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                        // In each Column the boolean marks NOT NULL and the integer after it is
                        // the primary-key position, 1 for id and 0 for every other column.
                        final HashMap<String, TableInfo.Column> _columnsDatabaseDorvivikTrack = new HashMap<String, TableInfo.Column>(6);
                        _columnsDatabaseDorvivikTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        _columnsDatabaseDorvivikTrack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("audibleThreshold", new TableInfo.Column("audibleThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("durationThreshold", new TableInfo.Column("durationThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikTrack.put("exclusions", new TableInfo.Column("exclusions", "TEXT", true, 0, null, 1));
                        final HashSet _foreignKeysDatabaseDorvivikTrack = new HashSet(0);
                        final HashSet<TableInfo.Index> _indicesDatabaseDorvivikTrack = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDatabaseDorvivikTrack = new TableInfo("DatabaseDorvivikTrack", _columnsDatabaseDorvivikTrack, _foreignKeysDatabaseDorvivikTrack, _indicesDatabaseDorvivikTrack);
                        // Reads the live table's columns, foreign keys and indices; a missing
                        // table or an extra, renamed or retyped column makes equals return false.
                        final TableInfo _existingDatabaseDorvivikTrack = TableInfo.read(_db, "DatabaseDorvivikTrack");
                        // The track table is checked first and returns on a mismatch, so when both
                        // tables are wrong only the track table appears in the message and the
                        // section table is never read.
                        if (!_infoDatabaseDorvivikTrack.equals(_existingDatabaseDorvivikTrack)) {
                            return new RoomOpenHelper.ValidationResult(false, "DatabaseDorvivikTrack(xyz.fenvonia.flux.dorvivik.database.DatabaseDorvivikTrack).\n"
                                    + " Expected:\n" + _infoDatabaseDorvivikTrack + "\n"
                                    + " Found:\n" + _existingDatabaseDorvivikTrack);
                        }
                        final HashMap<String, TableInfo.Column> _columnsDatabaseDorvivikSection = new HashMap<String, TableInfo.Column>(13);
                        _columnsDatabaseDorvivikSection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        _columnsDatabaseDorvivikSection.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("tempo", new TableInfo.Column("tempo", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("palette", new TableInfo.Column("palette", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("allLightsThreshold", new TableInfo.Column("allLightsThreshold", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("strobeIntensity", new TableInfo.Column("strobeIntensity", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("strobeEnabled", new TableInfo.Column("strobeEnabled", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("brightnessThreshold", new TableInfo.Column("brightnessThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("overallBrightness", new TableInfo.Column("overallBrightness", "REAL", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("allLightsPitches", new TableInfo.Column("allLightsPitches", "TEXT", true, 0, null, 1));
                        _columnsDatabaseDorvivikSection.put("lastingEffect", new TableInfo.Column("lastingEffect", "INTEGER", true, 0, null, 1));
                        final HashSet _foreignKeysDatabaseDorvivikSection = new HashSet(0);
                        final HashSet<TableInfo.Index> _indicesDatabaseDorvivikSection = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDatabaseDorvivikSection = new TableInfo("DatabaseDorvivikSection", _columnsDatabaseDorvivikSection, _foreignKeysDatabaseDorvivikSection, _indicesDatabaseDorvivikSection);
                        final TableInfo _existingDatabaseDorvivikSection = TableInfo.read(_db, "DatabaseDorvivikSection");
                        if (!_infoDatabaseDorvivikSection.equals(_existingDatabaseDorvivikSection)) {
                            return new RoomOpenHelper.ValidationResult(false, "DatabaseDorvivikSection(xyz.fenvonia.flux.dorvivik.database.DatabaseDorvivikSection).\n"
                                    + " Expected:\n" + _infoDatabaseDorvivikSection + "\n"
                                    + " Found:\n" + _existingDatabaseDorvivikSection);
                        }
                        // Reached only when both live tables match their expected definitions.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "b3fdf755b8eacfe0c98955e9b144f184", "57f25557fe3533c36c5a9ef7ab4a78e8");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context fails here with IllegalArgumentException before any SQLite helper is
        // built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper becomes the SQLite callback, so create, upgrade and open events from
        // the factory's helper reach the delegate above; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries, since the
        // deletes, checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so a failure in the second rolls back the first
            // and no half-cleared state is committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `DatabaseDorvivikTrack`");
            _db.execSQL("DELETE FROM `DatabaseDorvivikSection`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a DELETE threw; in that case setTransactionSuccessful was skipped, so
            // the deletes roll back, yet the checkpoint and VACUUM still run.
            super.endTransaction();
            // A full checkpoint copies committed changes from the WAL into the main file before
            // VACUUM rebuilds it to release freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller already
            // holds an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist here, so both maps are empty and only the two named
        // tables are observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseDorvivikTrack","DatabaseDorvivikSection");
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
                // Checked again under the lock because another thread may have created the DAO
                // between the unlocked read and taking the lock; this keeps a single instance.
                if(dorvivikDao == null) {
                    dorvivikDao = new DorvivikDaoImpl(this);
                }
                return dorvivikDao;
            }
        }
    }
}
