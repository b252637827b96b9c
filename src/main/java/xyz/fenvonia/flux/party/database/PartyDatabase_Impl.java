/*
 * Opens the SQLite file for party settings, per-id pitch text and mode flags through Room, and
 * hands out two DAOs. createOpenHelper gives RoomOpenHelper an anonymous delegate. The delegate
 * builds the three tables on a fresh file, checks each live table against a hand-built
 * description, and on every open records the connection and starts invalidation tracking.
 * getPartyDao and getDataDao each build their DAO once under the same lock on this object and then
 * reuse it. clearAllTables deletes every row of all three tables in one transaction, then
 * checkpoints and compacts the file when no outer transaction remains.
 */
package xyz.fenvonia.flux.party.database;

import android.content.Context;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;
import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;

import androidx.room.DatabaseConfiguration;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Database for the three party tables. The CREATE statements in createAllTables, the expected descriptions in onValidateSchema
 * and the two hash strings describe one schema and must change together.
 */
public final class PartyDatabase_Impl extends PartyDatabase {
    /**
     * Returned by getPartyDao. It is volatile so that the unlocked null check sees an instance
     * fully published by another thread.
     */
    public volatile PartyDao settingsDao;
    /**
     * Returned by getDataDao and guarded the same way as settingsDao.
     */
    public volatile PartyModeDao modesDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // 35 is the schema version that RoomOpenHelper compares with the file's stored version.
        // The first hash after the delegate must equal the literal written to room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(35) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Unlike the palette tables, id here has no AUTOINCREMENT, so callers supply it.
                // The four thresholds and overallBrightness are REAL, and the validation below
                // expects exactly these types.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePartySettings` (`id` INTEGER NOT NULL, `palette` INTEGER NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `delay` INTEGER NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `colorMixing` INTEGER NOT NULL, `colorMixingThreshold` REAL NOT NULL, `strobeIntensity` INTEGER NOT NULL, `supportLightsExtended` INTEGER NOT NULL, `lastingEffect` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                // pitches is stored as NOT NULL text, and the same column is expected as TEXT with
                // notNull true.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAllLightsPitches` (`id` INTEGER NOT NULL, `pitches` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // The DEFAULT values 0, 1 and 0 reappear as "0", "1" and "0" in the expected
                // DatabasePartyModes description. Changing only one side makes onValidateSchema report a
                // mismatch.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePartyModes` (`id` INTEGER NOT NULL, `mode` INTEGER NOT NULL DEFAULT 0, `useNextBrightness` INTEGER NOT NULL DEFAULT 1, `colorsSelection` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 carries the identity hash that Room reads back on later opens. It repeats
                // the first hash argument given to RoomOpenHelper.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '38cafbead48cf6a45ddc3ef56cf7f4a0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the three data tables but leaves room_master_table in place.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DatabasePartySettings`");
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DatabaseAllLightsPitches`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DatabasePartyModes`");
                List<RoomDatabase.Callback> list = PartyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PartyDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<RoomDatabase.Callback> list = PartyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Called in list order once the three tables exist.
                        PartyDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                PartyDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Tracking starts before the user callbacks below, so it is active while they run.
                PartyDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<RoomDatabase.Callback> list = PartyDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        PartyDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears full-text-search sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The 13 entries are one per DatabasePartySettings column, including
                // lastingEffect, which is added on the line that also creates the foreign key set.
                HashMap hashMap = new HashMap(13);
                // The arguments are name, type affinity, not-null, primary key position, default
                // value and source flag. Only id has position 1, so it is the single key column.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("palette", new TableInfo.Column("palette", "INTEGER", true, 0, null, 1));
                hashMap.put("allLightsThreshold", new TableInfo.Column("allLightsThreshold", "INTEGER", true, 0, null, 1));
                hashMap.put("brightnessThreshold", new TableInfo.Column("brightnessThreshold", "REAL", true, 0, null, 1));
                hashMap.put("overallBrightness", new TableInfo.Column("overallBrightness", "REAL", true, 0, null, 1));
                hashMap.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, 1));
                hashMap.put("audibleThreshold", new TableInfo.Column("audibleThreshold", "REAL", true, 0, null, 1));
                hashMap.put("durationThreshold", new TableInfo.Column("durationThreshold", "REAL", true, 0, null, 1));
                hashMap.put("colorMixing", new TableInfo.Column("colorMixing", "INTEGER", true, 0, null, 1));
                hashMap.put("colorMixingThreshold", new TableInfo.Column("colorMixingThreshold", "REAL", true, 0, null, 1));
                hashMap.put("strobeIntensity", new TableInfo.Column("strobeIntensity", "INTEGER", true, 0, null, 1));
                hashMap.put("supportLightsExtended", new TableInfo.Column("supportLightsExtended", "INTEGER", true, 0, null, 1));
                hashMap.put("lastingEffect", new TableInfo.Column("lastingEffect", "INTEGER", true, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                TableInfo tableInfo = new TableInfo("DatabasePartySettings", hashMap, foreignKeys, new HashSet(0));
                // Reads the live columns, keys and indices. A column whose type differs, such as
                // REAL versus INTEGER, makes the equality fail.
                TableInfo found = TableInfo.read(supportSQLiteDatabase, "DatabasePartySettings");
                if (!tableInfo.equals(found)) {
                    // A false result stops the open with this text, showing the expected and the
                    // found description.
                    return new RoomOpenHelper.ValidationResult(false, "DatabasePartySettings(xyz.fenvonia.flux.party.database.DatabasePartySettings).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // The empty foreign key set and the empty index set passed next require the table
                // to have neither.
                hashMap2.put("pitches", new TableInfo.Column("pitches", "TEXT", true, 0, null, 1)); HashSet foreignKeys2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("DatabaseAllLightsPitches", hashMap2, foreignKeys2, new HashSet(0));
                TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "DatabaseAllLightsPitches");
                if (!tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseAllLightsPitches(xyz.fenvonia.flux.party.database.DatabaseAllLightsPitches).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
                }
                HashMap hashMap3 = new HashMap(4);
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Defaults are compared as text. If the CREATE statement said DEFAULT 00, for
                // example, the file would report "00" and fail against "0".
                hashMap3.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, "0", 1));
                hashMap3.put("useNextBrightness", new TableInfo.Column("useNextBrightness", "INTEGER", true, 0, "1", 1));
                hashMap3.put("colorsSelection", new TableInfo.Column("colorsSelection", "INTEGER", true, 0, "0", 1)); HashSet foreignKeys3 = new HashSet(0);
                TableInfo tableInfo3 = new TableInfo("DatabasePartyModes", hashMap3, foreignKeys3, new HashSet(0));
                TableInfo found3 = TableInfo.read(supportSQLiteDatabase, "DatabasePartyModes");
                if (!tableInfo3.equals(found3)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabasePartyModes(xyz.fenvonia.flux.party.database.DatabasePartyModes).\n Expected:\n" + tableInfo3 + "\n Found:\n" + found3);
                }
                // Reached only when all three tables matched. Each earlier mismatch returns on its
                // own.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "38cafbead48cf6a45ddc3ef56cf7f4a0", "e50c3cc1d42f56ed2a1a978473bd063d");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context != null) {
            // name may be null, which SupportSQLiteOpenHelper treats as an in-memory database. A
            // null context is refused below.
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // These table names are the same three created in createAllTables and dropped in dropAllTables. A new table belongs
        // in all of these places and in onValidateSchema.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DatabasePartySettings", "DatabaseAllLightsPitches", "DatabasePartyModes");
    }

    @Override
    public PartyDao getPartyDao() {
        PartyDao partyDao;
        // Fast path once the DAO exists. Inside the lock the null check is repeated, so two racing
        // callers still build only one PartyDaoImpl.
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new PartyDaoImpl(this);
            }
            partyDao = this.settingsDao;
        }
        return partyDao;
    }

    @Override
    public PartyModeDao getDataDao() {
        PartyModeDao partyModeDao;
        // Uses the same lock on this as getPartyDao, so building either DAO briefly blocks the
        // other's first call.
        if (this.modesDao != null) {
            return this.modesDao;
        }
        synchronized (this) {
            if (this.modesDao == null) {
                this.modesDao = new PartyModeDaoImpl(this);
            }
            partyModeDao = this.modesDao;
        }
        return partyModeDao;
    }

    @Override
    public void clearAllTables() {
        // Blocks the caller, so it refuses to run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all. Their order carries no weight
            // because no table references another.
            super.beginTransaction();
            database.execSQL("DELETE FROM `DatabasePartySettings`");
            database.execSQL("DELETE FROM `DatabaseAllLightsPitches`");
            database.execSQL("DELETE FROM `DatabasePartyModes`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even after a failed delete. A full checkpoint writes the log back
            // into the main file before VACUUM.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped when an outer transaction
            // started by the caller is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
