/*
 * A Room database that declares two abstract DAO properties, each also returned by a plain
 * accessor function.
 */
package xyz.fenvonia.flux.party.database

import app.party.database.PartyDao
import app.party.database.PartyModeDao
import androidx.room.RoomDatabase

abstract class PartyDatabase : RoomDatabase() {
    abstract val partyDao: PartyDao
    abstract val dataDao: PartyModeDao

    // The names the Java setter bodies call.
    fun partyDao(): PartyDao = partyDao

    fun partyModeDao(): PartyModeDao = dataDao
}
