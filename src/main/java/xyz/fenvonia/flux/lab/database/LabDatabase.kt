package xyz.fenvonia.flux.lab.database

import androidx.room.RoomDatabase
import app.lab.dao.PalettedDao

/**
 * Access to the stored data goes through the DAO returned by getDao.
 */
abstract class LabDatabase: RoomDatabase() {
    abstract fun getDao(): PalettedDao
}
