package app.dorvivik.model

import app.hue.effect.ScanLevel
import app.model.palette.ColorPalette

// The Kotlin forms with named arguments in which the service's track observer and the analysis
// reprocessing build the Java models.

// A track published from the Spotify analysis, before any stored settings: no exclusions.
fun DorvivikTrack(
    id: String,
    name: String,
    artist: List<String>,
    audibleThreshold: Float,
    durationThreshold: Float,
    sections: List<Section>,
    exclusions: Collection<Int>
): DorvivikTrack = DorvivikTrack(id, name, artist, audibleThreshold, durationThreshold, sections, exclusions.toList())

// A section that takes every value from the service's settings, so later settings reach it.
fun Section(
    id: String,
    start: Int,
    duration: Int,
    tempo: Int,
    palette: ColorPalette,
    strobeIntensity: ScanLevel,
    strobeEnabled: Boolean,
    allLightsThreshold: Int,
    brightnessThreshold: Double,
    overallBrightness: Double,
    allLightsPitches: List<Int>,
    lastingEffect: Int
): Section = Section(
    id, start, duration, tempo, palette, strobeIntensity, strobeEnabled, allLightsThreshold, brightnessThreshold, overallBrightness,
    allLightsPitches, lastingEffect, true, true, true, true, true, true, true, true
)

fun DorvivikTrack.copy(
    id: String = this.id,
    name: String = this.name,
    artists: List<String> = this.artists,
    audibleThreshold: Float = this.audibleThreshold,
    durationThreshold: Float = this.durationThreshold,
    sections: List<Section> = this.sections,
    exclusions: List<Int> = this.exclusions
): DorvivikTrack = DorvivikTrack(id, name, artists, audibleThreshold, durationThreshold, sections, exclusions)
