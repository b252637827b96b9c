/*
 * Holds the Room statements for the party modes table: an insert-or-replace adapter for whole
 * rows, and three update statements that each set one column of the id 0 row. All of them share
 * one RoomDatabase, which the constructor also stores under two more field names. insert() runs
 * the adapter inside a transaction.
 */
package app.party.database;

@SuppressWarnings("unchecked")
public final class PartyModeDaoImpl extends PartyModeDao {
  public final androidx.room.RoomDatabase database;

  /**
   * Because the SQL uses INSERT OR REPLACE, inserting an id that already exists overwrites that
   * row instead of failing.
   */
  public final androidx.room.EntityInsertionAdapter<app.party.database.DatabasePartyModes> insertionAdapter;

  /**
   * Each update has one placeholder and a fixed WHERE id=0, so it changes nothing when that row is
   * missing.
   */
  public final androidx.room.SharedSQLiteStatement updateUseNextBrightnessAdapter;

  public final androidx.room.SharedSQLiteStatement updateColorsSelectionAdapter;

  public final androidx.room.SharedSQLiteStatement updateModeAdapter;

  // The same database and statements under the names the update coroutines use.
  public final androidx.room.RoomDatabase db;

  public final androidx.room.RoomDatabase __db;

  /**
   * These three fields refer to the same statement objects as the three update adapters.
   */
  public final androidx.room.SharedSQLiteStatement trackModeStatement;

  public final androidx.room.SharedSQLiteStatement colorsSelectionStatement;

  public final androidx.room.SharedSQLiteStatement useNextBrightnessStatement;

  public PartyModeDaoImpl(final androidx.room.RoomDatabase database) {
    this.database = database;
    // Room compiles createQuery()'s SQL on demand and can reuse the compiled statement across
    // calls.
    updateModeAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE databasepartymodes SET mode=? WHERE id=0";
        return _query;
      }
    };
    updateColorsSelectionAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE databasepartymodes SET colorsSelection=? WHERE id=0";
        return _query;
      }
    };
    updateUseNextBrightnessAdapter = new androidx.room.SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE databasepartymodes SET useNextBrightness=? WHERE id=0";
        return _query;
      }
    };
    insertionAdapter = new androidx.room.EntityInsertionAdapter<app.party.database.DatabasePartyModes>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DatabasePartyModes` (`id`,`mode`,`useNextBrightness`,`colorsSelection`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, app.party.database.DatabasePartyModes value) {
        final long _tmp;
        _tmp = value.id;
        statement.bindLong(1, _tmp);
        final long _tmp_1;
        _tmp_1 = value.mode;
        statement.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.useNextBrightness ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final long _tmp_3;
        _tmp_3 = value.colorsSelection;
        statement.bindLong(4, _tmp_3);
      }
    };
    // The aliases are assigned after the adapters are built, so none of them is null.
    this.db = database;
    this.__db = database;
    this.trackModeStatement = updateModeAdapter;
    this.colorsSelectionStatement = updateColorsSelectionAdapter;
    this.useNextBrightnessStatement = updateUseNextBrightnessAdapter;
  }

  @Override
  public void insert(final DatabasePartyModes data) {
    // Rejects a call made inside a suspending transaction before this blocking transaction is
    // opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only when insert(data) returns normally; endTransaction() runs in every case.
      insertionAdapter.insert(data);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
