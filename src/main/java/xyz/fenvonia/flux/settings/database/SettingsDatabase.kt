package xyz.fenvonia.flux.settings.database

import androidx.room.RoomDatabase
import app.settings.db.SettingsDao

/** The Room database containing all of the settings. */
abstract class SettingsDatabase : RoomDatabase() {
  /** Use SettingsDao for accessing this database. */
  abstract fun settingsDao(): SettingsDao
}
