package xyz.fenvonia.flux.hue.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.entertainment.EntertainmentDao

abstract class HueDatabase : RoomDatabase() {
    /**
     * Room provides the implementation of this class and of its accessor.
     */
    abstract fun getHueDao(): EntertainmentDao

    companion object {
        // One instance per process, since Room's LiveData only sees writes made through the
        // instance it was built on.
        @Volatile
        private var instance: HueDatabase? = null

        fun getHueDatabase(context: Context): HueDatabase =
            instance ?: synchronized(HueDatabase::class.java) {
                instance ?: Room.databaseBuilder(context.applicationContext, HueDatabase::class.java, "hue")
                    .build().also { instance = it }
            }
    }
}
