/*
 * Opens the SQLite file that holds palettes and their colours through Room, and hands out the one
 * palette DAO. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper. That helper calls
 * back into the delegate to create the tables on a fresh file, to compare the live tables with the
 * expected descriptions, and on every open to record the connection and start invalidation
 * tracking. getDao builds the DAO once under a lock and reuses it afterwards. clearAllTables
 * empties both tables in one transaction, then checkpoints the log and compacts the file when no
 * outer transaction is open.
 */
package xyz.fenvonia.flux.lab.database;

import android.content.Context;

import app.palette.model.PaletteDaoImpl;
import app.palette.model.Paletted;

import androidx.room.DatabaseConfiguration;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * Database for the palette tables. The schema is written three times here: in the CREATE
 * statements, in the expected descriptions in onValidateSchema, and in the hash strings. All three must change
 * together.
 */
public final class LabDatabase_Impl extends LabDatabase {
    /**
     * Cached DAO instance. It is volatile so that the unlocked check in getDao sees an instance
     * that another thread published under the lock.
     */
    public volatile Paletted paletteDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 12 is the schema version that RoomOpenHelper compares with the version stored in the
        // file. The first hash string passed after the delegate must equal the one inserted into
        // room_master_table in createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // AUTOINCREMENT keeps deleted palette ids from being reused. generatedFor is the
                // only nullable column, and onValidateSchema mirrors this with notNull false.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePalette` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT NOT NULL, `premium` INTEGER NOT NULL, `userMade` INTEGER NOT NULL, `generatedFor` TEXT)");
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                // The cascade deletes a palette's colours with it, but only on a connection that
                // has foreign keys switched on, which onOpen does.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `DatabasePaletteColor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paletteId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `r` INTEGER NOT NULL, `g` INTEGER NOT NULL, `b` INTEGER NOT NULL, FOREIGN KEY(`paletteId`) REFERENCES `DatabasePalette`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index name and its single column must match the TableInfo.Index expected in
                // onValidateSchema, or validation fails.
                frameworkSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabasePaletteColor_paletteId` ON `DatabasePaletteColor` (`paletteId`)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room reads back on later opens. It is the
                // same literal passed as the first hash argument to RoomOpenHelper.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cc37e80b3dd190ac396d65ee31462c2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DatabasePalette`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `DatabasePaletteColor`");
                List<RoomDatabase.Callback> list = LabDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(LabDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List<RoomDatabase.Callback> list = LabDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Runs in list order after the tables exist, so each callback can write to
                        // the new schema.
                        LabDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored before tracking and callbacks run, so code they call
                // uses this database.
                LabDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // SQLite starts each connection with foreign key enforcement off. Without this
                // line the ON DELETE CASCADE on DatabasePaletteColor would not fire and colour
                // rows could outlive their palette.
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Tracking is set up before the user callbacks below, so it is already active when
                // they run.
                LabDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<RoomDatabase.Callback> list = LabDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        LabDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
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
                HashMap hashMap = new HashMap(5);
                // The arguments are, in order: name, type affinity, not-null, primary key
                // position, default value and source flag. Position 1 marks id as the only key
                // column, and 0 means the column is not part of the key.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap.put("premium", new TableInfo.Column("premium", "INTEGER", true, 0, null, 1));
                hashMap.put("userMade", new TableInfo.Column("userMade", "INTEGER", true, 0, null, 1));
                // The empty foreign key set and the empty index set mean the DatabasePalette table
                // must declare neither.
                hashMap.put("generatedFor", new TableInfo.Column("generatedFor", "TEXT", false, 0, null, 1)); HashSet foreignKeys = new HashSet(0);
                TableInfo tableInfo = new TableInfo("DatabasePalette", hashMap, foreignKeys, new HashSet(0));
                // Reads columns, foreign keys and indices from the file itself. Any difference
                // from tableInfo, such as a changed type or nullability, fails the equality.
                TableInfo found = TableInfo.read(supportSQLiteDatabase, "DatabasePalette");
                if (!tableInfo.equals(found)) {
                    // A false result makes the open fail with this text, which prints the expected
                    // and the found description side by side.
                    return new RoomOpenHelper.ValidationResult(false, "DatabasePalette(xyz.fenvonia.flux.lab.database.DatabasePalette).\n Expected:\n" + tableInfo + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap(6);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("paletteId", new TableInfo.Column("paletteId", "INTEGER", true, 0, null, 1));
                hashMap2.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap2.put("r", new TableInfo.Column("r", "INTEGER", true, 0, null, 1));
                hashMap2.put("g", new TableInfo.Column("g", "INTEGER", true, 0, null, 1));
                hashMap2.put("b", new TableInfo.Column("b", "INTEGER", true, 0, null, 1)); HashSet hashSet = new HashSet(1);
                // The argument order is referenced table, on-delete, on-update, child columns,
                // parent columns. So this is paletteId → DatabasePalette.id, with CASCADE on
                // delete and NO ACTION on update, as in the CREATE statement.
                hashSet.add(new TableInfo.ForeignKey("DatabasePalette", "CASCADE", "NO ACTION", Arrays.asList("paletteId"), Arrays.asList("id")));
                HashSet hashSet2 = new HashSet(1);
                // false marks the index as non-unique, matching the plain CREATE INDEX.
                hashSet2.add(new TableInfo.Index("index_DatabasePaletteColor_paletteId", false, Arrays.asList("paletteId")));
                TableInfo tableInfo2 = new TableInfo("DatabasePaletteColor", hashMap2, hashSet, hashSet2);
                TableInfo found2 = TableInfo.read(supportSQLiteDatabase, "DatabasePaletteColor");
                if (!tableInfo2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabasePaletteColor(xyz.fenvonia.flux.lab.database.DatabasePaletteColor).\n Expected:\n" + tableInfo2 + "\n Found:\n" + found2);
                }
                // Reached only after both tables matched, since the first mismatch returns early.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6cc37e80b3dd190ac396d65ee31462c2", "19c0954f403b31eb6d79298bbea35234");
        // name may be null, which SupportSQLiteOpenHelper treats as an in-memory database. A null
        // context, by contrast, is rejected below.
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views. Only these two tables are watched
        // for changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "DatabasePalette", "DatabasePaletteColor");
    }

    @Override
    public Paletted getDao() {
        Paletted paletted;
        // Fast path without locking once the DAO exists. The check is repeated inside the lock so
        // that two racing threads build only one instance.
        if (this.paletteDao != null) {
            return this.paletteDao;
        }
        synchronized (this) {
            if (this.paletteDao == null) {
                this.paletteDao = new PaletteDaoImpl(this);
            }
            paletted = this.paletteDao;
        }
        return paletted;
    }

    // The colours go first; with foreign keys on, deleting a palette would take its colours anyway.
    @Override
    public void clearAllTables() {
        // Blocks the caller, so it rejects calls made from the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all.
            super.beginTransaction();
            database.execSQL("DELETE FROM `DatabasePaletteColor`");
            database.execSQL("DELETE FROM `DatabasePalette`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even if a delete threw. A full checkpoint copies the
            // write-ahead log into the main file before VACUUM rewrites it.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after endTransaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }
}
