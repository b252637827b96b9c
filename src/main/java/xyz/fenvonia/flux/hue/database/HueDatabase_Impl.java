/*
 * Implements the Room database for the bridge, area and light tables. createOpenHelper wraps a
 * RoomOpenHelper delegate in an open helper from the configured factory, and that helper calls the
 * delegate to create, drop, open and validate the tables. onOpen keeps the connection and starts
 * the invalidation tracker, which watches the three tables named in createInvalidationTracker. The
 * DAO is made lazily, once, under a lock on this database. clearAllTables empties all three tables
 * in one transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package xyz.fenvonia.flux.hue.database;

import android.content.Context;

import app.database.entertainment.EntertainmentDao;
import app.database.entertainment.EntertainmentDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Database for the bridge, its entertainment areas and their lights, the three tables the
 * EntertainmentDao statements name. The CREATE statements, the expected descriptions in
 * onValidateSchema and the hash strings describe one schema and must change together.
 */
public final class HueDatabase_Impl extends HueDatabase {
    /**
     * Volatile so that getHueDao's unlocked first read sees an instance fully built by another
     * thread; it stays null until the first call.
     */
    public volatile EntertainmentDao hueDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 is the schema version. The first hash string passed after the
        // delegate must equal the one that createAllTables writes into room_master_table, or
        // opening the database fails.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseBridge` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // lightsOrder keeps, in one TEXT column, the light ids whose order the Kotlin
                // mapper uses to sort and number the lights.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntertainmentArea` (`id` TEXT NOT NULL, `bridgeId` TEXT NOT NULL, `name` TEXT NOT NULL, `active` INTEGER NOT NULL, `lightsOrder` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // dbId is generated: the insert statement binds 0 as NULL.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseLight` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `entertainmentAreaId` TEXT NOT NULL, `name` TEXT NOT NULL, `model` TEXT NOT NULL, `pitchClasses` TEXT NOT NULL, `allLightsOnly` INTEGER NOT NULL)");
                // The single row with id 42 holds the identity hash that RoomOpenHelper compares
                // against on every later open.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e0a52fd14838ed937adbc8056c6e6c1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                // This runs on a destructive migration, so every row is lost; the callbacks are
                // told only after all three tables are gone.
                database.execSQL("DROP TABLE IF EXISTS `DatabaseBridge`");
                database.execSQL("DROP TABLE IF EXISTS `DatabaseEntertainmentArea`");
                database.execSQL("DROP TABLE IF EXISTS `DatabaseLight`");
                List<RoomDatabase.Callback> callbacks = HueDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(database);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                // The callback list is checked for null because it may never have been set.
                List<RoomDatabase.Callback> callbacks = HueDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(database);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // The connection is stored before the tracker is initialised and before the
                // callbacks run, so work they start uses this connection.
                HueDatabase_Impl.this.mDatabase = database;
                HueDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> callbacks = HueDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(database);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Removes any full-text-search sync triggers before a migration changes the
                // tables.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Each Column gives its name, type, not-null flag, primary-key position and
                // default. dbId and both id columns have position 1 as their table's sole key, and
                // every other column has 0. The tables are checked in order, and the first
                // mismatch returns false with both descriptions.
                HashMap<String, TableInfo.Column> bridgeColumns = new HashMap<>(1);
                bridgeColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo bridgeInfo = new TableInfo("DatabaseBridge", bridgeColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo bridgeFound = TableInfo.read(database, "DatabaseBridge");
                if (!bridgeInfo.equals(bridgeFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseBridge(app.database.entertainment.DatabaseBridge).\n Expected:\n" + bridgeInfo + "\n Found:\n" + bridgeFound);
                }
                HashMap<String, TableInfo.Column> areaColumns = new HashMap<>(5);
                areaColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                areaColumns.put("bridgeId", new TableInfo.Column("bridgeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                areaColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                areaColumns.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                areaColumns.put("lightsOrder", new TableInfo.Column("lightsOrder", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo areaInfo = new TableInfo("DatabaseEntertainmentArea", areaColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo areaFound = TableInfo.read(database, "DatabaseEntertainmentArea");
                if (!areaInfo.equals(areaFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseEntertainmentArea(app.database.entertainment.DatabaseEntertainmentArea).\n Expected:\n" + areaInfo + "\n Found:\n" + areaFound);
                }
                HashMap<String, TableInfo.Column> lightColumns = new HashMap<>(7);
                lightColumns.put("dbId", new TableInfo.Column("dbId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("entertainmentAreaId", new TableInfo.Column("entertainmentAreaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("pitchClasses", new TableInfo.Column("pitchClasses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                lightColumns.put("allLightsOnly", new TableInfo.Column("allLightsOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo lightInfo = new TableInfo("DatabaseLight", lightColumns, new HashSet<>(0), new HashSet<>(0));
                TableInfo lightFound = TableInfo.read(database, "DatabaseLight");
                if (!lightInfo.equals(lightFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseLight(app.database.entertainment.DatabaseLight).\n Expected:\n" + lightInfo + "\n Found:\n" + lightFound);
                }
                // Only reached when all three tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1e0a52fd14838ed937adbc8056c6e6c1", "b84bb3dd3a1d4fd19d143038349eebd5");
        Context context = databaseConfiguration.context;
        // The RoomOpenHelper is the callback, so the create, upgrade and open events of the named
        // database file reach the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views; writes to the three
        // named tables notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "DatabaseBridge", "DatabaseEntertainmentArea", "DatabaseLight");
    }

    @Override
    public EntertainmentDao getHueDao() {
        // Fast path without the lock once the DAO exists.
        if (this.hueDao != null) {
            return this.hueDao;
        }
        synchronized (this) {
            // Checked again inside the lock so that two threads racing past the first check still
            // make only one DAO.
            if (this.hueDao == null) {
                this.hueDao = new EntertainmentDao_Impl(this);
            }
            return this.hueDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Fails when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction, so the three deletes apply together or not at all; the tables
            // declare no foreign keys, so their order does not matter.
            super.beginTransaction();
            database.execSQL("DELETE FROM `DatabaseBridge`");
            database.execSQL("DELETE FROM `DatabaseEntertainmentArea`");
            database.execSQL("DELETE FROM `DatabaseLight`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends, so the log is written back to the main
            // file even when a delete throws; the cursor is closed right away.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
