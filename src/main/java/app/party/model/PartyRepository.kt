package app.party.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.flux.util.generateColorRamp
import app.flux.util.toPaletteModel
import app.hue.effect.ScanLevel
import app.model.palette.ColorPalette
import app.party.database.PartialSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.withContext
import xyz.fenvonia.flux.lab.database.LabDatabase
import xyz.fenvonia.flux.party.database.PartyDatabase

/**
 * Reads party settings from the party database as observable streams and writes changes back
 * through suspend setters that switch to the IO dispatcher. The palette is the one stream that
 * joins the party database to the lab database.
 */
class PartyRepository(
    val database: PartyDatabase,
    val labDatabase: LabDatabase
) {

    /**
     * The palette follows the stored palette id. distinctUntilChanged drops repeated ids so the
     * lab lookup is not restarted for nothing. flatMapLatest cancels the lookup for an old id as
     * soon as a new id arrives, so only the newest id's palette is emitted. mapLatest likewise
     * drops an unfinished conversion when the lab row changes again.
     */
    val palette: Flow<ColorPalette> = database.partyDao.getPaletteId().distinctUntilChanged().flatMapLatest { paletteId ->
        labDatabase.dao
            .getPaletteWithId(paletteId)
            .mapLatest { paletteItem ->
                if (paletteItem != null) {
                    // A matching lab entry is converted into the ColorPalette model.
                    paletteItem.toPaletteModel()
                } else {
                    // When no lab entry has this id, a built-in palette with twelve ramps keyed 0
                    // to 11 is emitted, so collectors still get a palette. The same palette is
                    // written out again in the retry handler below, and the two must be edited
                    // together or the error fallback will differ from this one.
                    ColorPalette(2, "synthwave", mapOf(
                        0 to generateColorRamp(
                            73,
                            52,
                            235
                        ),
                        1 to generateColorRamp(255, 161, 46),
                        2 to generateColorRamp(250, 17, 153),
                        3 to generateColorRamp(77, 41, 240),
                        4 to generateColorRamp(140, 46, 255),
                        5 to generateColorRamp(41, 237, 240),
                        6 to generateColorRamp(255, 38, 100),
                        7 to generateColorRamp(252, 150, 25),
                        8 to generateColorRamp(46, 203, 255),
                        9 to generateColorRamp(94, 68, 242),
                        10 to generateColorRamp(255, 212, 20),
                        11 to generateColorRamp(240, 41, 230),
                    ), false, false)
                }
            }
    }
        // On any error, emit the default palette and retry after a second
        .retryWhen { _, _ ->
            val paletteModel = ColorPalette(2, "synthwave", mapOf(
                0 to generateColorRamp(
                    73,
                    52,
                    235
                ),
                1 to generateColorRamp(255, 161, 46),
                2 to generateColorRamp(250, 17, 153),
                3 to generateColorRamp(77, 41, 240),
                4 to generateColorRamp(140, 46, 255),
                5 to generateColorRamp(41, 237, 240),
                6 to generateColorRamp(255, 38, 100),
                7 to generateColorRamp(252, 150, 25),
                8 to generateColorRamp(46, 203, 255),
                9 to generateColorRamp(94, 68, 242),
                10 to generateColorRamp(255, 212, 20),
                11 to generateColorRamp(240, 41, 230),
            ), false, false)
            // The fallback is emitted before the pause, so collectors see it at once rather than
            // after the wait.
            emit(paletteModel)
            // The pause keeps a query that keeps failing from retrying in a tight loop.
            kotlinx.coroutines.delay(1000L)
            // Returning true means there is no cap on attempts, and each retry restarts the whole
            // chain from the palette id query.
            true
        }

    /**
     * Each setting here is a DAO LiveData passed through distinctUntilChanged, so observers are
     * notified only when the value differs from the last one, not on every write to the table. The
     * nullable types let a missing value reach observers as null.
     */
    val lastingEffect: LiveData<Int?> = database.partyDao.getLastingEffect().distinctUntilChanged()

    val allLightsThreshold: LiveData<Int?> = database.partyDao.getAllLightsThreshold().distinctUntilChanged()

    val brightnessThreshold: LiveData<Double?> = database.partyDao.getBrightnessThreshold().distinctUntilChanged()

    val overallBrightness: LiveData<Double?> = database.partyDao.getOverallBrightness().distinctUntilChanged()

    val delay: LiveData<Long?> = database.partyDao.getDelay().distinctUntilChanged()

    val audibleThreshold: LiveData<Float?> = database.partyDao.getAudibleThreshold().distinctUntilChanged()

    val durationThreshold: LiveData<Float?> = database.partyDao.getDurationThreshold().distinctUntilChanged()

    val colorMixing: LiveData<Boolean?> = database.partyDao.getColorMixing().distinctUntilChanged()

    val colorMixingThreshold: LiveData<Float?> = database.partyDao.getColorMixingThreshold().distinctUntilChanged()

    /**
     * Unlike its neighbours, strobeIntensity is declared as a non-null Int.
     */
    val strobeIntensity: LiveData<Int> = database.partyDao.getStrobeIntensity().distinctUntilChanged()

    val supportLightsExtended: LiveData<Boolean?> = database.partyDao.getSupportLightsExtended().distinctUntilChanged()

    /**
     * There is no duplicate filtering here, so every DAO emission reaches observers, and a null
     * row maps to a null list.
     */
    val pitches: LiveData<List<Int?>?> = database.partyDao.getPitches().map { it?.pitches }

    /**
     * This is the raw settings Flow, passed on without duplicate filtering.
     */
    val partySettings: Flow<PartialSettings> = database.partyDao.getPartySettings()

    /**
     * The level's index is stored, not the ScanLevel itself.
     */
    suspend fun setStrobeIntensity(level: ScanLevel) {
        // withContext suspends until the update completes, so the write is done when this function
        // returns.
        withContext(Dispatchers.IO) {
            // The settings row always has id 0
            database.partyDao.updateStrobeIntensity(level.index, 0)
        }
    }

    // The Java setter bodies reach the database under this name.
    @JvmField
    val partyDatabase: PartyDatabase = database

    // Each setter runs its stored body (Set*Action / Set*Coroutine) on the IO dispatcher.
    suspend fun setPalette(id: Int) {
        // Only the id is passed in; the repository goes along so the body can reach partyDatabase.
        withContext(Dispatchers.IO) { SetPaletteAction(this@PartyRepository, id, null).invokeSuspend(Unit) }
    }

    suspend fun setAllLightsThreshold(threshold: Int) {
        withContext(Dispatchers.IO) { SetAllLightsThresholdCoroutine(this@PartyRepository, threshold, null).invokeSuspend(Unit) }
    }

    suspend fun setAudibleThreshold(threshold: Float) {
        withContext(Dispatchers.IO) { SetAudibleThresholdCoroutine(this@PartyRepository, threshold, null).invokeSuspend(Unit) }
    }

    suspend fun updateBrightnessThreshold(threshold: Double) {
        withContext(Dispatchers.IO) { SetBrightnessThresholdCoroutine(this@PartyRepository, threshold, null).invokeSuspend(Unit) }
    }

    suspend fun updateOverallBrightness(brightness: Double) {
        withContext(Dispatchers.IO) { SetOverallBrightnessAction(this@PartyRepository, brightness, null).invokeSuspend(Unit) }
    }

    suspend fun updateDelay(delay: Long) {
        withContext(Dispatchers.IO) { SetDelayAction(this@PartyRepository, delay, null).invokeSuspend(Unit) }
    }

    suspend fun updateDurationThreshold(threshold: Float) {
        withContext(Dispatchers.IO) { SetDurationThresholdAction(this@PartyRepository, threshold, null).invokeSuspend(Unit) }
    }

    suspend fun updateLastingEffect(effect: Int) {
        withContext(Dispatchers.IO) { SetLastingEffectAction(this@PartyRepository, effect, null).invokeSuspend(Unit) }
    }

    /**
     * The whole PackageSettings object is handed over in one call, and the caller resumes only
     * after the block finishes.
     */
    suspend fun setPackageSettings(settings: PackageSettings) {
        withContext(Dispatchers.IO) { SetPackageSettingsAction(this@PartyRepository, settings, null).invokeSuspend(Unit) }
    }

}
