package xyz.fenvonia.flux.dorvivik.database

import androidx.room.RoomDatabase
import app.dorvivik.database.DorvivikDao

abstract class DorvivikDatabase : RoomDatabase() {
    /**
     * Room supplies the implementation, and DorvivikDao is reached only through this accessor.
     */
    abstract fun getExclusionDao(): DorvivikDao

    /** The same DAO, under the name the repository reads it by. */
    fun trackDao(): DorvivikDao = getExclusionDao()
}
