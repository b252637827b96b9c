/*
 * Room-backed access to DatabaseUserSettings rows: an insertion adapter that writes all twelve
 * columns, and a shared delete-by-id statement. insert runs the adapter inside a transaction on
 * the calling thread. Other code reaches the adapter and __db directly to do the same with a list.
 */
package app.settings.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SettingsDaoImpl implements SettingsDao {
    /**
     * Holds the delete-by-id SQL; the caller binds the id to its single placeholder before
     * executing.
     */
    public final SharedSQLiteStatement __deletionAdapterOfDatabaseUserSettings;
    public final RoomDatabase __db;
    public final androidx.room.EntityInsertionAdapter<DatabaseUserSettings> __insertionAdapterOfDatabaseUserSettings;

    public SettingsDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDatabaseUserSettings = new androidx.room.EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Column order must match bind indexes 1 to 12 in bind below. nullif turns an id of 0
                // into NULL. OR REPLACE overwrites a row that conflicts on a unique key instead of
                // failing.
                return "INSERT OR REPLACE INTO `DatabaseUserSettings` (`id`,`name`,`allLightsThreshold`,`brightnessThreshold`,`overallBrightness`,`audibleThreshold`,`durationThreshold`,`strobeIntensity`,`lastingEffect`,`delay`,`colorMixing`,`colorMixingThreshold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object item) {
                DatabaseUserSettings databaseUserSettings = (DatabaseUserSettings) item;
                statement.bindLong(1, (long) databaseUserSettings.id);
                if (databaseUserSettings.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, databaseUserSettings.name);
                }
                statement.bindLong(3, (long) databaseUserSettings.allLightsThreshold);
                statement.bindDouble(4, databaseUserSettings.brightnessThreshold);
                statement.bindDouble(5, databaseUserSettings.overallBrightness);
                // A float widens to double exactly, so a stored 0.1f reads back as
                // 0.10000000149011612 when fetched as a double.
                statement.bindDouble(6, (double) databaseUserSettings.audibleThreshold);
                statement.bindDouble(7, (double) databaseUserSettings.durationThreshold);
                statement.bindLong(8, (long) databaseUserSettings.strobeIntensity);
                statement.bindLong(9, (long) databaseUserSettings.lastingEffect);
                statement.bindLong(10, databaseUserSettings.delay);
                // SQLite has no boolean type, so colorMixing is stored as the integer 1 or 0.
                statement.bindLong(11, databaseUserSettings.colorMixing ? 1 : 0);
                statement.bindDouble(12, (double) databaseUserSettings.colorMixingThreshold);
            }
        };
        this.__deletionAdapterOfDatabaseUserSettings = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // SQLite table names are case-insensitive, so this lowercase name targets the same
                // table the insert writes to.
                return "DELETE FROM databaseusersettings WHERE id=?";
            }
        };
        // Assigned after both adapters are built, so the aliases refer to the finished objects.
        this.database = roomDatabase;
        this.deleteByIdStatement = __deletionAdapterOfDatabaseUserSettings;
    }

    // The same database and delete statement under the names the repository bodies use.
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByIdStatement;

    public void insert(DatabaseUserSettings databaseUserSettings) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDatabaseUserSettings.insert(databaseUserSettings);
            // Marks the transaction for commit; if this line is not reached, endTransaction rolls
            // the transaction back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws; setTransactionSuccessful is skipped in that case.
            this.__db.endTransaction();
        }
    }
}
