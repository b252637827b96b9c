/*
 * Defines the SQLite schema for a single user-settings table and connects it to Room's open,
 * validation and invalidation steps. createOpenHelper builds a RoomOpenHelper around a delegate
 * that creates, drops, validates and opens the database, and passes it as the callback to the
 * configured helper factory. onOpen stores the handle and starts the tracker from
 * createInvalidationTracker, which watches only the settings table. settingsDao lazily builds one
 * DAO per instance. clearAllTables deletes every settings row in a transaction and then compacts
 * the file.
 */
package xyz.fenvonia.flux.settings.database;

import android.content.Context;

import app.settings.db.SettingsDao;
import app.settings.db.SettingsDaoImpl;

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

public final class SettingsDatabase_Impl extends SettingsDatabase {
    /**
     * Volatile so the unlocked read in settingsDao sees a fully built DAO published by another
     * thread; it stays null until the first call.
     */
    public volatile SettingsDao settingsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // AUTOINCREMENT makes SQLite assign ids above the largest ever used and
                        // never reuse ids of deleted rows; if ids reached 7 and every row was
                        // deleted, the next insert still gets 8.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUserSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `allLightsThreshold` INTEGER NOT NULL, `brightnessThreshold` REAL NOT NULL, `overallBrightness` REAL NOT NULL, `audibleThreshold` REAL NOT NULL, `durationThreshold` REAL NOT NULL, `strobeIntensity` INTEGER NOT NULL, `lastingEffect` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `colorMixing` INTEGER NOT NULL, `colorMixingThreshold` REAL NOT NULL)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // This hash must stay equal to the first hash string passed to
                        // RoomOpenHelper below, which compares the two when an existing file is
                        // opened.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f84ef5ca5ce442cac99c74b419bbe72b')");
                    }

                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Only the settings table is dropped; room_master_table stays, and its row
                        // is overwritten by INSERT OR REPLACE when createAllTables runs again.
                        _db.execSQL("DROP TABLE IF EXISTS `DatabaseUserSettings`");
                        // Null when no callbacks were registered; each entry is only checked by
                        // requireNonNull, which throws on a null entry.
                        if (SettingsDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                Objects.requireNonNull(SettingsDatabase_Impl.this.mCallbacks.get(_i));
                            }
                        }
                    }

                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        if (SettingsDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                // Runs after createAllTables, so callbacks can seed rows into the
                                // new table.
                                SettingsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // Assigned before internalInitInvalidationTracker(_db) and the entry callbacks, so the rest of this
                        // method sees this handle.
                        SettingsDatabase_Impl.this.mDatabase = _db;
                        SettingsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (SettingsDatabase_Impl.this.mCallbacks != null) {
                            for (int _i = 0, _size = SettingsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                                SettingsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
                        final HashMap<String, TableInfo.Column> _columnsDatabaseUserSettings = new HashMap<String, TableInfo.Column>(12);
                        // The boolean marks NOT NULL and the following integer is the primary-key
                        // position, 1 for id and 0 for every other column.
                        _columnsDatabaseUserSettings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsDatabaseUserSettings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("allLightsThreshold", new TableInfo.Column("allLightsThreshold", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("brightnessThreshold", new TableInfo.Column("brightnessThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("overallBrightness", new TableInfo.Column("overallBrightness", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("audibleThreshold", new TableInfo.Column("audibleThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("durationThreshold", new TableInfo.Column("durationThreshold", "REAL", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("strobeIntensity", new TableInfo.Column("strobeIntensity", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("lastingEffect", new TableInfo.Column("lastingEffect", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("colorMixing", new TableInfo.Column("colorMixing", "INTEGER", true, 0, null, 1));
                        _columnsDatabaseUserSettings.put("colorMixingThreshold", new TableInfo.Column("colorMixingThreshold", "REAL", true, 0, null, 1));
                        final HashSet _foreignKeysDatabaseUserSettings = new HashSet(0);
                        final HashSet<TableInfo.Index> _indicesDatabaseUserSettings = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoDatabaseUserSettings = new TableInfo("DatabaseUserSettings", _columnsDatabaseUserSettings, _foreignKeysDatabaseUserSettings, _indicesDatabaseUserSettings);
                        // Reads the live table's columns, foreign keys and indices; any added,
                        // missing, renamed or retyped column returns a failure that carries both
                        // descriptions.
                        final TableInfo _existingDatabaseUserSettings = TableInfo.read(_db, "DatabaseUserSettings");
                        if (!_infoDatabaseUserSettings.equals(_existingDatabaseUserSettings)) {
                            return new RoomOpenHelper.ValidationResult(false, "DatabaseUserSettings(xyz.fenvonia.flux.settings.database.DatabaseUserSettings).\n"
                                    + " Expected:\n" + _infoDatabaseUserSettings + "\n"
                                    + " Found:\n" + _existingDatabaseUserSettings);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "f84ef5ca5ce442cac99c74b419bbe72b", "80d2949d2df8735723cc0e621ea9df4c");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context is rejected with IllegalArgumentException before any helper is created.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is installed as the SQLite callback so create, upgrade and open
        // events reach the delegate; a null name yields an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the settings table is observed; with no views or FTS tables both maps stay empty.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseUserSettings");
    }

    @Override
    public SettingsDao settingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        }
        synchronized(this) {
            // Re-checked under the lock so two threads racing past the first check still share one
            // SettingsDaoImpl.
            if(settingsDao == null) {
                settingsDao = new SettingsDaoImpl(this);
            }
            return settingsDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries are allowed, since the delete,
        // checkpoint and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `DatabaseUserSettings`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the DELETE threw, rolling it back in that case; the checkpoint and
            // VACUUM below run either way.
            super.endTransaction();
            // Flushes the WAL into the main file so VACUUM can reclaim freed pages; DELETE leaves
            // the AUTOINCREMENT counter alone, so later ids continue from the old highest.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller holds
            // an outer one.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
