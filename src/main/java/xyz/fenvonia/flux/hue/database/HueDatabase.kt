package xyz.fenvonia.flux.hue.database

import androidx.room.RoomDatabase

abstract class HueDatabase : RoomDatabase() {
    /**
     * Room provides the implementation of this class and of its accessor.
     */
    abstract fun getHueDao(): DatabaseMarker
}
