package xyz.fenvonia.flux.spotify.network

import app.cache.analysis.PristineAudioAnalysis
import app.cache.analysis.PristineBar
import app.cache.analysis.PristineBeat
import app.cache.analysis.PristineSection
import app.cache.analysis.PristineSegment
import app.cache.analysis.PristineTrack
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The analysis as it is kept ("Pristine" tables): times in 1/100000 s (the "Mod" columns), the
 * segments with their dominant pitch and their brightness at start and at peak. Brightness is the
 * loudness (dB) placed linearly between the quietest and the loudest loudness of the track, 0 to 1.
 * name and artists come from the player; the analysis document does not carry them.
 */
fun NetworkSpotifyTrack.asDatabaseModel(trackId: String, name: String, artists: List<String>): PristineAudioAnalysis {
    val minLoudness = segments.minOfOrNull { min(it.loudnessStart, it.loudnessMax) } ?: -60f
    val maxLoudness = segments.maxOfOrNull { it.loudnessMax } ?: 0f
    val range = maxLoudness - minLoudness
    // A track of one loudness is lit fully throughout.
    val brightness = { loudness: Float -> if (range > 0f) ((loudness - minLoudness) / range).toDouble() else 1.0 }

    return PristineAudioAnalysis(
        PristineTrack(trackId, name, artists, track.duration.toMod(), minLoudness, maxLoudness, false),
        sections.mapIndexed { index, section ->
            PristineSection("$trackId-$index", trackId, section.start.toMod(), section.duration.toMod(), section.tempo.roundToInt(), section.key)
        },
        segments.mapIndexed { index, segment ->
            PristineSegment(
                "$trackId-$index",
                trackId,
                segment.start.toMod(),
                segment.duration.toMod(),
                segment.loudnessStart,
                segment.loudnessMax,
                segment.loudnessMaxTime.toMod(),
                segment.pitches,
                // Spotify scales every pitch vector so that its strongest pitch class is 1.
                segment.pitches.indices.maxByOrNull { segment.pitches[it] } ?: 0,
                brightness(segment.loudnessStart),
                brightness(segment.loudnessMax)
            )
        },
        bars.mapIndexed { index, bar -> PristineBar("$trackId-$index", trackId, bar.start.toMod(), bar.duration.toMod()) },
        beats.mapIndexed { index, beat -> PristineBeat("$trackId-$index", trackId, beat.start.toMod(), beat.duration.toMod()) }
    )
}

/** Seconds to the 1/100000 s of the "Mod" columns. */
private fun Float.toMod() = (toDouble() * 100000).roundToInt()
