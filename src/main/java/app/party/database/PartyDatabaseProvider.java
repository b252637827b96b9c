/*
 * Builds one shared Room database named "party" and makes sure its one-row tables each hold a row.
 * getDatabase() builds it on first use under a class lock. A callback seeds the default settings,
 * pitches and mode rows when the database is created, and re-inserts any missing row each time it
 * is opened. Two migrations take the schema from 33 to 35; any version with no path is dropped and
 * rebuilt, which runs the seeding again.
 */
package app.party.database;

import android.content.Context;
import android.database.Cursor;

import java.util.List;
import java.util.concurrent.Executors;

import xyz.fenvonia.flux.party.database.PartyDatabase;

public final class PartyDatabaseProvider {
  /**
   * Null until the first getDatabase() call builds it; it is assigned only inside the lock.
   */
  public static PartyDatabase instance;

  public static final Migration33To34 MIGRATION_33_34 = new Migration33To34();

  public static final Migration34To35 MIGRATION_34_35 = new Migration34To35();

  public static final PartyDatabase getDatabase(final Context context) {
    // The class object is both the monitor and the database class Room builds, so every caller
    // synchronizes on it, even after instance is set.
    Class lock = PartyDatabase.class;
    synchronized (lock) {
      if (instance == null) {
        androidx.room.RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), lock, "party");
        builder.addCallback(new androidx.room.RoomDatabase.Callback() {
          // Seeds the default rows when the database is first created.
          @Override
          public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            // run() calls getDatabase(), which waits for the lock until the build has finished and
            // then returns the stored instance.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
              @Override
              public final void run() {
                // onOpen repeats these three defaults, so a change to one must be made in both
                // places.
                getDatabase(context).partyDao().insertSettings(new DatabasePartySettings(0, 0, 0, 0.0, 0.0, 0L, 0.0F, 0.0F, false, 0.0F, 0, false, 0, 8191));
                getDatabase(context).partyDao().insertPitches(new DatabaseAllLightsPitches(0, null, 3));
                getDatabase(context).partyModeDao().insert(new DatabasePartyModes(0, 0, false, 0, 15));
              }
            });
          }

          // Re-inserts any default row that is missing when the database is opened.
          @Override
          public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
            Executors.newSingleThreadExecutor().execute(new Runnable() {
              @Override
              public final void run() {
                // Writes the default row only when getSettings() returns null, so stored settings
                // are never overwritten.
                if (getDatabase(context).partyDao().getSettings() == null) {
                  getDatabase(context).partyDao()
                          .insertSettings(new DatabasePartySettings(0, 0, 0, 0.0, 0.0, 0L, 0.0F, 0.0F, false, 0.0F, 0, false, 0,
                          8191));
                }
                PartyDaoImpl partyDao = (PartyDaoImpl) getDatabase(context).partyDao();
                // Pitches are checked with a raw query that reads only the first row, whatever its
                // id.
                androidx.room.RoomSQLiteQuery pitchesQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * from databasealllightspitches", 0);
                // Room throws here if this blocking read is made inside a suspending transaction.
                partyDao.database.assertNotSuspendingTransaction();
                androidx.room.RoomDatabase partyDatabase = partyDao.database;
                DatabasePartyModes modes = null;
                Cursor cursor = androidx.room.util.DBUtil.query(partyDatabase, pitchesQuery, false, null);
                DatabaseAllLightsPitches pitches;
                try {
                  int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int pitchesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "pitches");
                  // An empty table leaves pitches null, which triggers the default insert below.
                  if (cursor.moveToFirst()) {
                    int id = cursor.getInt(idIndex);
                    String pitchesString = cursor.getString(pitchesIndex);
                    List<Integer> pitchList = partyDao.pitchConverter.toIntList(pitchesString);
                    pitches = new DatabaseAllLightsPitches(id, pitchList);
                  } else {
                    pitches = null;
                  }
                } finally {
                  // The cursor is closed and release() is called even when reading fails.
                  cursor.close();
                  pitchesQuery.release();
                }
                if (pitches == null) {
                  getDatabase(context).partyDao().insertPitches(new DatabaseAllLightsPitches(0, null, 3));
                }
                PartyModeDaoImpl modeDao = (PartyModeDaoImpl) getDatabase(context).partyModeDao();
                // Unlike the pitches check, this one looks only for id 0, the row the mode DAO's
                // update statements change.
                androidx.room.RoomSQLiteQuery modesQuery = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM databasepartymodes WHERE id=0", 0);
                modeDao.database.assertNotSuspendingTransaction();
                Cursor modesCursor = androidx.room.util.DBUtil.query(modeDao.database, modesQuery, false, null);
                try {
                  int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(modesCursor, "id");
                  int modeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(modesCursor, "mode");
                  // getColumnIndexOrThrow throws if any of the four columns is missing; the
                  // finally block still closes the cursor and releases the query.
                  int useNextBrightnessIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(modesCursor, "useNextBrightness");
                  int colorsSelectionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(modesCursor, "colorsSelection");
                  if (modesCursor.moveToFirst()) {
                    int id = modesCursor.getInt(idIndex);
                    int mode = modesCursor.getInt(modeIndex);
                    boolean useNextBrightness = modesCursor.getInt(useNextBrightnessIndex) != 0;
                    int colorsSelection = modesCursor.getInt(colorsSelectionIndex);
                    modes = new DatabasePartyModes(id, mode, useNextBrightness, colorsSelection);
                  }
                } finally {
                  modesCursor.close();
                  modesQuery.release();
                }
                // A missing id 0 row is recreated with the same defaults as in onCreate.
                if (modes == null) {
                  getDatabase(context).partyModeDao().insert(new DatabasePartyModes(0, 0, false, 0, 15));
                }
              }
            });
          }
        });
        // Room chains these from 33 to 34 to 35; a start version with no path drops and recreates
        // the tables, and onCreate then seeds them again.
        builder.addMigrations(MIGRATION_33_34, MIGRATION_34_35);
        builder.fallbackToDestructiveMigration();
        androidx.room.RoomDatabase database = builder.build();
        instance = (PartyDatabase) database;
      }
    }
    return instance;
  }

  /**
   * Creates the party modes table empty; the onOpen callback then writes its id 0 row.
   */
  public static final class Migration33To34 extends androidx.room.migration.Migration {
    public Migration33To34() {
      super(33, 34);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      database
              .execSQL("CREATE TABLE `DatabasePartyModes` (`id` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `useNextBrightness` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
  }

  // Rebuilds the party modes table to add the colorsSelection column with defaults.
  public static final class Migration34To35 extends androidx.room.migration.Migration {
    public Migration34To35() {
      super(34, 35);
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
      androidx.sqlite.db.SupportSQLiteDatabase frameworkDatabase = database;
      // Copy, drop, then rename is needed because SQLite cannot rename a table onto a name that
      // already exists.
      frameworkDatabase.execSQL("CREATE TABLE NewDatabasePartyModes (\n    id INTEGER PRIMARY KEY NOT NULL,\n    mode INTEGER NOT NULL DEFAULT 0,\n    useNextBrightness INTEGER NOT NULL DEFAULT 1,\n    colorsSelection INTEGER NOT NULL DEFAULT 0\n)");
      // colorsSelection is not copied, so it takes its default: a row (id 0, mode 2,
      // useNextBrightness 1) becomes (0, 2, 1, 0).
      frameworkDatabase.execSQL("INSERT INTO NewDatabasePartyModes (id, mode, useNextBrightness)\nSELECT id, mode, useNextBrightness FROM DatabasePartyModes");
      frameworkDatabase.execSQL("DROP TABLE DatabasePartyModes");
      frameworkDatabase.execSQL("ALTER TABLE NewDatabasePartyModes RENAME TO DatabasePartyModes");
    }
  }
}
