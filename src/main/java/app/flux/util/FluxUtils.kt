@file:JvmName("FluxUtilsKt")

package app.flux.util

// The app's shared top-level functions (databases, flows, maths, binding adapters), called from the
// whole tree as app.flux.util.* (Kotlin) and app.flux.util.FluxUtilsKt (Java).

// Billing cache database: one instance per process, since Room's LiveData only sees writes made through
// the instance it was built on. A new file is seeded by BillingDatabaseCallback.
@Volatile
private var localBillingDbInstance: xyz.fenvonia.flux.billing.database.LocalBillingDb? = null

fun getLocalBillingDb(context: android.content.Context): xyz.fenvonia.flux.billing.database.LocalBillingDb =
    localBillingDbInstance ?: synchronized(xyz.fenvonia.flux.billing.database.LocalBillingDb::class.java) {
        localBillingDbInstance ?: androidx.room.Room.databaseBuilder(
            context.applicationContext,
            xyz.fenvonia.flux.billing.database.LocalBillingDb::class.java,
            "billing"
        ).addCallback(app.billing.db.BillingDatabaseCallback(context.applicationContext))
            .build().also { localBillingDbInstance = it }
    }

// Spotify analysis database: one instance per process, for the same reason. Its Room flows and
// LiveData follow the writes of every repository built on it.
@Volatile
private var spotifyDatabaseInstance: xyz.fenvonia.flux.spotify.database.SpotifyDatabase? = null

fun getSpotifyDatabase(context: android.content.Context): xyz.fenvonia.flux.spotify.database.SpotifyDatabase =
    spotifyDatabaseInstance ?: synchronized(xyz.fenvonia.flux.spotify.database.SpotifyDatabase::class.java) {
        spotifyDatabaseInstance ?: androidx.room.Room.databaseBuilder(
            context.applicationContext,
            xyz.fenvonia.flux.spotify.database.SpotifyDatabase::class.java,
            "spotify"
        ).fallbackToDestructiveMigration()
            .build().also { spotifyDatabaseInstance = it }
    }

// The stored Web API auth: one row, id 0, the only row updateSpotifyAuth refreshes. expiresIn is in
// seconds.
fun app.spotify.auth.SpotifyAuthResult.toDatabaseRecord(): app.cache.analysis.SpotifyAuth =
    app.cache.analysis.SpotifyAuth(0, accessToken, refreshToken, System.currentTimeMillis() + expiresIn * 1000L)
