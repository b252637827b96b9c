@file:JvmName("FluxUtilsKt")
@file:JvmMultifileClass

package app.flux.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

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

// Hue database (bridge, entertainment areas, lights): built once in HueDatabase's companion.
fun getHueDatabase(context: android.content.Context): xyz.fenvonia.flux.hue.database.HueDatabase =
    xyz.fenvonia.flux.hue.database.HueDatabase.getHueDatabase(context)

// Palette database: one instance per process, so that Room's flows see every write. PaletteDatabaseCallback
// seeds the built-in palettes into an empty file when it is opened.
@Volatile
private var labDatabaseInstance: xyz.fenvonia.flux.lab.database.LabDatabase? = null

fun getLabDatabase(context: android.content.Context): xyz.fenvonia.flux.lab.database.LabDatabase =
    labDatabaseInstance ?: synchronized(xyz.fenvonia.flux.lab.database.LabDatabase::class.java) {
        labDatabaseInstance ?: androidx.room.Room.databaseBuilder(
            context.applicationContext,
            xyz.fenvonia.flux.lab.database.LabDatabase::class.java,
            "lab"
        ).addCallback(app.palette.model.PaletteDatabaseCallback(context.applicationContext))
            .build().also { labDatabaseInstance = it }
    }

// The Hue colours of one palette slot, from the stored colour (first entry, the one the screens
// show) down to half its brightness in `steps` equal steps.
@JvmOverloads
fun generateColorRamp(r: Int, g: Int, b: Int, steps: Int = 12): List<com.philips.lighting.hue.sdk.wrapper.entertainment.Color> =
    List(steps) { i ->
        val level = 1.0 - 0.5 * i / steps
        com.philips.lighting.hue.sdk.wrapper.entertainment.Color(r / 255.0 * level, g / 255.0 * level, b / 255.0 * level)
    }

// Slots follow the stored colour positions; the palette's generatedFor (the track id of a cover
// palette) becomes its title.
fun app.palette.model.DatabasePaletteWithColors.toPaletteModel(): app.model.palette.ColorPalette =
    app.model.palette.ColorPalette(
        palette.id,
        palette.label,
        colors.sortedWith(app.palette.model.ColorComparator()).withIndex()
            .associate { (slot, color) -> slot to generateColorRamp(color.r, color.g, color.b) },
        palette.userMade,
        palette.premium,
        palette.generatedFor
    )

// Linear maps between a control's range and a stored range, as the sliders and texts use them:
// value runs from fromStart to fromEnd and gives toStart to toEnd (either range may run downwards).
// lerpClamped keeps the result inside the target range when clamp is true.
fun lerpClamped(fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float, value: Float, clamp: Boolean): Float {
    val result = toStart + (toEnd - toStart) * (value - fromStart) / (fromEnd - fromStart)
    return if (clamp) result.coerceIn(min(toStart, toEnd), max(toStart, toEnd)) else result
}

// Rounded to two decimals, the step of the stored 0.01..1 values.
fun roundedLerpFloat(fromStart: Float, fromEnd: Float, toStart: Float, toEnd: Float, value: Float): Float =
    (lerpClamped(fromStart, fromEnd, toStart, toEnd, value, false) * 100f).roundToInt() / 100f

fun linearToIntFloor(fromStart: Double, fromEnd: Double, toStart: Double, toEnd: Double, value: Double): Int =
    floor(toStart + (toEnd - toStart) * (value - fromStart) / (fromEnd - fromStart)).toInt()

@JvmName("linearToIntFloorOf")
fun Double.linearToIntFloor(fromStart: Double, fromEnd: Double, toStart: Double, toEnd: Double): Int =
    linearToIntFloor(fromStart, fromEnd, toStart, toEnd, this)

fun <T, R> Flow<T>.mapFlowWith(transform: suspend (T) -> R): Flow<R> = map(transform)

// Drops a value the given test finds equivalent to the one emitted before it.
fun <T> Flow<T>.distinctFlow(areEquivalent: (old: T, new: T) -> Boolean): Flow<T> = distinctUntilChanged(areEquivalent)

// Hands the first value to the observer, then removes it (SelfRemovingObserver): for fields filled
// once from stored settings.
fun <T> androidx.lifecycle.LiveData<T>.observeOnce(owner: androidx.lifecycle.LifecycleOwner, observer: androidx.lifecycle.Observer<T>) {
    observe(owner, app.playback.SelfRemovingObserver(this, observer))
}

// The sections editor's sliders: a bar position mapped onto a stored 0..1 value, rounded to two
// decimals (the step of those values). Java passes its int positions, widened.
fun roundedLerp(fromStart: Double, fromEnd: Double, toStart: Double, toEnd: Double, value: Double): Double =
    ((toStart + (toEnd - toStart) * (value - fromStart) / (fromEnd - fromStart)) * 100).roundToInt() / 100.0

// A section's all-lights pitches (pitch classes 0..11) as the twelve toggles of its pitch list.
fun pitchToggles(pitches: List<Int>): MutableList<Boolean> = MutableList(12) { it in pitches }
