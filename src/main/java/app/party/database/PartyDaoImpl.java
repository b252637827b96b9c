/*
 * Implements the party data access over a Room database by hand. Inserts run through insertion
 * adapters inside a transaction. Reads either query once on the calling thread (getSettings) or
 * hand a prepared statement to Room, which reruns it whenever the named table changes and pushes
 * results to a LiveData or a Flow. Update statements are shared and reused, so each use must
 * acquire, bind, run and release them in that order. Pitch lists cross the database as strings
 * through the converter instance held by this object.
 */
package app.party.database;

import android.database.Cursor;

import app.cache.analysis.Converters;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.Flow;

public final class PartyDaoImpl extends PartyDao {

    /**
     * All adapters, statements and queries below are tied to this one database, and the db field
     * holds the same reference.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<DatabasePartySettings> partySettingsInsertionAdapter;
    /**
     * There is one adapter per table; each supplies its INSERT text and binds a value object to it
     * on every insert.
     */
    public final EntityInsertionAdapter<DatabaseAllLightsPitches> allLightsPitchesInsertionAdapter;

    /**
     * One converter per DAO instance, used by the pitch adapter's bind to turn the list into a
     * column string.
     */
    public final Converters pitchConverter = new Converters();

    /**
     * Each of these holds one UPDATE that SharedSQLiteStatement compiles and reuses across calls.
     * acquire returns the shared statement, and release must follow so the next caller can reuse
     * it.
     */
    public final SharedSQLiteStatement updateSettingsCore;
    public final SharedSQLiteStatement updateSettingsFull;
    public final SharedSQLiteStatement updatePalette;
    public final SharedSQLiteStatement updateLastingEffect;
    public final SharedSQLiteStatement updateAllLightsThreshold;
    public final SharedSQLiteStatement updateBrightnessThreshold;
    public final SharedSQLiteStatement updateDelay;
    public final SharedSQLiteStatement updateAudibleThreshold;
    public final SharedSQLiteStatement updateDurationThreshold;
    public final SharedSQLiteStatement updateOverallBrightness;
    public final SharedSQLiteStatement updateColorMixing;
    public final SharedSQLiteStatement updateColorMixingThreshold;
    public final SharedSQLiteStatement updateStrobeIntensity;
    public final SharedSQLiteStatement updateSupportLightsExtended;

    // The same database and statements under the names the threshold setters and the settings
    // area use.
    public final RoomDatabase db;
    public final SharedSQLiteStatement allLightsThresholdStatement;
    public final SharedSQLiteStatement brightnessThresholdStatement;
    public final SharedSQLiteStatement audibleThresholdStatement;
    public final SharedSQLiteStatement updateSettingsStatement;

    public PartyDaoImpl(RoomDatabase database) {
        this.database = database;
        // With INSERT OR REPLACE, a row that clashes with an existing one on a unique key replaces
        // it instead of failing, so the same settings can be written again without an error.
        this.partySettingsInsertionAdapter = new EntityInsertionAdapter<DatabasePartySettings>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DatabasePartySettings` (" +
                        "`id`," +
                        "`palette`," +
                        "`allLightsThreshold`," +
                        "`brightnessThreshold`," +
                        "`overallBrightness`," +
                        "`delay`," +
                        "`audibleThreshold`," +
                        "`durationThreshold`," +
                        "`colorMixing`," +
                        "`colorMixingThreshold`," +
                        "`strobeIntensity`," +
                        "`supportLightsExtended`," +
                        "`lastingEffect`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DatabasePartySettings value) {
                // Bind indexes are 1-based and follow the column order in createQuery, so adding a
                // column means updating the column list, the placeholders and these indexes
                // together.
                statement.bindLong(1, (long) value.id);
                statement.bindLong(2, (long) value.palette);
                statement.bindLong(3, (long) value.allLightsThreshold);
                statement.bindDouble(4, value.brightnessThreshold);
                statement.bindDouble(5, value.overallBrightness);
                statement.bindLong(6, value.delay);
                // Floats are widened to double for SQLite, so 0.1F is stored as
                // 0.10000000149011612. getSettings reads it back with getFloat, which narrows it
                // to 0.1F again.
                statement.bindDouble(7, value.audibleThreshold);
                statement.bindDouble(8, value.durationThreshold);
                // Booleans are stored as 1 or 0, which getSettings turns back into booleans with
                // != 0.
                statement.bindLong(9, value.colorMixing ? 1L : 0L);
                statement.bindDouble(10, value.colorMixingThreshold);
                statement.bindLong(11, (long) value.strobeIntensity);
                statement.bindLong(12, value.supportLightsExtended ? 1L : 0L);
                statement.bindLong(13, (long)value.lastingEffect);
            }
        };
        this.allLightsPitchesInsertionAdapter = new EntityInsertionAdapter<DatabaseAllLightsPitches>(
                database) {
            @Override
            public String createQuery() {
                // The pitches row has two columns, and the list is stored as the converter's text
                // rather than natively.
                return "INSERT OR REPLACE INTO `DatabaseAllLightsPitches` (`id`,`pitches`) "
                       + "VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DatabaseAllLightsPitches value) {
                statement.bindLong(1, (long) value.id);
                String _tmp;
                // A null result from the converter is bound as SQL NULL, because bindString does
                // not accept null.
                _tmp = PartyDaoImpl.this.pitchConverter.fromIntList(value.pitches);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        this.updateSettingsCore = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Seven placeholders with id last: only five thresholds and lastingEffect change,
                // while delay, color mixing and strobe keep their stored values.
                return "UPDATE databasepartysettings SET allLightsThreshold=?, brightnessThreshold=?,"
                       + " overallBrightness=?, audibleThreshold=?, durationThreshold=?,"
                       + " lastingEffect=? WHERE id=?";
            }
        };
        this.updateSettingsFull = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Eleven placeholders with id last. It sets ten of the thirteen columns and leaves
                // id, palette and supportLightsExtended unchanged, which are exactly the fields
                // PartialSettings lacks.
                return "UPDATE databasepartysettings SET allLightsThreshold=?, brightnessThreshold=?,"
                       + " overallBrightness=?, delay=?, audibleThreshold=?, durationThreshold=?,"
                       + " colorMixing=?, colorMixingThreshold=?, strobeIntensity=?,"
                       + " lastingEffect=? WHERE id=?";
            }
        };
        this.updatePalette = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Table names differ in letter case across these queries, which SQLite ignores, so
                // all of them address the same settings table.
                return "UPDATE databasePartySettings SET palette=? WHERE id=?";
            }
        };
        this.updateLastingEffect = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET lastingEffect=? WHERE id=?";
            }
        };
        this.updateAllLightsThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasePartySettings SET allLightsThreshold=? WHERE id=?";
            }
        };
        this.updateBrightnessThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET brightnessThreshold=? WHERE id=?";
            }
        };
        this.updateDelay = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET delay=? WHERE id=?";
            }
        };
        this.updateAudibleThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET audibleThreshold=? WHERE id=?";
            }
        };
        this.updateDurationThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET durationThreshold=? WHERE id=?";
            }
        };
        this.updateOverallBrightness = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET overallBrightness=? WHERE id=?";
            }
        };
        this.updateColorMixing = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET colorMixing=? WHERE id=?";
            }
        };
        this.updateColorMixingThreshold = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET colorMixingThreshold=? WHERE id=?";
            }
        };
        this.updateStrobeIntensity = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET strobeIntensity=? WHERE id=?";
            }
        };
        this.updateSupportLightsExtended = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE databasepartysettings SET supportLightsExtended=? WHERE id=?";
            }
        };
        // These copies must come after the statements above are built. A final field read before
        // its assignment in the constructor is still null, so moving these lines up would alias
        // null.
        this.db = database;
        this.allLightsThresholdStatement = updateAllLightsThreshold;
        this.brightnessThresholdStatement = updateBrightnessThreshold;
        this.audibleThresholdStatement = updateAudibleThreshold;
        this.updateSettingsStatement = updateSettingsFull;
    }

    @Override
    public DatabasePartySettings getSettings() {

        // The query takes no bind arguments and comes from Room's pool. It must be released, which
        // the finally block does even when reading throws.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * from databasePartySettings",
                0
        );

        // Room throws if this blocking read is made from a coroutine context inherited from a
        // suspending transaction.
        database.assertNotSuspendingTransaction();

        // The cursor is not copied and no cancellation signal is passed, so the query runs to
        // completion on the calling thread.
        final Cursor cursor = androidx.room.util.DBUtil.query(database, statement, false, null);

        try {

            // Each lookup throws if the named column is missing from the result, so a dropped or
            // renamed column fails here rather than reading the wrong data.
            final int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int paletteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "palette");
            final int allLightsThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "allLightsThreshold");
            final int brightnessThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "brightnessThreshold");
            final int overallBrightnessIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "overallBrightness");
            final int delayIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "delay");
            final int audibleThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audibleThreshold");
            final int durationThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "durationThreshold");
            final int colorMixingIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "colorMixing");
            final int colorMixingThresholdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "colorMixingThreshold");
            final int strobeIntensityIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "strobeIntensity");
            final int supportLightsExtendedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "supportLightsExtended");
            final int lastingEffectIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastingEffect");

            // Only the first row is read. With an empty table the method returns null rather than
            // defaults, so callers must handle null.
            if (cursor.moveToFirst()) {

                // Booleans come back true for any non-zero integer.
                return new DatabasePartySettings(
                        cursor.getInt(idIndex),
                        cursor.getInt(paletteIndex),
                        cursor.getInt(allLightsThresholdIndex),
                        cursor.getDouble(brightnessThresholdIndex),
                        cursor.getDouble(overallBrightnessIndex),
                        cursor.getLong(delayIndex),
                        cursor.getFloat(audibleThresholdIndex),
                        cursor.getFloat(durationThresholdIndex),
                        cursor.getInt(colorMixingIndex) != 0,
                        cursor.getFloat(colorMixingThresholdIndex),
                        cursor.getInt(strobeIntensityIndex),
                        cursor.getInt(supportLightsExtendedIndex) != 0,
                        cursor.getInt(lastingEffectIndex)
                );
            } else {
                return null;
            }

        } finally {
            cursor.close();
            // The cursor is closed first, then the query is returned to Room's pool for reuse.
            statement.release();
        }
    }

    @Override
    public void insertSettings(DatabasePartySettings partySettings) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If the adapter throws, setTransactionSuccessful is skipped and the transaction ends
            // without committing, so nothing from the failed insert is kept.
            partySettingsInsertionAdapter.insert(partySettings);
            database.setTransactionSuccessful();
        } finally {
            // database.endTransaction() runs whether the insert or database.setTransactionSuccessful() throws; database.setTransactionSuccessful() is reached
            // only after the insert returns normally.
            database.endTransaction();
        }
    }

    @Override
    public void insertAllLightsPitches(DatabaseAllLightsPitches allLightsPitches) {
        // Same pattern as insertSettings: check the calling context, open a transaction, insert
        // through the pitches adapter, mark success, and always end the transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            allLightsPitchesInsertionAdapter.insert(allLightsPitches);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flow<Integer> getPaletteId() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT palette FROM databasepartysettings", 0);
        // The table list tells Room which table's changes rerun the query, and false means the
        // query does not run inside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"databasepartysettings"}, new NullableIntQuery(this, statement));
    }

    @Override
    public LiveData<Integer> getLastingEffect() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT lastingEffect FROM databasepartysettings", 0);
        // LiveData built by the invalidation tracker reruns the query when databasepartysettings
        // changes, while the LiveData has active observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableIntQuery2(this, statement));
    }

    @Override
    public LiveData<Integer> getAllLightsThreshold() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT allLightsThreshold FROM databasepartysettings", 0);
        // Same structure as getLastingEffect. Each single-column getter differs only in the
        // selected column and the callable that reads it.
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableIntQuery3(this, statement));
    }

    @Override
    public LiveData<Double> getBrightnessThreshold() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT brightnessThreshold FROM databasepartysettings", 0);
        // Doubles get their own callable classes, as do longs, floats and booleans, so each
        // LiveData carries the matching element type.
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableDoubleQuery(this, statement));
    }

    @Override
    public LiveData<Double> getOverallBrightness() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT overallBrightness FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableDoubleQuery2(this, statement));
    }

    @Override
    public LiveData<Long> getDelay() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT delay FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableLongQuery(this, statement));
    }

    @Override
    public LiveData<Float> getAudibleThreshold() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT audibleThreshold FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableFloatQuery(this, statement));
    }

    @Override
    public LiveData<Float> getDurationThreshold() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT durationThreshold FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableFloatQuery2(this, statement));
    }

    @Override
    public LiveData<Boolean> getColorMixing() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT colorMixing FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableBooleanQuery(this, statement));
    }

    @Override
    public LiveData<Float> getColorMixingThreshold() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT colorMixingThreshold FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableFloatQuery3(this, statement));
    }

    @Override
    public LiveData<Integer> getStrobeIntensity() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT strobeIntensity FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableIntQuery4(this, statement));
    }

    @Override
    public LiveData<Boolean> getSupportLightsExtended() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT supportLightsExtended FROM databasepartysettings", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"databasepartysettings"}, false, new NullableBooleanQuery2(this, statement));
    }

    @Override
    public LiveData<DatabaseAllLightsPitches> getPitches() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM databasealllightspitches", 0);
        // Watches the pitches table rather than the settings table, so writes to the settings
        // don't rerun this query.
        return database.getInvalidationTracker().createLiveData(new String[]{"databasealllightspitches"}, false, new PitchesQuery(this, statement));
    }

    @Override
    public Flow<PartialSettings> getPartySettings() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM databasepartysettings", 0);
        // Selects every settings column but emits PartialSettings, so the callable passed here
        // builds each emitted value from the full row. A change anywhere in the table reruns the
        // query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"databasepartysettings"}, new ThresholdSettingsQuery(this, statement));
    }

    @Override
    public void updateStrobeIntensity(int strobeIntensity, int id) {
        database.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction opens and released in finally after
        // endTransaction, so it returns for reuse even when the update throws.
        final SupportSQLiteStatement statement = updateStrobeIntensity.acquire();
        // Index 1 is strobeIntensity and index 2 is id, matching the placeholder order in the
        // UPDATE. An id with no row updates nothing and raises no error.
        statement.bindLong(1, strobeIntensity);
        statement.bindLong(2, id);
        database.beginTransaction();
        try {
            // The number of changed rows that executeUpdateDelete returns is ignored.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateStrobeIntensity.release(statement);
        }
    }
}
