package xyz.fenvonia.flux.spotify.database

import androidx.room.RoomDatabase
import app.cache.analysis.TrackDao

/** The Room database containing the Spotify analysis data. */
abstract class SpotifyDatabase : RoomDatabase() {
  /** Use TrackDao for accessing this database. */
  abstract fun trackDao(): TrackDao
}
