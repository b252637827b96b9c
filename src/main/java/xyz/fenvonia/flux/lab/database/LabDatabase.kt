package xyz.fenvonia.flux.lab.database

import androidx.room.RoomDatabase
import app.palette.model.Paletted

/**
 * Access to the stored data goes through the DAO returned by getDao.
 */
abstract class LabDatabase: RoomDatabase() {
    abstract val dao: Paletted

    // The name the repository and the seeding callback use.
    fun paletteDao(): Paletted = dao
}
