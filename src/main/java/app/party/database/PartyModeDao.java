package app.party.database;

public abstract class PartyModeDao {
  /**
   * Observes the useNextBrightness and colorsSelection columns of the party modes row.
   */
  public final h.a.o2.f_2<app.party.database.DatabasePartyEffects> modeSettings() {
    // Throws ClassCastException for any subclass other than PartyModeDaoImpl, because the query
    // needs its database field.
    PartyModeDaoImpl impl = (PartyModeDaoImpl) this;
    j.v.l_2 query = j.v.l_2.e("SELECT useNextBrightness, colorsSelection FROM databasepartymodes WHERE id=0", 0);
    return f.a.a.a.t0.m.n1.c.b0(j.v.b.a(impl.database, false, new String[]{"databasepartymodes"}, new ModeSettingsQuery(impl, query)));
  }

  public abstract void insert(app.party.database.DatabasePartyModes data);

  public PartyModeDao() {
  }
}
