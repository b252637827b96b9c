package app.party.database;

/**
 * In PartyDaoImpl, getSettings returns null on an empty table, and both inserts use INSERT OR
 * REPLACE.
 */
public abstract class PartyDao {

    public abstract DatabasePartySettings getSettings();

    public abstract void insertSettings(DatabasePartySettings partySettings);

    public abstract void insertAllLightsPitches(DatabaseAllLightsPitches allLightsPitches);
}
