package xyz.fenvonia.flux.spotify.database;

import android.content.Context;

import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;

import j.v.i_2;
import j.v.k_2;
import j.v.r.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * e builds a k_2 whose callback creates, drops, opens and checks twelve tables. d lists those
 * tables, and trackDao hands out one lazily created TrackDaoImpl.
 */
public final class SpotifyDatabase_Impl extends SpotifyDatabase {

    /**
     * Written only inside the lock in trackDao. It is volatile so that a thread reading it without
     * the lock sees a fully built TrackDaoImpl and never a partly initialised one.
     */
    public volatile TrackDao _trackDao;

    @Override
    public j.x.a.c e(j.v.c configuration) {
        // The 42 given here appears again as the row id written to room_master_table at the end of
        // a.
        final k_2 openHelper = new k_2(configuration, new k_2.a(42) {
            // Creates every table and index, then stores the identity hash.
            @Override
            public void a(j.x.a.b _db) {
                j.x.a.f.a frameworkDb = (j.x.a.f.a)_db;
                // Each statement here must agree with the column, foreign key and index
                // descriptions checked in g; any difference makes g report that table as
                // mismatched. Parent tables come before the tables that reference them. IF NOT
                // EXISTS leaves a table that already exists untouched.
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTrack` (`id` TEXT NOT NULL, `duration` INTEGER NOT NULL, `minLoudness` REAL NOT NULL, `maxLoudness` REAL NOT NULL, PRIMARY KEY(`id`))");
                // start alone is the primary key, not trackId together with start, so two sections
                // with the same start conflict even when they belong to different tracks.
                // DatabaseSegment and DatabaseChillSound follow the same rule.
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSection` (`start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Every child table gets an index on its foreign key column, so a cascading delete
                // finds child rows without scanning the whole table. g expects these exact index
                // names.
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSection_trackId` ON `DatabaseSection` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSegment` (`start` INTEGER NOT NULL, `position` INTEGER NOT NULL, `sectionPosition` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `duration` INTEGER NOT NULL, `loudnessStart` REAL NOT NULL, `loudnessMax` REAL NOT NULL, `loudnessMaxTime` INTEGER NOT NULL, `dominantPitch` INTEGER NOT NULL, `key` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, `matchABeat` INTEGER NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSegment_trackId` ON `DatabaseSegment` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseChillSound` (`start` INTEGER NOT NULL, `trackId` TEXT NOT NULL, `sectionPosition` INTEGER NOT NULL, `sectionPositionNext` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `dominantPitch` INTEGER NOT NULL, `key` INTEGER NOT NULL, `dominantPitchEnd` INTEGER NOT NULL, `keyEnd` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `brightnessPointsX` TEXT NOT NULL, `brightnessPointsY` TEXT NOT NULL, `brightnessSecondaryPointsY` TEXT NOT NULL, `brightnessBreakpointsX` TEXT NOT NULL, `segmentsImportance` TEXT NOT NULL, PRIMARY KEY(`start`), FOREIGN KEY(`trackId`) REFERENCES `DatabaseTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseChillSound_trackId` ON `DatabaseChillSound` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTrackInfos` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `imgUri` TEXT NOT NULL, `artists` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // segmentId holds a segment's start, not a track id. Deleting a DatabaseTrack
                // therefore cascades two levels: first to its segments, then from those segments
                // to their next-segment rows. AUTOINCREMENT stops SQLite from reusing the id of a
                // deleted row.
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNextSegment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `segmentId` INTEGER NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, `dominantPitch` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `matchABeat` INTEGER NOT NULL, FOREIGN KEY(`segmentId`) REFERENCES `DatabaseSegment`(`start`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseNextSegment_segmentId` ON `DatabaseNextSegment` (`segmentId`)");
                // This table has no foreign key and no index, and no other table references it.
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSpotifyAuth` (`id` INTEGER NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The Pristine tables form a separate family tied to PristineTrack, not
                // DatabaseTrack. Deleting a PristineTrack cascades only to its sections, segments,
                // bars and beats.
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PristineTrack` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `artists` TEXT NOT NULL, `durationMod` INTEGER NOT NULL, `minLoudness` REAL NOT NULL, `maxLoudness` REAL NOT NULL, `persistent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PristineSection` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, `tempo` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineSection_trackId` ON `PristineSection` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PristineSegment` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, `loudnessStart` REAL NOT NULL, `loudnessMax` REAL NOT NULL, `loudnessMaxTimeMod` INTEGER NOT NULL, `pitches` TEXT NOT NULL, `dominantPitch` INTEGER NOT NULL, `brightnessStart` REAL NOT NULL, `brightnessMax` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineSegment_trackId` ON `PristineSegment` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PristineBar` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineBar_trackId` ON `PristineBar` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS `PristineBeat` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startMod` INTEGER NOT NULL, `durationMod` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`trackId`) REFERENCES `PristineTrack`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDb.g.execSQL("CREATE INDEX IF NOT EXISTS `index_PristineBeat_trackId` ON `PristineBeat` (`trackId`)");
                frameworkDb.g.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42 no matter how often this runs.
                // The hash is the same string passed first to k_2 at the end of this constructor
                // call, so both are changed together.
                frameworkDb.g.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21daa1fc00153a8cbb8fef290c6e10a4')");
            }

            // Drops every table.
            @Override
            public void b(j.x.a.b _db) {
                j.x.a.f.a frameworkDb = (j.x.a.f.a)_db;
                // Only the twelve entity tables are dropped; room_master_table stays in place.
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseTrack`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseSection`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseSegment`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseChillSound`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseTrackInfos`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseNextSegment`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `DatabaseSpotifyAuth`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PristineTrack`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PristineSection`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PristineSegment`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PristineBar`");
                frameworkDb.g.execSQL("DROP TABLE IF EXISTS `PristineBeat`");
                if (SpotifyDatabase_Impl.this.h != null) {
                    int _size = SpotifyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each registered callback is only checked for null here and none of its
                        // methods is called. A null element throws NullPointerException, and a
                        // null list is skipped.
                        Objects.requireNonNull(SpotifyDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(j.x.a.b _db) {
                // h is null when no callbacks are registered. Otherwise each callback's a receives
                // the same database, in list order.
                if (SpotifyDatabase_Impl.this.h != null) {
                    int _size = SpotifyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SpotifyDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            // Keeps the opened database, enables foreign keys and notifies the callbacks.
            @Override
            public void d(j.x.a.b _db) {
                // The database is stored before foreign keys are enabled and before h and the
                // callbacks run.
                SpotifyDatabase_Impl.this.a_4 = _db;
                ((j.x.a.f.a)_db).g.execSQL("PRAGMA foreign_keys = ON");
                // Foreign keys are switched on just above, before h and the callbacks run, so
                // every ON DELETE CASCADE in the schema is enforced from here on. SQLite keeps
                // this setting per connection and leaves it off by default; without it, deleting a
                // track leaves its sections, segments and chill sounds in place.
                SpotifyDatabase_Impl.this.h(_db);
                if (SpotifyDatabase_Impl.this.h != null) {
                    int _size = SpotifyDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Callbacks receive b only after foreign keys are on and h has run.
                        SpotifyDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void e(j.x.a.b _db) {
            }

            @Override
            public void f(j.x.a.b _db) {
                j.v.r.b.a(_db);
            }

            // Compares every expected table with the one found in the database.
            @Override
            public k_2.b g(j.x.a.b _db) {
                // The fourth argument is 1 only for the primary key column and 0 for every other
                // column. The map capacity equals the column count, for example 4 here and 14 for
                // DatabaseSegment.
                final HashMap<String, d_2.a> _columnsDatabaseTrack = new HashMap<String, d_2.a>(4);
                _columnsDatabaseTrack.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseTrack.put("duration", new d_2.a("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseTrack.put("minLoudness", new d_2.a("minLoudness", "REAL", true, 0, null, 1));
                _columnsDatabaseTrack.put("maxLoudness", new d_2.a("maxLoudness", "REAL", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseTrack = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesDatabaseTrack = new HashSet<d_2.d_3>(0);
                final d_2 _infoDatabaseTrack = new d_2("DatabaseTrack", _columnsDatabaseTrack, _foreignKeysDatabaseTrack, _indicesDatabaseTrack);
                // Reads the table as it currently exists in _db, for comparison with the expected
                // description built above.
                final d_2 _existingDatabaseTrack = d_2.a(_db, "DatabaseTrack");
                // The first table that differs ends the check, and later tables are not examined.
                // The message names the table and shows both the expected and the found
                // description, so the difference can be read off directly.
                if (! _infoDatabaseTrack.equals(_existingDatabaseTrack)) {
                    return new k_2.b(false, "DatabaseTrack(xyz.fenvonia.flux.spotify.database.DatabaseTrack).\n"
                            + " Expected:\n" + _infoDatabaseTrack + "\n"
                            + " Found:\n" + _existingDatabaseTrack);
                }
                final HashMap<String, d_2.a> _columnsDatabaseSection = new HashMap<String, d_2.a>(4);
                _columnsDatabaseSection.put("start", new d_2.a("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSection.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseSection.put("duration", new d_2.a("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSection.put("tempo", new d_2.a("tempo", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseSection = new HashSet<d_2.b>(1);
                // The arguments mirror the REFERENCES clause in a: the parent table, CASCADE on
                // delete, NO ACTION on update, then the child column and the parent column.
                _foreignKeysDatabaseSection.add(new d_2.b("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesDatabaseSection = new HashSet<d_2.d_3>(1);
                _indicesDatabaseSection.add(new d_2.d_3("index_DatabaseSection_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoDatabaseSection = new d_2("DatabaseSection", _columnsDatabaseSection, _foreignKeysDatabaseSection, _indicesDatabaseSection);
                final d_2 _existingDatabaseSection = d_2.a(_db, "DatabaseSection");
                if (! _infoDatabaseSection.equals(_existingDatabaseSection)) {
                    return new k_2.b(false, "DatabaseSection(xyz.fenvonia.flux.spotify.database.DatabaseSection).\n"
                            + " Expected:\n" + _infoDatabaseSection + "\n"
                            + " Found:\n" + _existingDatabaseSection);
                }
                final HashMap<String, d_2.a> _columnsDatabaseSegment = new HashMap<String, d_2.a>(14);
                _columnsDatabaseSegment.put("start", new d_2.a("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSegment.put("position", new d_2.a("position", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("sectionPosition", new d_2.a("sectionPosition", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseSegment.put("duration", new d_2.a("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessStart", new d_2.a("loudnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessMax", new d_2.a("loudnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("loudnessMaxTime", new d_2.a("loudnessMaxTime", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("dominantPitch", new d_2.a("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("key", new d_2.a("key", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSegment.put("pitches", new d_2.a("pitches", "TEXT", true, 0, null, 1));
                _columnsDatabaseSegment.put("brightnessStart", new d_2.a("brightnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("brightnessMax", new d_2.a("brightnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseSegment.put("matchABeat", new d_2.a("matchABeat", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseSegment = new HashSet<d_2.b>(1);
                _foreignKeysDatabaseSegment.add(new d_2.b("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesDatabaseSegment = new HashSet<d_2.d_3>(1);
                _indicesDatabaseSegment.add(new d_2.d_3("index_DatabaseSegment_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoDatabaseSegment = new d_2("DatabaseSegment", _columnsDatabaseSegment, _foreignKeysDatabaseSegment, _indicesDatabaseSegment);
                final d_2 _existingDatabaseSegment = d_2.a(_db, "DatabaseSegment");
                if (! _infoDatabaseSegment.equals(_existingDatabaseSegment)) {
                    return new k_2.b(false, "DatabaseSegment(xyz.fenvonia.flux.spotify.database.DatabaseSegment).\n"
                            + " Expected:\n" + _infoDatabaseSegment + "\n"
                            + " Found:\n" + _existingDatabaseSegment);
                }
                final HashMap<String, d_2.a> _columnsDatabaseChillSound = new HashMap<String, d_2.a>(15);
                _columnsDatabaseChillSound.put("start", new d_2.a("start", "INTEGER", true, 1, null, 1));
                _columnsDatabaseChillSound.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("sectionPosition", new d_2.a("sectionPosition", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("sectionPositionNext", new d_2.a("sectionPositionNext", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("duration", new d_2.a("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("dominantPitch", new d_2.a("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("key", new d_2.a("key", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("dominantPitchEnd", new d_2.a("dominantPitchEnd", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("keyEnd", new d_2.a("keyEnd", "INTEGER", true, 0, null, 1));
                _columnsDatabaseChillSound.put("pitches", new d_2.a("pitches", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessPointsX", new d_2.a("brightnessPointsX", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessPointsY", new d_2.a("brightnessPointsY", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessSecondaryPointsY", new d_2.a("brightnessSecondaryPointsY", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("brightnessBreakpointsX", new d_2.a("brightnessBreakpointsX", "TEXT", true, 0, null, 1));
                _columnsDatabaseChillSound.put("segmentsImportance", new d_2.a("segmentsImportance", "TEXT", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseChillSound = new HashSet<d_2.b>(1);
                _foreignKeysDatabaseChillSound.add(new d_2.b("DatabaseTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesDatabaseChillSound = new HashSet<d_2.d_3>(1);
                _indicesDatabaseChillSound.add(new d_2.d_3("index_DatabaseChillSound_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoDatabaseChillSound = new d_2("DatabaseChillSound", _columnsDatabaseChillSound, _foreignKeysDatabaseChillSound, _indicesDatabaseChillSound);
                final d_2 _existingDatabaseChillSound = d_2.a(_db, "DatabaseChillSound");
                if (! _infoDatabaseChillSound.equals(_existingDatabaseChillSound)) {
                    return new k_2.b(false, "DatabaseChillSound(xyz.fenvonia.flux.spotify.database.DatabaseChillSound).\n"
                            + " Expected:\n" + _infoDatabaseChillSound + "\n"
                            + " Found:\n" + _existingDatabaseChillSound);
                }
                final HashMap<String, d_2.a> _columnsDatabaseTrackInfos = new HashMap<String, d_2.a>(4);
                _columnsDatabaseTrackInfos.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseTrackInfos.put("name", new d_2.a("name", "TEXT", true, 0, null, 1));
                _columnsDatabaseTrackInfos.put("imgUri", new d_2.a("imgUri", "TEXT", true, 0, null, 1));
                _columnsDatabaseTrackInfos.put("artists", new d_2.a("artists", "TEXT", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseTrackInfos = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesDatabaseTrackInfos = new HashSet<d_2.d_3>(0);
                final d_2 _infoDatabaseTrackInfos = new d_2("DatabaseTrackInfos", _columnsDatabaseTrackInfos, _foreignKeysDatabaseTrackInfos, _indicesDatabaseTrackInfos);
                final d_2 _existingDatabaseTrackInfos = d_2.a(_db, "DatabaseTrackInfos");
                if (! _infoDatabaseTrackInfos.equals(_existingDatabaseTrackInfos)) {
                    return new k_2.b(false, "DatabaseTrackInfos(xyz.fenvonia.flux.spotify.database.DatabaseTrackInfos).\n"
                            + " Expected:\n" + _infoDatabaseTrackInfos + "\n"
                            + " Found:\n" + _existingDatabaseTrackInfos);
                }
                final HashMap<String, d_2.a> _columnsDatabaseNextSegment = new HashMap<String, d_2.a>(7);
                _columnsDatabaseNextSegment.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsDatabaseNextSegment.put("segmentId", new d_2.a("segmentId", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("brightnessStart", new d_2.a("brightnessStart", "REAL", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("brightnessMax", new d_2.a("brightnessMax", "REAL", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("dominantPitch", new d_2.a("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("duration", new d_2.a("duration", "INTEGER", true, 0, null, 1));
                _columnsDatabaseNextSegment.put("matchABeat", new d_2.a("matchABeat", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseNextSegment = new HashSet<d_2.b>(1);
                // The parent column is start in DatabaseSegment, as in the REFERENCES clause of
                // the CREATE statement.
                _foreignKeysDatabaseNextSegment.add(new d_2.b("DatabaseSegment", "CASCADE", "NO ACTION",Arrays.asList("segmentId"),Arrays.asList("start")));
                final HashSet<d_2.d_3> _indicesDatabaseNextSegment = new HashSet<d_2.d_3>(1);
                _indicesDatabaseNextSegment.add(new d_2.d_3("index_DatabaseNextSegment_segmentId", false, Arrays.asList("segmentId")));
                final d_2 _infoDatabaseNextSegment = new d_2("DatabaseNextSegment", _columnsDatabaseNextSegment, _foreignKeysDatabaseNextSegment, _indicesDatabaseNextSegment);
                final d_2 _existingDatabaseNextSegment = d_2.a(_db, "DatabaseNextSegment");
                if (! _infoDatabaseNextSegment.equals(_existingDatabaseNextSegment)) {
                    return new k_2.b(false, "DatabaseNextSegment(xyz.fenvonia.flux.spotify.database.DatabaseNextSegment).\n"
                            + " Expected:\n" + _infoDatabaseNextSegment + "\n"
                            + " Found:\n" + _existingDatabaseNextSegment);
                }
                final HashMap<String, d_2.a> _columnsDatabaseSpotifyAuth = new HashMap<String, d_2.a>(4);
                _columnsDatabaseSpotifyAuth.put("id", new d_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsDatabaseSpotifyAuth.put("accessToken", new d_2.a("accessToken", "TEXT", true, 0, null, 1));
                _columnsDatabaseSpotifyAuth.put("refreshToken", new d_2.a("refreshToken", "TEXT", true, 0, null, 1));
                _columnsDatabaseSpotifyAuth.put("expiresAt", new d_2.a("expiresAt", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysDatabaseSpotifyAuth = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesDatabaseSpotifyAuth = new HashSet<d_2.d_3>(0);
                final d_2 _infoDatabaseSpotifyAuth = new d_2("DatabaseSpotifyAuth", _columnsDatabaseSpotifyAuth, _foreignKeysDatabaseSpotifyAuth, _indicesDatabaseSpotifyAuth);
                final d_2 _existingDatabaseSpotifyAuth = d_2.a(_db, "DatabaseSpotifyAuth");
                if (! _infoDatabaseSpotifyAuth.equals(_existingDatabaseSpotifyAuth)) {
                    return new k_2.b(false, "DatabaseSpotifyAuth(xyz.fenvonia.flux.spotify.database.DatabaseSpotifyAuth).\n"
                            + " Expected:\n" + _infoDatabaseSpotifyAuth + "\n"
                            + " Found:\n" + _existingDatabaseSpotifyAuth);
                }
                final HashMap<String, d_2.a> _columnsPristineTrack = new HashMap<String, d_2.a>(7);
                _columnsPristineTrack.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsPristineTrack.put("name", new d_2.a("name", "TEXT", true, 0, null, 1));
                _columnsPristineTrack.put("artists", new d_2.a("artists", "TEXT", true, 0, null, 1));
                _columnsPristineTrack.put("durationMod", new d_2.a("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineTrack.put("minLoudness", new d_2.a("minLoudness", "REAL", true, 0, null, 1));
                _columnsPristineTrack.put("maxLoudness", new d_2.a("maxLoudness", "REAL", true, 0, null, 1));
                _columnsPristineTrack.put("persistent", new d_2.a("persistent", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysPristineTrack = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesPristineTrack = new HashSet<d_2.d_3>(0);
                final d_2 _infoPristineTrack = new d_2("PristineTrack", _columnsPristineTrack, _foreignKeysPristineTrack, _indicesPristineTrack);
                final d_2 _existingPristineTrack = d_2.a(_db, "PristineTrack");
                if (! _infoPristineTrack.equals(_existingPristineTrack)) {
                    return new k_2.b(false, "PristineTrack(xyz.fenvonia.flux.spotify.database.PristineTrack).\n"
                            + " Expected:\n" + _infoPristineTrack + "\n"
                            + " Found:\n" + _existingPristineTrack);
                }
                final HashMap<String, d_2.a> _columnsPristineSection = new HashMap<String, d_2.a>(6);
                _columnsPristineSection.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsPristineSection.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineSection.put("startMod", new d_2.a("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("durationMod", new d_2.a("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("tempo", new d_2.a("tempo", "INTEGER", true, 0, null, 1));
                _columnsPristineSection.put("key", new d_2.a("key", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysPristineSection = new HashSet<d_2.b>(1);
                _foreignKeysPristineSection.add(new d_2.b("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesPristineSection = new HashSet<d_2.d_3>(1);
                _indicesPristineSection.add(new d_2.d_3("index_PristineSection_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoPristineSection = new d_2("PristineSection", _columnsPristineSection, _foreignKeysPristineSection, _indicesPristineSection);
                final d_2 _existingPristineSection = d_2.a(_db, "PristineSection");
                if (! _infoPristineSection.equals(_existingPristineSection)) {
                    return new k_2.b(false, "PristineSection(xyz.fenvonia.flux.spotify.database.PristineSection).\n"
                            + " Expected:\n" + _infoPristineSection + "\n"
                            + " Found:\n" + _existingPristineSection);
                }
                final HashMap<String, d_2.a> _columnsPristineSegment = new HashMap<String, d_2.a>(11);
                _columnsPristineSegment.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsPristineSegment.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineSegment.put("startMod", new d_2.a("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("durationMod", new d_2.a("durationMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessStart", new d_2.a("loudnessStart", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessMax", new d_2.a("loudnessMax", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("loudnessMaxTimeMod", new d_2.a("loudnessMaxTimeMod", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("pitches", new d_2.a("pitches", "TEXT", true, 0, null, 1));
                _columnsPristineSegment.put("dominantPitch", new d_2.a("dominantPitch", "INTEGER", true, 0, null, 1));
                _columnsPristineSegment.put("brightnessStart", new d_2.a("brightnessStart", "REAL", true, 0, null, 1));
                _columnsPristineSegment.put("brightnessMax", new d_2.a("brightnessMax", "REAL", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysPristineSegment = new HashSet<d_2.b>(1);
                _foreignKeysPristineSegment.add(new d_2.b("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesPristineSegment = new HashSet<d_2.d_3>(1);
                _indicesPristineSegment.add(new d_2.d_3("index_PristineSegment_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoPristineSegment = new d_2("PristineSegment", _columnsPristineSegment, _foreignKeysPristineSegment, _indicesPristineSegment);
                final d_2 _existingPristineSegment = d_2.a(_db, "PristineSegment");
                if (! _infoPristineSegment.equals(_existingPristineSegment)) {
                    return new k_2.b(false, "PristineSegment(xyz.fenvonia.flux.spotify.database.PristineSegment).\n"
                            + " Expected:\n" + _infoPristineSegment + "\n"
                            + " Found:\n" + _existingPristineSegment);
                }
                final HashMap<String, d_2.a> _columnsPristineBar = new HashMap<String, d_2.a>(4);
                _columnsPristineBar.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsPristineBar.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineBar.put("startMod", new d_2.a("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineBar.put("durationMod", new d_2.a("durationMod", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysPristineBar = new HashSet<d_2.b>(1);
                _foreignKeysPristineBar.add(new d_2.b("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesPristineBar = new HashSet<d_2.d_3>(1);
                _indicesPristineBar.add(new d_2.d_3("index_PristineBar_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoPristineBar = new d_2("PristineBar", _columnsPristineBar, _foreignKeysPristineBar, _indicesPristineBar);
                final d_2 _existingPristineBar = d_2.a(_db, "PristineBar");
                if (! _infoPristineBar.equals(_existingPristineBar)) {
                    return new k_2.b(false, "PristineBar(xyz.fenvonia.flux.spotify.database.PristineBar).\n"
                            + " Expected:\n" + _infoPristineBar + "\n"
                            + " Found:\n" + _existingPristineBar);
                }
                final HashMap<String, d_2.a> _columnsPristineBeat = new HashMap<String, d_2.a>(4);
                _columnsPristineBeat.put("id", new d_2.a("id", "TEXT", true, 1, null, 1));
                _columnsPristineBeat.put("trackId", new d_2.a("trackId", "TEXT", true, 0, null, 1));
                _columnsPristineBeat.put("startMod", new d_2.a("startMod", "INTEGER", true, 0, null, 1));
                _columnsPristineBeat.put("durationMod", new d_2.a("durationMod", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b> _foreignKeysPristineBeat = new HashSet<d_2.b>(1);
                _foreignKeysPristineBeat.add(new d_2.b("PristineTrack", "CASCADE", "NO ACTION",Arrays.asList("trackId"),Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesPristineBeat = new HashSet<d_2.d_3>(1);
                _indicesPristineBeat.add(new d_2.d_3("index_PristineBeat_trackId", false, Arrays.asList("trackId")));
                final d_2 _infoPristineBeat = new d_2("PristineBeat", _columnsPristineBeat, _foreignKeysPristineBeat, _indicesPristineBeat);
                final d_2 _existingPristineBeat = d_2.a(_db, "PristineBeat");
                if (! _infoPristineBeat.equals(_existingPristineBeat)) {
                    return new k_2.b(false, "PristineBeat(xyz.fenvonia.flux.spotify.database.PristineBeat).\n"
                            + " Expected:\n" + _infoPristineBeat + "\n"
                            + " Found:\n" + _existingPristineBeat);
                }
                // Reached only when all twelve tables match their expected descriptions.
                return new k_2.b(true, null);
            }
        }, "21daa1fc00153a8cbb8fef290c6e10a4", "ba88104753b0f63965bf33791f23fd79");
        // The context is checked only after the callback and k_2 are built. A null context throws
        // before anything is passed to configuration.a.
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final j.x.a.c.b _sqliteConfig = new j.x.a.c.b(_context, _name, openHelper);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public i_2 d() {
        // There are no shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the same twelve tables that a creates, in the same order, without
        // room_master_table.
        return new i_2(this, _shadowTablesMap, _viewTables, "DatabaseTrack","DatabaseSection","DatabaseSegment","DatabaseChillSound","DatabaseTrackInfos","DatabaseNextSegment","DatabaseSpotifyAuth","PristineTrack","PristineSection","PristineSegment","PristineBar","PristineBeat");
    }

    @Override
    public TrackDao trackDao() {
        // Fast path without locking. The null check is repeated inside the lock because two
        // threads can both see null here; only the first to take the lock creates the instance, so
        // each database hands out a single TrackDaoImpl.
        if (_trackDao != null) {
            return _trackDao;
        } else {
            synchronized(this) {
                if(_trackDao == null) {
                    _trackDao = new TrackDaoImpl(this);
                }
                return _trackDao;
            }
        }
    }
}
