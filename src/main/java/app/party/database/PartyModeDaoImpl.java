package app.party.database;

@SuppressWarnings("unchecked")
public final class PartyModeDaoImpl extends PartyModeDao {
  public final j.v.j_2 database;

  public final j.v.e<app.party.database.DatabasePartyModes> insertionAdapter;

  public final j.v.o_2 updateUseNextBrightnessAdapter;

  public final j.v.o_2 updateColorsSelectionAdapter;

  public final j.v.o_2 updateModeAdapter;

  public PartyModeDaoImpl(final j.v.j_2 database) {
    this.database = database;
    // All three update statements touch only the row with id 0, the same row the mode queries
    // read.
    updateModeAdapter = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "UPDATE databasepartymodes SET mode=? WHERE id=0";
        return _query;
      }
    };
    updateColorsSelectionAdapter = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "UPDATE databasepartymodes SET colorsSelection=? WHERE id=0";
        return _query;
      }
    };
    updateUseNextBrightnessAdapter = new j.v.o_2(database) {
      @Override
      public String c() {
        final String _query = "UPDATE databasepartymodes SET useNextBrightness=? WHERE id=0";
        return _query;
      }
    };
    insertionAdapter = new j.v.e<app.party.database.DatabasePartyModes>(database) {
      @Override
      public String c() {
        // OR REPLACE makes inserting an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `DatabasePartyModes` (`id`,`mode`,`useNextBrightness`,`colorsSelection`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j.x.a.f.f_2 statement, app.party.database.DatabasePartyModes value) {
        // Bind positions 1 to 4 follow the column order in the INSERT text. Reordering either side
        // stores values in the wrong columns.
        final long _tmp;
        _tmp = value.id;
        statement.g.bindLong(1, _tmp);
        final long _tmp_1;
        _tmp_1 = value.mode;
        statement.g.bindLong(2, _tmp_1);
        final int _tmp_2;
        // Stored as 1 or 0. The readers turn it back into a boolean with a nonzero test.
        _tmp_2 = value.useNextBrightness ? 1 : 0;
        statement.g.bindLong(3, _tmp_2);
        final long _tmp_3;
        _tmp_3 = value.colorsSelection;
        statement.g.bindLong(4, _tmp_3);
      }
    };
  }

  @Override
  public void insert(final DatabasePartyModes data) {
    database.b();
    database.c();
    try {
      // k() is reached only when g(data) returns normally; f() runs in every case.
      insertionAdapter.g(data);
      database.k();
    } finally {
      database.f();
    }
  }
}
