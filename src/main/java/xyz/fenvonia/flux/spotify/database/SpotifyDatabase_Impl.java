/*
 * Defines a Room database of twelve tables in two groups: one rooted at DatabaseTrack and one
 * rooted at PristineTrack, plus track-info and token tables that stand alone. createOpenHelper
 * wraps a RoomOpenHelper delegate and hands it to configuration's factory as the open callback.
 * The delegate creates tables and indexes with parents first, drops them, enables foreign keys on
 * every open, and during validation rebuilds each table's expected columns, foreign keys and
 * indexes to compare with the live file. createInvalidationTracker registers the same table names
 * for change tracking. clearAllTables empties them in one transaction, then checkpoints and
 * vacuums, and trackDao lazily builds the single TrackDaoImpl bound to this database.
 */
package xyz.fenvonia.flux.spotify.database;

import android.content.Context;

import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * createOpenHelper builds a RoomOpenHelper whose callback creates, drops, opens and checks twelve tables. createInvalidationTracker lists those
 * tables, and trackDao hands out one lazily created TrackDaoImpl.
 */
public final class SpotifyDatabase_Impl extends SpotifyDatabase {

    /**
     * Assigned at most once, inside the synchronized block of trackDao. Because it is volatile, a
     * thread taking the unlocked fast path there sees a fully built TrackDaoImpl.
     */
    public volatile TrackDao _trackDao;

    /**
     * The helper returned here comes from configuration.sqliteOpenHelperFactory. The
     * RoomOpenHelper built below is only its callback, so the delegate methods run later, when
     * that helper first opens or creates the file.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 42 given here appears again as the row id written to room_master_table at the end of
        // createAllTables.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(42) {
            // Creates every table and index, then stores the identity hash.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The alias only renames the parameter. All thirteen CREATE TABLE statements and
                // eight CREATE INDEX statements below go through it. If any statement throws,
                // execution stops and the hash insert at the end is never reached.
                SupportSQLiteDatabase frameworkDb = _db;
                // Each statement here must agree with the column, foreign key and index
                // descriptions checked in onValidateSchema; any difference makes it report that table as
                // mismatched. Parent tables come before the tables that reference them. IF NOT
                // EXISTS leaves a table that already exists untouched.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTrack` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minLoudness` REAL NOT NULL, `maxLoudness` REAL NOT NULL, PRIMARY KEY(`id`))");
                // The primary key is start alone, not the pair of trackId and start. Two tracks
                // whose sections begin at the same start value therefore collide on the key, and
                // the second insert cannot keep both rows. Once foreign keys are on, deleting a
                // DatabaseTrack row deletes its sections in the same statement.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSection` (`start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Every child table gets an index on its foreign key column, so a cascading delete
                // finds child rows without scanning the whole table. onValidateSchema expects these exact index
                // names.
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSection_trackId` ON `DatabaseSection` (`trackId`)");
                // Also keyed by start alone, and that start is the parent key of
                // DatabaseNextSegment.segmentId. Deleting one DatabaseTrack row therefore cascades
                // two levels: track to segments, then each removed segment to its next-segment
                // rows.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSegment` (`start` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sectionPosition` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `loudnessStart` REAL NOT NULL, `loudnessMax` REAL NOT NULL, `loudnessMaxTime` INTEGER NOT NULL, `dominantPitch` INTEGER NOT NULL, `key` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, `matchABeat` INTEGER NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSegment_trackId` ON `DatabaseSegment` (`trackId`)");
                // Only trackId carries a foreign key. sectionPosition and sectionPositionNext are
                // plain integers, so the schema does not tie them to any DatabaseSection row, and
                // they survive or vanish only with the whole track.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChillSound` (`start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `sectionPosition` INTEGER NOT NULL, `sectionPositionNext` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dominantPitch` INTEGER NOT NULL, `key` INTEGER NOT NULL, `dominantPitchEnd` INTEGER NOT NULL, `keyEnd` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `brightnessPointsX` TEXT NOT NULL, `brightnessPointsY` TEXT NOT NULL, `brightnessSecondaryPointsY` TEXT NOT NULL, `brightnessBreakpointsX` TEXT NOT NULL, `segmentsImportance` TEXT NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChillSound_trackId` ON `DatabaseChillSound` (`trackId`)");
                // Uses the same TEXT id type as DatabaseTrack but declares no foreign key to it. A
                // row here can exist without a matching track, and deleting a track leaves its row
                // here in place.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTrackInfos` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imgUri` TEXT NOT NULL, `artists` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The only AUTOINCREMENT key in the schema, so SQLite hands out ids above the
                // largest ever used and does not reuse ids of deleted rows. Its parent column is
                // DatabaseSegment.start rather than a track id, which makes this table a
                // grandchild of DatabaseTrack.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNextSegment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `segmentId` INTEGER NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, `dominantPitch` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `matchABeat` INTEGER NOT NULL, FOREIGN KEY(`segmentId`) REFERENCES `DatabaseSegment`(`start`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseNextSegment_segmentId` ON `DatabaseNextSegment` (`segmentId`)");
                // No foreign key points to or from this table. Track deletes and cascades never
                // touch it, and only clearAllTables or a drop removes its rows.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSpotifyAuth` (`id` INTEGER NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Root of the second group. Four tables below reference its id with ON DELETE
                // CASCADE. Deleting one row here removes that track's sections, segments, bars and
                // beats in the same statement.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PristineTrack` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `durationMod` INTEGER NOT NULL, `minLoudness` REAL NOT NULL, `maxLoudness` REAL NOT NULL, `persistent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Unlike DatabaseSection, rows here have their own TEXT id as primary key. Two
                // tracks may therefore hold sections with equal startMod values without a key
                // collision.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PristineSection` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineSection_trackId` ON `PristineSection` (`trackId`)");
                // No table references PristineSegment, so a cascade from PristineTrack stops here.
                // This differs from DatabaseSegment, whose deletion reaches DatabaseNextSegment.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PristineSegment` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, `loudnessStart` REAL NOT NULL, `loudnessMax` REAL NOT NULL, `loudnessMaxTimeMod` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `dominantPitch` INTEGER NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineSegment_trackId` ON `PristineSegment` (`trackId`)");
                // PristineBar and PristineBeat have the same four columns, foreign key and index
                // shape. They differ only in table and index names, and onValidateSchema checks
                // each one separately.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PristineBar` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineBar_trackId` ON `PristineBar` (`trackId`)");
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `PristineBeat` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineBeat_trackId` ON `PristineBeat` (`trackId`)");
                // Created after all data tables. The identity row below is written only if every
                // earlier statement succeeded.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 no matter how often this runs.
                // The hash is the same string passed first to RoomOpenHelper at the end of this constructor
                // call, so both are changed together.
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21daa1fc00153a8cbb8fef290c6e10a4')");
            }

            // Drops every table.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS turns each drop into a no-op when the table is absent, so this also
                // runs on a file where creation stopped partway. Tables go in creation order, and
                // room_master_table is not dropped here.
                SupportSQLiteDatabase frameworkDb = _db;
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseTrack`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseSection`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseSegment`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseChillSound`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseTrackInfos`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseNextSegment`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `DatabaseSpotifyAuth`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `PristineTrack`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `PristineSection`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `PristineSegment`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `PristineBar`");
                frameworkDb.execSQL("DROP TABLE IF EXISTS `PristineBeat`");
                // The loop calls nothing on the callbacks. It only checks each element for null,
                // and a null entry throws NullPointerException after every table has already been
                // dropped.
                if (SpotifyDatabase_Impl.this.mCallbacks != null) {
                    int _size = SpotifyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(SpotifyDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // RoomOpenHelper invokes this after createAllTables on a newly created file.
            // Registered callbacks therefore see the complete schema, with the identity row
            // already stored.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks are registered. Otherwise each callback's onCreate receives
                // the same database, in list order.
                if (SpotifyDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once before the loop. A callback that appends to mCallbacks
                    // during the loop is not called in this pass, and one that removes entries can
                    // cause an index failure.
                    int _size = SpotifyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // A null element throws NullPointerException here, and callbacks later in
                        // the list are then skipped.
                        SpotifyDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Keeps the opened database, enables foreign keys and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before foreign keys are enabled and before internalInitInvalidationTracker and the
                // callbacks run.
                SpotifyDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Foreign keys are switched on just above, before internalInitInvalidationTracker and the callbacks run, so
                // every ON DELETE CASCADE in the schema is enforced from here on. SQLite keeps
                // this setting per connection and leaves it off by default; without it, deleting a
                // track leaves its sections, segments and chill sounds in place.
                SpotifyDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // An exception thrown by one callback's onOpen leaves the loop, so callbacks later
                // in the list are not notified. mDatabase and the foreign key setting stay as set
                // above.
                if (SpotifyDatabase_Impl.this.mCallbacks != null) {
                    int _size = SpotifyDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks receive onOpen only after foreign keys are on and internalInitInvalidationTracker has run.
                        SpotifyDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Left empty, so nothing runs after a migration. In particular, the FTS sync triggers
            // removed in onPreMigrate are not recreated here.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step. This schema declares no FTS tables, so the call
                // only affects such triggers if the file already holds them.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares every expected table with the one found in the database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table block follows the same pattern: build the expected description, read
                // the live one, and return at the first mismatch. A failure therefore names only
                // the first differing table, in createAllTables order. Column arguments are name,
                // type affinity, not-null, position in the primary key, default value and a source
                // flag. Every column here is NOT NULL with a null default.
                final HashMap<String, TableInfo.Column> _columnsDatabaseTrack = new HashMap<String, TableInfo.Column>(4);
                // Position 1 marks id as the first and only primary key column, matching PRIMARY
                // KEY(`id`). Every other column gets 0. A composite key would number its columns
                // 1, 2 and so on.
                _columnsDatabaseTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseTrack.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseTrack.put("minLoudness", new TableInfo.Column("minLoudness", "REAL", true, 0, null, 1));
                _columnsDatabaseTrack.put("maxLoudness", new TableInfo.Column("maxLoudness", "REAL", true, 0, null, 1));
                // The capacities of 0 only size the sets. DatabaseTrack declares no foreign keys
                // and no indexes, so the expected description lists none.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseTrack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseTrack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseTrack = new TableInfo("DatabaseTrack", _columnsDatabaseTrack, _foreignKeysDatabaseTrack, _indicesDatabaseTrack);
                // Reads the table's current columns, foreign keys and indexes from the open file.
                // equals can then compare structure, regardless of the rows stored.
                final TableInfo _existingDatabaseTrack = TableInfo.read(_db, "DatabaseTrack");
                // A false result makes opening fail. The message carries both descriptions, so the
                // differing column, key or index can be read from it.
                if (! _infoDatabaseTrack.equals(_existingDatabaseTrack)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseTrack(xyz.fenvonia.flux.spotify.database.DatabaseTrack).\n"
                            + " Expected:\n" + _infoDatabaseTrack + "\n"
                            + " Found:\n" + _existingDatabaseTrack);
                }
                // For DatabaseSection the key column is start, so start gets position 1 and
                // trackId gets 0. This mirrors PRIMARY KEY(`start`) in the create statement, not
                // the track column.
                final HashMap<String, TableInfo.Column> _columnsDatabaseSection = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseSection.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSection.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseSection.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSection.put("tempo", new TableInfo.Column("tempo", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseSection = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments mirror the REFERENCES clause in createAllTables: the parent table, CASCADE on
                // delete, NO ACTION on update, then the child column and the parent column.
                _foreignKeysDatabaseSection.add(new TableInfo.ForeignKey("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseSection = new HashSet<TableInfo.Index>(1);
                // false marks the index as non-unique, matching a CREATE INDEX without UNIQUE. The
                // file must hold an index with exactly this name on exactly this column list.
                _indicesDatabaseSection.add(new TableInfo.Index("index_DatabaseSection_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoDatabaseSection = new TableInfo("DatabaseSection", _columnsDatabaseSection, _foreignKeysDatabaseSection, _indicesDatabaseSection);
                final TableInfo _existingDatabaseSection = TableInfo.read(_db, "DatabaseSection");
                if (! _infoDatabaseSection.equals(_existingDatabaseSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseSection(xyz.fenvonia.flux.spotify.database.DatabaseSection).\n"
                            + " Expected:\n" + _infoDatabaseSection + "\n"
                            + " Found:\n" + _existingDatabaseSection);
                }
                // The capacity 14 equals the column count and only presizes the map. The map's
                // entries, not its capacity, decide the match.
                final HashMap<String, TableInfo.Column> _columnsDatabaseSegment = new HashMap<String, TableInfo.Column>(14);
                _columnsDatabaseSegment.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSegment.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("sectionPosition", new TableInfo.Column("sectionPosition", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseSegment.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessStart", new TableInfo.Column("loudnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessMax", new TableInfo.Column("loudnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessMaxTime", new TableInfo.Column("loudnessMaxTime", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("dominantPitch", new TableInfo.Column("dominantPitch", "INTEGER", true, 0, null, 1));
                // The create statement quotes this column with backticks. Here the bare name is
                // used, because the comparison is by column name, not by SQL text.
                _columnsDatabaseSegment.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("pitches", new TableInfo.Column("pitches", "TEXT", true, 0, null, 1));
                _columnsDatabaseSegment.put("brightnessStart", new TableInfo.Column("brightnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("brightnessMax", new TableInfo.Column("brightnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("matchABeat", new TableInfo.Column("matchABeat", "INTEGER", true, 0, null, 1));
                // Same parent, actions and column pair as the DatabaseSection key. Sections,
                // segments and chill sounds all hang off DatabaseTrack.id.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseSegment = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseSegment.add(new TableInfo.ForeignKey("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseSegment = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseSegment.add(new TableInfo.Index("index_DatabaseSegment_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoDatabaseSegment = new TableInfo("DatabaseSegment", _columnsDatabaseSegment, _foreignKeysDatabaseSegment, _indicesDatabaseSegment);
                final TableInfo _existingDatabaseSegment = TableInfo.read(_db, "DatabaseSegment");
                if (! _infoDatabaseSegment.equals(_existingDatabaseSegment)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseSegment(xyz.fenvonia.flux.spotify.database.DatabaseSegment).\n"
                            + " Expected:\n" + _infoDatabaseSegment + "\n"
                            + " Found:\n" + _existingDatabaseSegment);
                }
                // Fifteen columns. Six of them are TEXT, and all must be non-null, so every row
                // needs a string for each of them.
                final HashMap<String, TableInfo.Column> _columnsDatabaseChillSound = new HashMap<String, TableInfo.Column>(15);
                _columnsDatabaseChillSound.put("start", new TableInfo.Column("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseChillSound.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("sectionPosition", new TableInfo.Column("sectionPosition", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("sectionPositionNext", new TableInfo.Column("sectionPositionNext", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("dominantPitch", new TableInfo.Column("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("dominantPitchEnd", new TableInfo.Column("dominantPitchEnd", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("keyEnd", new TableInfo.Column("keyEnd", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("pitches", new TableInfo.Column("pitches", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessPointsX", new TableInfo.Column("brightnessPointsX", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessPointsY", new TableInfo.Column("brightnessPointsY", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessSecondaryPointsY", new TableInfo.Column("brightnessSecondaryPointsY", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessBreakpointsX", new TableInfo.Column("brightnessBreakpointsX", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("segmentsImportance", new TableInfo.Column("segmentsImportance", "TEXT", true, 0, null, 1));
                // trackId is the only foreign key described. The two section position columns
                // carry none, which matches their plain definitions in createAllTables.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseChillSound = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseChillSound.add(new TableInfo.ForeignKey("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseChillSound = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseChillSound.add(new TableInfo.Index("index_DatabaseChillSound_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoDatabaseChillSound = new TableInfo("DatabaseChillSound", _columnsDatabaseChillSound, _foreignKeysDatabaseChillSound, _indicesDatabaseChillSound);
                final TableInfo _existingDatabaseChillSound = TableInfo.read(_db, "DatabaseChillSound");
                if (! _infoDatabaseChillSound.equals(_existingDatabaseChillSound)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseChillSound(xyz.fenvonia.flux.spotify.database.DatabaseChillSound).\n"
                            + " Expected:\n" + _infoDatabaseChillSound + "\n"
                            + " Found:\n" + _existingDatabaseChillSound);
                }
                // Like DatabaseTrack, this table expects no foreign keys and no indexes. An index
                // added by hand to the file would make equals fail and stop the open.
                final HashMap<String, TableInfo.Column> _columnsDatabaseTrackInfos = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseTrackInfos.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseTrackInfos.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDatabaseTrackInfos.put("imgUri", new TableInfo.Column("imgUri", "TEXT", true, 0, null, 1));
                _columnsDatabaseTrackInfos.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseTrackInfos = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseTrackInfos = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseTrackInfos = new TableInfo("DatabaseTrackInfos", _columnsDatabaseTrackInfos, _foreignKeysDatabaseTrackInfos, _indicesDatabaseTrackInfos);
                final TableInfo _existingDatabaseTrackInfos = TableInfo.read(_db, "DatabaseTrackInfos");
                if (! _infoDatabaseTrackInfos.equals(_existingDatabaseTrackInfos)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseTrackInfos(xyz.fenvonia.flux.spotify.database.DatabaseTrackInfos).\n"
                            + " Expected:\n" + _infoDatabaseTrackInfos + "\n"
                            + " Found:\n" + _existingDatabaseTrackInfos);
                }
                final HashMap<String, TableInfo.Column> _columnsDatabaseNextSegment = new HashMap<String, TableInfo.Column>(7);
                // id is described only as an INTEGER NOT NULL primary key column. The
                // AUTOINCREMENT keyword from the create statement is not among the properties
                // TableInfo records.
                _columnsDatabaseNextSegment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDatabaseNextSegment.put("segmentId", new TableInfo.Column("segmentId", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("brightnessStart", new TableInfo.Column("brightnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("brightnessMax", new TableInfo.Column("brightnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("dominantPitch", new TableInfo.Column("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("matchABeat", new TableInfo.Column("matchABeat", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseNextSegment = new HashSet<TableInfo.ForeignKey>(1);
                // The child column is segmentId and the parent column is start of DatabaseSegment.
                // It is the one foreign key whose parent is not a track table, and it is why a
                // track delete reaches this table.
                _foreignKeysDatabaseNextSegment.add(new TableInfo.ForeignKey("DatabaseSegment", "CASCADE", "NO ACTION",Arrays.asList("segmentId"),Arrays.asList("start")));
                final HashSet<TableInfo.Index> _indicesDatabaseNextSegment = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseNextSegment.add(new TableInfo.Index("index_DatabaseNextSegment_segmentId", false, Arrays.asList("segmentId")));
                final TableInfo _infoDatabaseNextSegment = new TableInfo("DatabaseNextSegment", _columnsDatabaseNextSegment, _foreignKeysDatabaseNextSegment, _indicesDatabaseNextSegment);
                final TableInfo _existingDatabaseNextSegment = TableInfo.read(_db, "DatabaseNextSegment");
                if (! _infoDatabaseNextSegment.equals(_existingDatabaseNextSegment)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseNextSegment(xyz.fenvonia.flux.spotify.database.DatabaseNextSegment).\n"
                            + " Expected:\n" + _infoDatabaseNextSegment + "\n"
                            + " Found:\n" + _existingDatabaseNextSegment);
                }
                // Four columns, one primary key and nothing referencing other tables. This mirrors
                // the standalone definition in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsDatabaseSpotifyAuth = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseSpotifyAuth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSpotifyAuth.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0, null, 1));
                _columnsDatabaseSpotifyAuth.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1));
                _columnsDatabaseSpotifyAuth.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseSpotifyAuth = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseSpotifyAuth = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseSpotifyAuth = new TableInfo("DatabaseSpotifyAuth", _columnsDatabaseSpotifyAuth, _foreignKeysDatabaseSpotifyAuth, _indicesDatabaseSpotifyAuth);
                final TableInfo _existingDatabaseSpotifyAuth = TableInfo.read(_db, "DatabaseSpotifyAuth");
                if (! _infoDatabaseSpotifyAuth.equals(_existingDatabaseSpotifyAuth)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseSpotifyAuth(xyz.fenvonia.flux.spotify.database.DatabaseSpotifyAuth).\n"
                            + " Expected:\n" + _infoDatabaseSpotifyAuth + "\n"
                            + " Found:\n" + _existingDatabaseSpotifyAuth);
                }
                // Seven columns, the last an INTEGER flag. No keys or indexes point outward,
                // because this table is the parent side of the four Pristine foreign keys.
                final HashMap<String, TableInfo.Column> _columnsPristineTrack = new HashMap<String, TableInfo.Column>(7);
                _columnsPristineTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPristineTrack.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsPristineTrack.put("artists", new TableInfo.Column("artists", "TEXT", true, 0, null, 1));
                _columnsPristineTrack.put("durationMod", new TableInfo.Column("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineTrack.put("minLoudness", new TableInfo.Column("minLoudness", "REAL", true, 0, null, 1));
                _columnsPristineTrack.put("maxLoudness", new TableInfo.Column("maxLoudness", "REAL", true, 0, null, 1));
                _columnsPristineTrack.put("persistent", new TableInfo.Column("persistent", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPristineTrack = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPristineTrack = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPristineTrack = new TableInfo("PristineTrack", _columnsPristineTrack, _foreignKeysPristineTrack, _indicesPristineTrack);
                final TableInfo _existingPristineTrack = TableInfo.read(_db, "PristineTrack");
                if (! _infoPristineTrack.equals(_existingPristineTrack)) {
                    return new RoomOpenHelper.ValidationResult(false, "PristineTrack(xyz.fenvonia.flux.spotify.database.PristineTrack).\n"
                            + " Expected:\n" + _infoPristineTrack + "\n"
                            + " Found:\n" + _existingPristineTrack);
                }
                // Unlike DatabaseSection, the key here is a TEXT id at position 1, while startMod
                // is an ordinary column with position 0.
                final HashMap<String, TableInfo.Column> _columnsPristineSection = new HashMap<String, TableInfo.Column>(6);
                _columnsPristineSection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPristineSection.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineSection.put("startMod", new TableInfo.Column("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("durationMod", new TableInfo.Column("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("tempo", new TableInfo.Column("tempo", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPristineSection = new HashSet<TableInfo.ForeignKey>(1);
                // All four child tables of PristineTrack describe this same key: trackId
                // referencing id, CASCADE on delete, NO ACTION on update.
                _foreignKeysPristineSection.add(new TableInfo.ForeignKey("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPristineSection = new HashSet<TableInfo.Index>(1);
                _indicesPristineSection.add(new TableInfo.Index("index_PristineSection_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoPristineSection = new TableInfo("PristineSection", _columnsPristineSection, _foreignKeysPristineSection, _indicesPristineSection);
                final TableInfo _existingPristineSection = TableInfo.read(_db, "PristineSection");
                if (! _infoPristineSection.equals(_existingPristineSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "PristineSection(xyz.fenvonia.flux.spotify.database.PristineSection).\n"
                            + " Expected:\n" + _infoPristineSection + "\n"
                            + " Found:\n" + _existingPristineSection);
                }
                // Eleven columns. Unlike DatabaseSegment, this table has no matchABeat column and
                // stores loudnessMaxTimeMod instead of loudnessMaxTime.
                final HashMap<String, TableInfo.Column> _columnsPristineSegment = new HashMap<String, TableInfo.Column>(11);
                _columnsPristineSegment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPristineSegment.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineSegment.put("startMod", new TableInfo.Column("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("durationMod", new TableInfo.Column("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessStart", new TableInfo.Column("loudnessStart", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessMax", new TableInfo.Column("loudnessMax", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessMaxTimeMod", new TableInfo.Column("loudnessMaxTimeMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("pitches", new TableInfo.Column("pitches", "TEXT", true, 0, null, 1));
                _columnsPristineSegment.put("dominantPitch", new TableInfo.Column("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("brightnessStart", new TableInfo.Column("brightnessStart", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("brightnessMax", new TableInfo.Column("brightnessMax", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPristineSegment = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPristineSegment.add(new TableInfo.ForeignKey("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPristineSegment = new HashSet<TableInfo.Index>(1);
                _indicesPristineSegment.add(new TableInfo.Index("index_PristineSegment_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoPristineSegment = new TableInfo("PristineSegment", _columnsPristineSegment, _foreignKeysPristineSegment, _indicesPristineSegment);
                final TableInfo _existingPristineSegment = TableInfo.read(_db, "PristineSegment");
                if (! _infoPristineSegment.equals(_existingPristineSegment)) {
                    return new RoomOpenHelper.ValidationResult(false, "PristineSegment(xyz.fenvonia.flux.spotify.database.PristineSegment).\n"
                            + " Expected:\n" + _infoPristineSegment + "\n"
                            + " Found:\n" + _existingPristineSegment);
                }
                // Checked separately from PristineBeat even though the shapes match. A mismatch in
                // either one stops validation at that table.
                final HashMap<String, TableInfo.Column> _columnsPristineBar = new HashMap<String, TableInfo.Column>(4);
                _columnsPristineBar.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPristineBar.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineBar.put("startMod", new TableInfo.Column("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineBar.put("durationMod", new TableInfo.Column("durationMod", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPristineBar = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPristineBar.add(new TableInfo.ForeignKey("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPristineBar = new HashSet<TableInfo.Index>(1);
                _indicesPristineBar.add(new TableInfo.Index("index_PristineBar_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoPristineBar = new TableInfo("PristineBar", _columnsPristineBar, _foreignKeysPristineBar, _indicesPristineBar);
                final TableInfo _existingPristineBar = TableInfo.read(_db, "PristineBar");
                if (! _infoPristineBar.equals(_existingPristineBar)) {
                    return new RoomOpenHelper.ValidationResult(false, "PristineBar(xyz.fenvonia.flux.spotify.database.PristineBar).\n"
                            + " Expected:\n" + _infoPristineBar + "\n"
                            + " Found:\n" + _existingPristineBar);
                }
                // Last table checked. Reaching this block means the eleven earlier tables all
                // matched.
                final HashMap<String, TableInfo.Column> _columnsPristineBeat = new HashMap<String, TableInfo.Column>(4);
                _columnsPristineBeat.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsPristineBeat.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineBeat.put("startMod", new TableInfo.Column("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineBeat.put("durationMod", new TableInfo.Column("durationMod", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPristineBeat = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysPristineBeat.add(new TableInfo.ForeignKey("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesPristineBeat = new HashSet<TableInfo.Index>(1);
                _indicesPristineBeat.add(new TableInfo.Index("index_PristineBeat_trackId", false, Arrays.asList("trackId")));
                final TableInfo _infoPristineBeat = new TableInfo("PristineBeat", _columnsPristineBeat, _foreignKeysPristineBeat, _indicesPristineBeat);
                final TableInfo _existingPristineBeat = TableInfo.read(_db, "PristineBeat");
                if (! _infoPristineBeat.equals(_existingPristineBeat)) {
                    return new RoomOpenHelper.ValidationResult(false, "PristineBeat(xyz.fenvonia.flux.spotify.database.PristineBeat).\n"
                            + " Expected:\n" + _infoPristineBeat + "\n"
                            + " Found:\n" + _existingPristineBeat);
                }
                // Reached only when all twelve tables match. The message is null because nothing
                // failed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "21daa1fc00153a8cbb8fef290c6e10a4", "ba88104753b0f63965bf33791f23fd79");
        // The context is checked only after the callback and RoomOpenHelper are built. A null context throws
        // before anything is passed to configuration.sqliteOpenHelperFactory.
        final Context _context = configuration.context;
        // The name is passed to the builder unchanged. For SQLite open helpers a null name means
        // an in-memory database rather than a file.
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // openHelper is installed as the callback here. This is how the factory's helper reaches
        // createAllTables, onOpen, onValidateSchema and the other delegate methods.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build();
        // The file is not opened yet. Opening, and with it creation or validation, happens when
        // the returned helper is first asked for a database.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The schema has no FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same twelve tables that createAllTables creates, in the same order, without
        // room_master_table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseTrack","DatabaseSection","DatabaseSegment","DatabaseChillSound","DatabaseTrackInfos","DatabaseNextSegment","DatabaseSpotifyAuth","PristineTrack","PristineSection","PristineSegment","PristineBar","PristineBeat");
    }

    /**
     * Empties every data table but keeps their structure and the identity row. assertNotMainThread
     * rejects a call made from the main thread unless the database allows main-thread queries.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETEs commit only if setTransactionSuccessful is reached. If any of them
            // throws, endTransaction rolls back, and none of the twelve tables is left emptied.
            super.beginTransaction();
            // Child rows go before their parents; the checks wait for the end of the transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // DatabaseTrack goes first. With foreign keys on, this single delete also removes
            // sections, segments, chill sounds and, through segments, next-segment rows. The next
            // four DELETEs then remove whatever the cascade did not reach.
            _db.execSQL("DELETE FROM `DatabaseTrack`");
            _db.execSQL("DELETE FROM `DatabaseSection`");
            _db.execSQL("DELETE FROM `DatabaseSegment`");
            _db.execSQL("DELETE FROM `DatabaseChillSound`");
            _db.execSQL("DELETE FROM `DatabaseTrackInfos`");
            _db.execSQL("DELETE FROM `DatabaseNextSegment`");
            // The token table is emptied too, so after this call no stored access or refresh token
            // remains.
            _db.execSQL("DELETE FROM `DatabaseSpotifyAuth`");
            // Same pattern as the first group: deleting PristineTrack cascades to its four child
            // tables before their own DELETEs run.
            _db.execSQL("DELETE FROM `PristineTrack`");
            _db.execSQL("DELETE FROM `PristineSection`");
            _db.execSQL("DELETE FROM `PristineSegment`");
            _db.execSQL("DELETE FROM `PristineBar`");
            _db.execSQL("DELETE FROM `PristineBeat`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE failed. The transaction must end before the checkpoint and
            // VACUUM, because SQLite refuses VACUUM inside a transaction.
            super.endTransaction();
            // wal_checkpoint(FULL) copies write-ahead log content into the main file. The cursor
            // is closed at once because its result rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // If this call was nested in an outer transaction, the connection is still inside one
            // after endTransaction. VACUUM is then skipped rather than failing.
            if (!_db.inTransaction()) {
                // Rebuilds the file so pages freed by the deletes are released, which can shrink
                // the file on disk.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: callers share one TrackDaoImpl, built on the first call with
     * this database.
     */
    @Override
    public TrackDao trackDao() {
        // Fast path without locking once the DAO exists. This is correct only because _trackDao is
        // volatile.
        if (_trackDao != null) {
            return _trackDao;
        } else {
            synchronized(this) {
                // Rechecked under the lock, because another thread may have built the DAO between
                // the unlocked check and entering the block. Without this check two instances
                // could be created, and callers could end up holding different ones.
                if(_trackDao == null) {
                    _trackDao = new TrackDaoImpl(this);
                }
                return _trackDao;
            }
        }
    }
}
