package app.cache.analysis

import app.analysis.model.AudioAnalysis
import app.analysis.model.SpotifyNextSegment
import app.analysis.model.SpotifySection
import app.analysis.model.SpotifySegment
import app.analysis.model.SpotifyTrackInfos
import app.spotify.curve.ChillCurvePoints
import app.spotify.curve.Next
import app.spotify.curve.NextSound
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import app.analysis.model.ChillSound as ChillSoundModel
import app.analysis.model.SpotifyAuth as SpotifyAuthModel

/** The pristine tables keep times in 1/100000 s ("Mod"), the light data in ms. */
private const val MOD_PER_MS = 100

/** A segment that begins this close to a beat (ms) is on the beat: its light pulses. */
private const val BEAT_TOLERANCE = 50

/** The following segments each segment carries; EffectTimerTask reads next[0] to next[3]. */
private const val NEXT_SEGMENTS = 4

fun PristineAudioAnalysis.asDatabaseTrack() =
    DatabaseTrack(track.id, track.durationMod / MOD_PER_MS, track.minLoudness, track.maxLoudness)

/**
 * The light events of Default mode. A segment shorter than durationThreshold (s) or quieter than
 * audibleThreshold (dB, its loudness peak) is no event of its own: it lengthens the event before
 * it. A segment whose start (ms) is in exclusions stays in the list, where the exclusions screen
 * shows it, but dark and without a pulse. Each event carries its section, the key of that section,
 * whether it begins on a beat, and the events that follow it.
 */
fun PristineAudioAnalysis.asDefault(durationThreshold: Float, audibleThreshold: Float, exclusions: List<Int>): TrackWithSegments {
    val sortedSections = sections.sortedBy { it.startMod }
    val beatStarts = beats.map { it.startMod / MOD_PER_MS }
    val minDurationMod = (durationThreshold.toDouble() * 100000).roundToInt()

    // Each kept segment with its duration once the segments it absorbs are added
    val events = mutableListOf<Pair<PristineSegment, Int>>()
    for (segment in segments.sortedBy { it.startMod }) {
        if (events.isNotEmpty() && (segment.durationMod < minDurationMod || segment.loudnessMax < audibleThreshold)) {
            val event = events.last().first
            events[events.lastIndex] = event to segment.startMod + segment.durationMod - event.startMod
        } else {
            events.add(segment to segment.durationMod)
        }
    }

    val rows = events.mapIndexed { position, (segment, durationMod) ->
        val start = segment.startMod / MOD_PER_MS
        val excluded = exclusions.contains(start)
        val sectionPosition = sectionAt(sortedSections, segment.startMod)
        Segment(
            start,
            position,
            sectionPosition,
            track.id,
            durationMod / MOD_PER_MS,
            segment.loudnessStart,
            segment.loudnessMax,
            segment.loudnessMaxTimeMod / MOD_PER_MS,
            segment.dominantPitch,
            sortedSections.getOrNull(sectionPosition)?.key ?: 0,
            segment.pitches,
            if (excluded) 0.0 else segment.brightnessStart,
            if (excluded) 0.0 else segment.brightnessMax,
            !excluded && beatStarts.any { abs(it - start) <= BEAT_TOLERANCE }
        )
    }
    // How each event looks to the events before it
    val followers = rows.map { Next(it.brightnessStart, it.brightnessMax, it.dominantPitch, it.duration, it.matchABeat) }

    return TrackWithSegments(
        asDatabaseTrack(),
        sortedSections.map { Section(it.startMod / MOD_PER_MS, track.id, it.durationMod / MOD_PER_MS, it.tempo) },
        rows.mapIndexed { index, row ->
            SegmentWithNext(
                row,
                followers.subList(min(index + 1, followers.size), min(index + 1 + NEXT_SEGMENTS, followers.size)).map {
                    // id 0: the row gets the next free id when it is inserted
                    NextSegment(0, row.start, it.brightnessStart, it.brightnessMax, it.dominantPitch, it.duration, it.matchABeat)
                }
            )
        }
    )
}

/**
 * The sounds of Chill mode, one per bar. Over its bar a sound follows the brightness of the
 * segments (their start and their peak, joined by straight lines) on the primary lights, and half
 * way between that and the quietest point of the bar on the secondary lights; both curves end where
 * the next bar begins. Its colour goes from the bar's dominant pitch and key to those of the next
 * bar. The lights in use change at a breakpoint: where a segment begins whose importance (its peak
 * brightness, 0 to 100) falls in another of the bands EffectTimerTask picks lights by (30, 45, 60).
 */
fun PristineAudioAnalysis.asChill(): List<ChillSound> {
    val sortedSections = sections.sortedBy { it.startMod }
    val sortedSegments = segments.sortedBy { it.startMod }
    val envelope = sortedSegments.flatMap {
        listOf(it.startMod / MOD_PER_MS to it.brightnessStart, (it.startMod + it.loudnessMaxTimeMod) / MOD_PER_MS to it.brightnessMax)
    }
    val sortedBars = bars.sortedBy { it.startMod }

    // The segments sounding during each bar, the first being the one that sounds when it begins
    val barSegments = sortedBars.map { bar ->
        sortedSegments.filter { it.startMod < bar.startMod + bar.durationMod && it.startMod + it.durationMod > bar.startMod }
    }
    val barPitches = sortedBars.mapIndexed { index, bar ->
        val sums = FloatArray(12)
        for (segment in barSegments[index]) {
            val overlap = min(segment.startMod + segment.durationMod, bar.startMod + bar.durationMod) - max(segment.startMod, bar.startMod)
            segment.pitches.forEachIndexed { pitch, value -> if (pitch < 12) sums[pitch] += value * overlap }
        }
        val strongest = sums.maxOrNull() ?: 0f
        sums.map { if (strongest > 0f) it / strongest else 0f }
    }
    val nextSounds = sortedBars.mapIndexed { index, bar ->
        val start = bar.startMod / MOD_PER_MS
        val end = (bar.startMod + bar.durationMod) / MOD_PER_MS
        val sectionPosition = sectionAt(sortedSections, bar.startMod)
        NextSound(
            sectionPosition,
            barPitches[index].indices.maxByOrNull { barPitches[index][it] } ?: 0,
            sortedSections.getOrNull(sectionPosition)?.key ?: 0,
            (listOf(start, end) + envelope.map { it.first }.filter { it in start..end }).minOf { brightnessAt(envelope, it) },
            brightnessAt(envelope, start),
            barSegments[index].firstOrNull()?.let { importance(it) } ?: 0,
            0
        )
    }

    return sortedBars.mapIndexed { index, bar ->
        val start = bar.startMod / MOD_PER_MS
        val duration = bar.durationMod / MOD_PER_MS
        val sound = nextSounds[index]
        val next = nextSounds.getOrElse(index + 1) { sound }
        val secondary = { brightness: Double -> (brightness + sound.minBarBrightness) / 2 }
        val curves = barSegments[index].map { segment ->
            val segmentStart = max(segment.startMod / MOD_PER_MS - start, 0)
            val peak = (segment.startMod + segment.loudnessMaxTimeMod) / MOD_PER_MS - start
            val xList = (if (peak in segmentStart + 1 until duration) listOf(segmentStart, peak) else listOf(segmentStart)).map { it.toDouble() }
            val yList = xList.map { brightnessAt(envelope, start + it.toInt()) }
            ChillCurvePoints(xList, yList, yList.map(secondary), segmentStart.toDouble(), importance(segment))
        }
        // The light bands change only where the importance leaves the band of the part before
        val breakpoints = mutableListOf<ChillCurvePoints>()
        var band = band(sound.startSegmentImportance)
        for (curve in curves.drop(1)) {
            if (curve.xBreakPoint > 0 && band(curve.segmentImportance) != band) {
                breakpoints.add(curve)
                band = band(curve.segmentImportance)
            }
        }
        ChillSound(
            start,
            track.id,
            sound.sectionPosition,
            next.sectionPosition,
            duration,
            sound.dominantPitch,
            sound.key,
            next.dominantPitch,
            next.key,
            barPitches[index],
            curves.flatMap { it.xList } + duration.toDouble(),
            curves.flatMap { it.yList } + next.startBarBrightness,
            curves.flatMap { it.ySecondaryList } + (next.startBarBrightness + next.minBarBrightness) / 2,
            breakpoints.map { it.xBreakPoint },
            listOf(sound.startSegmentImportance) + breakpoints.map { it.segmentImportance }
        )
    }
}

/** The index of the section a time (Mod) falls in; 0 before the first. */
private fun sectionAt(sortedSections: List<PristineSection>, timeMod: Int) =
    max(sortedSections.indexOfLast { it.startMod <= timeMod }, 0)

/** The brightness of the track at a time (ms), on the straight lines between the envelope points. */
private fun brightnessAt(envelope: List<Pair<Int, Double>>, time: Int): Double {
    if (envelope.isEmpty()) return 0.0
    val after = envelope.indexOfFirst { it.first > time }
    if (after == 0) return envelope.first().second
    if (after == -1) return envelope.last().second
    val (x0, y0) = envelope[after - 1]
    val (x1, y1) = envelope[after]
    return y0 + (y1 - y0) * (time - x0) / (x1 - x0)
}

private fun importance(segment: PristineSegment) = (segment.brightnessMax * 100).roundToInt().coerceIn(0, 100)

private fun band(importance: Int) = when {
    importance >= 60 -> 3
    importance >= 45 -> 2
    importance >= 30 -> 1
    else -> 0
}

fun List<Section>.asDomainModel() = map { SpotifySection(it.start, it.duration, it.tempo) }

fun TrackInfo.asDomainModel() = SpotifyTrackInfos(id, name, imgUri, artists)

fun TrackWithSegments.asDomainModel() = AudioAnalysis.Default(
    track.id,
    track.duration,
    track.minLoudness,
    track.maxLoudness,
    sections.sortedBy { it.start }.asDomainModel(),
    segments.sortedBy { it.segment.start }.map { segmentWithNext ->
        val segment = segmentWithNext.segment
        SpotifySegment(
            segment.start,
            segment.position,
            segment.sectionPosition,
            segment.duration,
            segment.loudnessStart,
            segment.loudnessMax,
            segment.loudnessMaxTime,
            segment.dominantPitch,
            segment.key,
            segment.pitches.toFloatArray(),
            segment.brightnessStart,
            segment.brightnessMax,
            segment.matchABeat,
            segmentWithNext.next.sortedBy { it.id }.map { SpotifyNextSegment(it.brightnessStart, it.brightnessMax, it.dominantPitch, it.duration, it.matchABeat) }
        )
    }
)

fun ChillTrack.asDomainModel() = AudioAnalysis.Chill(
    track.id,
    track.duration,
    track.minLoudness,
    track.maxLoudness,
    sounds.sortedBy { it.start }.map {
        ChillSoundModel(
            it.start,
            it.sectionPosition,
            it.sectionPositionNext,
            it.duration,
            it.dominantPitch,
            it.key,
            it.dominantPitchEnd,
            it.keyEnd,
            it.pitches.toFloatArray(),
            it.brightnessPointsX,
            it.brightnessPointsY,
            it.brightnessSecondaryPointsY,
            it.brightnessBreakpointsX,
            it.segmentsImportance
        )
    }
)

fun SpotifyAuth.asDomainModel() = SpotifyAuthModel(accessToken, refreshToken, expiresAt)
