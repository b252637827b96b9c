/*
 * Implements the Room database for the billing cache. Room calls createOpenHelper while the
 * database is built: its delegate creates, drops and validates the three tables. Room also calls
 * createInvalidationTracker, which watches those same tables so that observed queries rerun after
 * writes. clearAllTables empties all three tables in one transaction. The getters for the three
 * DAOs each build their DAO on the first call and return that same instance for the life of this
 * database object, from any thread.
 */
package xyz.fenvonia.flux.billing.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.billing.db.EntitlementDao;
import app.billing.db.EntitlementDaoImpl;
import app.billing.db.PurchaseDao;
import app.billing.db.PurchaseDaoImpl;
import app.billing.db.SkuDetailsDao;
import app.billing.db.SkuDetailsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the shape Room's compiler generates: the three tables of the billing cache, with
 * the columns the DAOs of app.billing.db bind and read, and one shared DAO of each kind per instance.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Volatile so that the lazy setup in the getter hands a fully built DAO to other threads. It
     * stays null until the first call.
     */
    private volatile EntitlementDao _entitlementDao;

    private volatile PurchaseDao _purchaseDao;

    private volatile SkuDetailsDao _skuDetailsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version stored in SQLite. RoomOpenHelper compares it with the
        // version of an existing file to decide whether migrations must run.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by id, so there is one row per id. The entitled flag is stored as an
                // INTEGER that cannot be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ever-increasing ids, so ids of deleted
                // purchases are not reused.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT)");
                // The sku is the primary key, so a second row with the same sku breaks the key
                // constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SkuDetailsDb` (`sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 is Room's fixed key for the identity hash. On later opens Room compares
                // the stored hash with the one passed to RoomOpenHelper below, to detect a schema
                // that no longer matches.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e8a0c390302dc07883dcd829603846df')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity tables are dropped here. room_master_table is rewritten by
                // createAllTables when the tables are created again.
                _db.execSQL("DROP TABLE IF EXISTS `premium_status`");
                _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
                _db.execSQL("DROP TABLE IF EXISTS `SkuDetailsDb`");
            }

            // Runs the registered callbacks (BillingDatabaseCallback seeds premium_status here).
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callback was added to the database builder, so the
                // loop is skipped.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker and the callbacks run, so
                // both see it already open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before a migration. None of these
                // three tables is a full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected TableInfo is compared with what SQLite reports for the table. In a
                // Column, the fourth argument is the position in the primary key: for
                // premium_status, id is 1 (the key) and entitled is 0 (not part of it). The first
                // table that differs returns a failed result holding both descriptions, and
                // opening the database then fails.
                final HashMap<String, TableInfo.Column> _columnsPremiumStatus = new HashMap<String, TableInfo.Column>(2);
                _columnsPremiumStatus.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPremiumStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPremiumStatus = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPremiumStatus = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPremiumStatus = new TableInfo("premium_status", _columnsPremiumStatus, _foreignKeysPremiumStatus, _indicesPremiumStatus);
                final TableInfo _existingPremiumStatus = TableInfo.read(_db, "premium_status");
                if (!_infoPremiumStatus.equals(_existingPremiumStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "premium_status(app.billing.db.PremiumStatus).\n"
                            + " Expected:\n" + _infoPremiumStatus + "\n"
                            + " Found:\n" + _existingPremiumStatus);
                }
                final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
                _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
                final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
                if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "purchase_table(app.billing.db.PurchaseEntity).\n"
                            + " Expected:\n" + _infoPurchaseTable + "\n"
                            + " Found:\n" + _existingPurchaseTable);
                }
                final HashMap<String, TableInfo.Column> _columnsSkuDetailsDb = new HashMap<String, TableInfo.Column>(6);
                _columnsSkuDetailsDb.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkuDetailsDb.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkuDetailsDb.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkuDetailsDb.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkuDetailsDb.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSkuDetailsDb.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSkuDetailsDb = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSkuDetailsDb = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSkuDetailsDb = new TableInfo("SkuDetailsDb", _columnsSkuDetailsDb, _foreignKeysSkuDetailsDb, _indicesSkuDetailsDb);
                final TableInfo _existingSkuDetailsDb = TableInfo.read(_db, "SkuDetailsDb");
                if (!_infoSkuDetailsDb.equals(_existingSkuDetailsDb)) {
                    return new RoomOpenHelper.ValidationResult(false, "SkuDetailsDb(app.billing.db.SkuDetailsEntity).\n"
                            + " Expected:\n" + _infoSkuDetailsDb + "\n"
                            + " Found:\n" + _existingSkuDetailsDb);
                }
                // All three tables matched their expected columns, keys and indices.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e8a0c390302dc07883dcd829603846df", "e8a0c390302dc07883dcd829603846df");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no full-text shadow tables and no views, so only the
        // three named tables are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "premium_status", "purchase_table", "SkuDetailsDb");
    }

    @Override
    public void clearAllTables() {
        // Room forbids clearing the tables on the main thread, because the deletes block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes run in one transaction, so either all tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `premium_status`");
            _db.execSQL("DELETE FROM `purchase_table`");
            _db.execSQL("DELETE FROM `SkuDetailsDb`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full write-ahead-log checkpoint writes the deletions
            // into the main file. VACUUM then shrinks the file. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EntitlementDao getPremiumStatusDao() {
        // The read outside the lock returns quickly once the DAO exists. The second check inside
        // the lock stops two threads that both saw null from each building a DAO.
        if (_entitlementDao != null) {
            return _entitlementDao;
        } else {
            synchronized (this) {
                if (_entitlementDao == null) {
                    _entitlementDao = new EntitlementDaoImpl(this);
                }
                return _entitlementDao;
            }
        }
    }

    @Override
    public PurchaseDao getPurchaseDao() {
        // Same lazy, locked setup as the entitlement DAO. The lock is this database object, shared
        // by all three getters.
        if (_purchaseDao != null) {
            return _purchaseDao;
        } else {
            synchronized (this) {
                if (_purchaseDao == null) {
                    _purchaseDao = new PurchaseDaoImpl(this);
                }
                return _purchaseDao;
            }
        }
    }

    @Override
    public SkuDetailsDao getSkuDetailsDao() {
        // Same pattern again: built on the first call, then that one instance is returned to every
        // caller.
        if (_skuDetailsDao != null) {
            return _skuDetailsDao;
        } else {
            synchronized (this) {
                if (_skuDetailsDao == null) {
                    _skuDetailsDao = new SkuDetailsDaoImpl(this);
                }
                return _skuDetailsDao;
            }
        }
    }
}
