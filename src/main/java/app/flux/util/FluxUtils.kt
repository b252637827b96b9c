@file:JvmName("FluxUtilsKt")

package app.flux.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import xyz.fenvonia.flux.R
import xyz.fenvonia.flux.party.customviews.ColorBall
import app.dorvivik.database.DorvivikTrackWithSections
import app.dorvivik.model.DorvivikTrack
import app.lab.repository.LabRepository
import xyz.fenvonia.flux.dorvivik.database.asDomainModel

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

// The binding adapters the data-binding classes (app/ui/binding) call from executeBindings.

// Pitch classes as the audio analysis numbers them (0 = C ... 11 = B).
private val PITCH_NAMES = listOf("C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B")

// A light's model is stored as the name of its drawable (ic_bulbsclassic, ...); an unknown name
// finds id 0 and shows no image. A null name leaves the view as it was.
fun loadDrawableByName(imageView: ImageView, name: String?) {
    if (name != null) {
        val context = imageView.context
        imageView.setImageResource(context.resources.getIdentifier(name, "drawable", context.packageName))
    }
}

// The rows receive their position, which is the pitch class they show.
fun setPitchText(view: TextView, pitch: Int?) {
    if (pitch != null) {
        view.text = PITCH_NAMES[pitch]
    }
}

fun bindColorBall(ball: ColorBall, colors: List<Int>?, name: String?) {
    if (colors != null) {
        ball.colors = colors
    }
    if (name != null) {
        ball.name = name
    }
    ball.invalidate()
}

// "name by A, B" with " by " in its own colour; an empty name shows the error text instead.
fun setByText(view: TextView, name: String?, artists: List<String>?) {
    if (name == null) {
        return
    }
    val context = view.context
    if (name != "") {
        val builder = SpannableStringBuilder()
        builder.append(name)
        builder.append(context.getString(R.string.by), ForegroundColorSpan(context.getColor(R.color.text_by)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(artists.orEmpty().joinToString(", "))
        view.text = builder
    } else {
        view.text = SpannableStringBuilder().append(context.getString(R.string.analysis_name_error), ForegroundColorSpan(context.getColor(R.color.unknown)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

// The playing track in one line: its name, then " by " and its artists once they are known.
fun setArtistsText(view: TextView, name: String?, artists: List<String>?) {
    if (name == null) {
        return
    }
    view.text = if (artists.isNullOrEmpty()) name else name + view.context.getString(R.string.by) + artists.joinToString(", ")
}

fun setJoinedText(view: TextView, items: List<String>?) {
    view.text = items.orEmpty().joinToString(", ")
}

// Paused shows the play icon (the button resumes), playing shows pause.
fun setPlayPauseIcon(button: MaterialButton, isPaused: Boolean) {
    button.setIconResource(if (isPaused) R.drawable.ic_play else R.drawable.ic_pause)
}

// Spotify's repeat modes: 0 off, 1 the track, 2 the context. Off shows the plain icon untinted.
fun setRepeatMode(button: MaterialButton, repeatMode: Int) {
    button.setIconResource(if (repeatMode == 1) R.drawable.ic_repeat_one else R.drawable.ic_repeat)
    tintButton(button, repeatMode != 0)
}

// An active toggle (shuffle, repeat) takes the primary colour.
fun tintButton(button: MaterialButton, active: Boolean) {
    button.iconTint = ColorStateList.valueOf(button.context.getColor(if (active) R.color.primaryColor else R.color.text_by))
}

// A saved Dorvivik track as the service plays it, its palettes read through the palette repository.
suspend fun DorvivikTrackWithSections.getTrackInfo(labRepository: LabRepository): DorvivikTrack =
    asDomainModel(labRepository)

@JvmName("getLabDatabaseOf")
fun android.content.Context.getLabDatabase(): xyz.fenvonia.flux.lab.database.LabDatabase = getLabDatabase(this)

// Saved settings sets database: one instance per process, so that the list of sets (a Room flow)
// sees every write. SettingsSeedCallback stores the two first sets into a new file.
@Volatile
private var settingsDatabaseInstance: xyz.fenvonia.flux.settings.database.SettingsDatabase? = null

fun android.content.Context.getSettingsDatabase(): xyz.fenvonia.flux.settings.database.SettingsDatabase =
    settingsDatabaseInstance ?: synchronized(xyz.fenvonia.flux.settings.database.SettingsDatabase::class.java) {
        settingsDatabaseInstance ?: androidx.room.Room.databaseBuilder(
            applicationContext,
            xyz.fenvonia.flux.settings.database.SettingsDatabase::class.java,
            "settings"
        ).addCallback(app.settings.db.SettingsSeedCallback(applicationContext))
            .build().also { settingsDatabaseInstance = it }
    }
