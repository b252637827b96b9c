/*
 * Declares the mode-row operations. PartyModeDaoImpl provides insert, while the observing methods
 * cast this to PartyModeDaoImpl and use its database.
 */
package app.party.database;

public abstract class PartyModeDao {
  /**
   * Observes the useNextBrightness and colorsSelection columns of the party modes row.
   */
  public final kotlinx.coroutines.flow.Flow<app.party.database.DatabasePartyEffects> modeSettings() {
    PartyModeDaoImpl impl = (PartyModeDaoImpl) this;
    androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT useNextBrightness, colorsSelection FROM databasepartymodes WHERE id=0", 0);
    // Room runs ModeSettingsQuery again each time databasepartymodes changes, and
    // distinctUntilChanged drops a result equal to the one before it.
    return kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(androidx.room.CoroutinesRoom.createFlow(impl.database, false, new String[]{"databasepartymodes"}, new ModeSettingsQuery(impl, query)));
  }

  // The repository's name for modeSettings().
  public final kotlinx.coroutines.flow.Flow<app.party.database.DatabasePartyEffects> observe() {
    return modeSettings();
  }

  public abstract void insert(app.party.database.DatabasePartyModes data);

  public PartyModeDao() {
  }
}
