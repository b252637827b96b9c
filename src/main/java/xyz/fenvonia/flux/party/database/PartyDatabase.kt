package xyz.fenvonia.flux.party.database

import app.party.database.PartyDao
import app.party.database.PartyModeDao
import j.v.j_2

/**
 * Abstract. A concrete subclass supplies both DAO instances.
 */
abstract class PartyDatabase : j_2() {
    abstract val partyDao: PartyDao
    abstract val dataDao: PartyModeDao
}
