/*
 * Runs one scheduling step of the light show. It takes the analysed segment or sound that starts
 * within the next 50 ms of the service's time offset, builds a light effect for it, sleeps until
 * that start, adds the effect to the entertainment mixer and broadcasts a "sound-info" intent. The
 * Default branch builds a primary effect and an optional secondary effect, both chosen by pitch
 * and duration. The Chill branch builds a single curve effect whose light sets change at
 * brightness breakpoints. All state is held on FLuxService: the last handled item, the palette and
 * section settings, and a rotating currentIndex into preallocated effect slots, and none of it is
 * locked except the mixer.
 */
package app.playback

import android.content.Intent
import app.analysis.model.AudioAnalysis
import app.log.Logger
import app.model.palette.ColorPalette
import com.philips.lighting.hue.sdk.wrapper.entertainment.Color
import xyz.fenvonia.flux.FLuxService

/**
 * Holds nothing but the service, so every run reads the service's current fields and writes its
 * results back to them, and one instance can be run again and again.
 */
class EffectTimerTask(val service: FLuxService): Runnable {
    override fun run() {
        // Once the service is stopped, each run returns at once and schedules nothing.
        if (!service.isStopped) {
            // Taken before any preparation work, so each later sleep can subtract the time spent
            // preparing. For example, a 40 ms wait with 15 ms of preparation leaves a 25 ms sleep.
            val startingTime = System.currentTimeMillis()
            // The analysis is read again inside each branch for the cast. A null value means there
            // is nothing to schedule on this run.
            when(service.analysisFlow.value) {
                null -> return
                is AudioAnalysis.Default -> {
                    // Takes the first segment, in list order, whose start lies in [timeOffset,
                    // timeOffset + 50). With an offset of 1000 and segments at 990 and 1030, it
                    // picks 1030, so the wait is 30 ms.
                    val segmentInfo = (service.analysisFlow.value as AudioAnalysis.Default).segments.firstOrNull { it.start >= service.timeOffset && it.start-service.timeOffset < 50}
                    // A segment whose start equals the last handled one is skipped. A segment can
                    // fall in the window on several runs, and this makes it fire only once.
                    if (segmentInfo?.start == service.lastSegment?.start || segmentInfo == null) return

                    // Recorded before any effect work, so a segment that throws inside the try
                    // below is still treated as handled and is not tried again.
                    service.lastSegment = segmentInfo

                    // With effects disabled, the else branch only waits and broadcasts. With
                    // effects enabled but no entertainment object, the run does nothing more after
                    // marking the segment.
                    if(service.isEffectEnabled) {
                        if (service.entertainment != null) {
                            try {
                                // Because of the window filter, this lies between 0 and 49 ms.
                                val waitTimeMillis: Long = segmentInfo.start - service.timeOffset

                                // no lights for this pitch: only wait for the segment's start
                                if(service.primaryLightsByPitch[segmentInfo.pitch].size <= 0 && service.secondaryLightsByPitch[segmentInfo.pitch].size <= 0) {
                                    // Clamped at zero so that time spent preparing past the start
                                    // leads to no sleep, not a negative sleep, which Thread.sleep
                                    // rejects.
                                    val sleepTime = waitTimeMillis-(System.currentTimeMillis()-startingTime)
                                    Thread.sleep(if (sleepTime >= 0L) sleepTime else 0L)
                                } else {
                                    // Starts from the service-wide strobe flag. The current
                                    // section can override it for this segment only, without
                                    // writing it back.
                                    var strobeEnabled = service.isStrobeMode

                                    // Per-section settings are copied only while the flow's track
                                    // is the active track. Otherwise the values already on the
                                    // service stay in use.
                                    if (service.trackFlow.value?.id == service.activeTrackId) {
                                        // sectionPosition indexes straight into sections. An index
                                        // out of range throws, which the catch below logs.
                                        val currentSection =
                                            service.trackFlow.value!!.sections[segmentInfo.sectionPosition]

                                        // These writes stay on the service, so they also affect
                                        // later runs and the palette sent in this run's broadcast.
                                        service.palette = currentSection.palette
                                        service.allLightsThreshold = currentSection.allLightsThreshold
                                        service.strobeIntensity = currentSection.strobeIntensity
                                        strobeEnabled = currentSection.strobeEnabled
                                        service.brightnessThreshold = currentSection.brightnessThreshold
                                        service.overallBrightness = currentSection.overallBrightness
                                        service.allLightsPitches = currentSection.allLightsPitches
                                        service.lastingEffect = currentSection.lastingEffect


                                    }
                                    // The peak time is handed to both effects as the moment of
                                    // maximum brightness.
                                    val peakTime = segmentInfo.loudnessMaxTime
                                    // The decision rests on brightnessMax for both start and max.
                                    // When it is below the threshold, both values are halved
                                    // before scaling. For example, start 0.4 and max 0.6 with
                                    // threshold 0.7 and scale 1.5 give 0.3 and 0.45.
                                    val start: Double = if (segmentInfo.brightnessMax < service.threshold) (segmentInfo.brightnessStart/2)*service.brightnessScale
                                    else (segmentInfo.brightnessStart)*service.brightnessScale

                                    val maxBrightness: Double = if (segmentInfo.brightnessMax < service.threshold) (segmentInfo.brightnessMax/2)*service.brightnessScale
                                    else (segmentInfo.brightnessMax)*service.brightnessScale

                                    // Counts the time after the peak. The primary path may
                                    // lengthen it with the durations of later segments.
                                    var duration = segmentInfo.duration - segmentInfo.loudnessMaxTime
                                    // A separate copy of the post-peak time for the secondary
                                    // effect, which extends it by its own rule.
                                    var allLightDuration = segmentInfo.duration - segmentInfo.loudnessMaxTime


                                    // The color is chosen once and shared by the primary and
                                    // secondary effects.
                                    val currentColor = when(service.colorMode) {
                                        // SEGMENT mode with cycling mixes the pitch's palette
                                        // color with the colors of the other strong pitches.
                                        // Without cycling, it uses the pitch color alone.
                                        ColorMode.SEGMENT -> if(service.colorCycling) {
                                            // Blend the pitch color with the colors of the other strong pitches
                                            val pitchColor = service.palette.colorAt(segmentInfo.pitch, segmentInfo.key)
                                            // The main pitch color enters the sum with weight 1.
                                            var red = pitchColor.red
                                            var green = pitchColor.green
                                            var blue = pitchColor.blue

                                            // Counts the main color's weight, so the division
                                            // below is never by zero.
                                            var total = 1.0F
                                            for ((x, i) in segmentInfo.pitches.withIndex()) {
                                                // Entries exactly equal to 1 and entries below
                                                // minBrightness add nothing. For example, one other
                                                // entry of 0.5 with minBrightness 0.3 gives total
                                                // 1.5, and each channel becomes (main + 0.5 × other)
                                                // / 1.5.
                                                if(i != 1F && (i >= service.minBrightness)) {
                                                    val otherColor = service.palette.colorAt(x, segmentInfo.key)
                                                    red += i * otherColor.red
                                                    green += i * otherColor.green
                                                    blue += i * otherColor.blue
                                                    total += i
                                                }
                                            }
                                            // A weighted average of the colors taken in.
                                            Color(red / total, green / total, blue / total)
                                        } else {
                                            service.palette.colorAt(segmentInfo.pitch, segmentInfo.key) }
                                        // Each call moves the palette's own cycling or random
                                        // state forward, so every segment in these modes uses up
                                        // one color.
                                        ColorMode.CYCLING -> service.palette.nextColor()
                                        ColorMode.RANDOM -> service.palette.nextRandomColor()
                                    }

                                    // Set on both paths, because the secondary effect reads it as
                                    // well. It is 0.0 when the pitch has no primary lights.
                                    val peakBrightness: Double
                                    // A primary effect is built only when the pitch has primary
                                    // lights.
                                    if (service.primaryLightsByPitch[segmentInfo.pitch].size > 0) {
                                        // Effect slots are reused round-robin, so the slot at
                                        // currentIndex is reset before it is filled again.
                                        service.primaryEffects[service.currentIndex].reset()
                                        // next is indexed from 0 to 3 below, so it must hold at
                                        // least four following segments.
                                        val next = segmentInfo.next
                                        // A pitch in allLightsPitches asks for every primary light
                                        // mapped to it, whatever the segment's duration.
                                        val primaryLightsToBePlayed = if (service.allLightsPitches.contains(segmentInfo.pitch)) {
                                            service.selectedLightsFor(
                                                service.primaryLightsByPitch[segmentInfo.pitch].size, segmentInfo.pitch,
                                                next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                            )
                                        } else when (service.primaryLightsByPitch[segmentInfo.pitch].size) {
                                            // With one light mapped, one is always requested.
                                            1 -> service.selectedLightsFor(
                                                1, segmentInfo.pitch,
                                                next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                            )
                                            // With two lights mapped, segments shorter than
                                            // singleLightDuration ask for one light and all others
                                            // ask for two.
                                            2 -> service.selectedLightsFor(
                                                if (segmentInfo.duration < service.singleLightDuration) 1 else 2, segmentInfo.pitch,
                                                next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                            )
                                            // With three lights mapped: below singleLightDuration
                                            // asks for 1, at least mediumDuration asks for 3, and
                                            // anything between asks for 2.
                                            3 -> service.selectedLightsFor(
                                                if (segmentInfo.duration < service.singleLightDuration) 1
                                                else if (segmentInfo.duration >= service.mediumDuration) 3 else 2,
                                                segmentInfo.pitch,
                                                next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                            )
                                            else -> when {
                                                // With four or more lights mapped, the cases are
                                                // tested in order. A short segment asks for one
                                                // light before the longer thresholds are checked.
                                                segmentInfo.duration < service.singleLightDuration -> service.selectedLightsFor(
                                                    1, segmentInfo.pitch,
                                                    next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                    next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                                )
                                                // Between pairedLightsDuration and mediumDuration,
                                                // two lights are requested with the extra flag set
                                                // to true. At mediumDuration or above, every mapped
                                                // light is requested.
                                                segmentInfo.duration >= service.pairedLightsDuration -> if (segmentInfo.duration < service.mediumDuration) {
                                                    service.selectedLightsFor(
                                                        2, segmentInfo.pitch,
                                                        next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                        next[2].pitch, next[2].duration, next[3].pitch, next[3].duration,
                                                        true
                                                    )
                                                } else {
                                                    service.selectedLightsFor(
                                                        service.primaryLightsByPitch[segmentInfo.pitch].size, segmentInfo.pitch,
                                                        next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                        next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                                    )
                                                }
                                                else -> service.selectedLightsFor(
                                                    2, segmentInfo.pitch,
                                                    next[0].pitch, next[0].duration, next[1].pitch, next[1].duration,
                                                    next[2].pitch, next[2].duration, next[3].pitch, next[3].duration
                                                )
                                            }
                                        }

                                        // Update the primary duration based on future segments
                                        if(primaryLightsToBePlayed.lights.isNotEmpty()) {
                                            // The four off flags from the selection, together with
                                            // pitchLimit, decide how many following segments the
                                            // primary duration covers. Adding stops at the first
                                            // flag that is true. For example, with firstOff false,
                                            // secondOff true and pitchLimit 4, only
                                            // next[0].duration is added.
                                            if (!primaryLightsToBePlayed.firstOff && service.pitchLimit >=1) {
                                                val futureSegmentDuration = segmentInfo.next[0].duration
                                                duration += futureSegmentDuration
                                                // Reached only when next[0] was added. Each deeper
                                                // level needs every earlier flag to be false and a
                                                // higher pitchLimit.
                                                if (!primaryLightsToBePlayed.secondOff && service.pitchLimit >=2) {
                                                    val futureSegmentDuration = segmentInfo.next[1].duration
                                                    duration += futureSegmentDuration
                                                    if (!primaryLightsToBePlayed.thirdOff && service.pitchLimit >=3) {
                                                        val futureSegmentDuration = segmentInfo.next[2].duration
                                                        duration += futureSegmentDuration
                                                        if (!primaryLightsToBePlayed.fourthOff && service.pitchLimit >=4) {
                                                            val futureSegmentDuration = segmentInfo.next[3].duration
                                                            duration += futureSegmentDuration
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // The selected lights are set even when the list is empty.
                                        // In that case the duration above was not extended.
                                        service.primaryEffects[service.currentIndex].setLights(primaryLightsToBePlayed.lights)

                                        // With fade enabled, the end brightness comes from the
                                        // segment where the lights first turn off. If no flag is
                                        // true, indexOfFirst returns -1 and the end brightness is
                                        // 0.0.
                                        peakBrightness = if (service.isFadeEnabled && primaryLightsToBePlayed.lights.isNotEmpty()) {
                                            when (listOf(
                                                primaryLightsToBePlayed.firstOff,
                                                primaryLightsToBePlayed.secondOff,
                                                primaryLightsToBePlayed.thirdOff,
                                                primaryLightsToBePlayed.fourthOff,
                                            ).indexOfFirst { it }){
                                                // Case 0 has no pitchLimit check, unlike cases 1 to
                                                // 3.
                                                0 -> {
                                                    // Uses the next segment's start brightness when the
                                                    // current maximum is above it, and otherwise the
                                                    // current start. The result is divided by 10 and
                                                    // then halved under the threshold, as above. For
                                                    // example, max 0.8, next start 0.5, a threshold
                                                    // below 0.8 and scale 1 give 0.05.
                                                    val nextSegmentBrightness = (if(segmentInfo.brightnessMax > segmentInfo.next[0].brightnessStart) segmentInfo.next[0].brightnessStart else segmentInfo.brightnessStart)/10
                                                    (if (segmentInfo.brightnessMax < service.threshold) nextSegmentBrightness/2 else nextSegmentBrightness)*service.brightnessScale
                                                }
                                                1 -> {
                                                    // When pitchLimit is too low to reach this following
                                                    // segment, the effect fades to 0.0.
                                                    if(service.pitchLimit <1) 0.0
                                                    else {
                                                        val nextSegmentBrightness = (if(segmentInfo.brightnessMax > segmentInfo.next[1].brightnessStart) segmentInfo.next[1].brightnessStart else segmentInfo.brightnessStart)/10
                                                        (if (segmentInfo.brightnessMax < service.threshold) nextSegmentBrightness/2 else nextSegmentBrightness)*service.brightnessScale
                                                    }
                                                }
                                                2 -> {
                                                    if(service.pitchLimit <2) 0.0
                                                    else {
                                                        val nextSegmentBrightness = (if(segmentInfo.brightnessMax > segmentInfo.next[2].brightnessStart) segmentInfo.next[2].brightnessStart else segmentInfo.brightnessStart)/10
                                                        (if (segmentInfo.brightnessMax < service.threshold) nextSegmentBrightness/2 else nextSegmentBrightness)*service.brightnessScale
                                                    }
                                                }
                                                3 -> {
                                                    if(service.pitchLimit <3) 0.0
                                                    else {
                                                        val nextSegmentBrightness = (if(segmentInfo.brightnessMax > segmentInfo.next[3].brightnessStart) segmentInfo.next[3].brightnessStart else segmentInfo.brightnessStart)/10
                                                        (if (segmentInfo.brightnessMax < service.threshold) nextSegmentBrightness/2 else nextSegmentBrightness)*service.brightnessScale
                                                    }
                                                }
                                                else -> 0.0
                                            }
                                        }else 0.0

                                        // Segments that match a beat pulse, and the rest fade.
                                        // Both calls take the same start, max, peak brightness,
                                        // peak time and extended duration.
                                        if(segmentInfo.matchABeat) service.primaryEffects[service.currentIndex].setPulse(
                                            start,
                                            maxBrightness,
                                            peakBrightness,
                                            peakTime,
                                            duration
                                        )
                                        else service.primaryEffects[service.currentIndex].setFade(start, maxBrightness, peakBrightness, peakTime, duration)
                                        // The color and the strobe intensity are applied after the
                                        // brightness shape. Strobe uses shortDuration as its
                                        // intensity value.
                                        service.primaryEffects[service.currentIndex].setColor(currentColor)
                                        if(strobeEnabled) {
                                            service.primaryEffects[service.currentIndex].setIntensity(service.shortDuration)
                                        }
                                    } else peakBrightness = 0.0

                                    // A secondary effect needs secondary lights for the pitch and
                                    // either a segment of at least mediumDuration or a pitch in
                                    // allLightsPitches. The same condition is checked again when
                                    // the effect is added and when it is reported, so all three
                                    // must stay in step.
                                    if (service.secondaryLightsByPitch[segmentInfo.pitch].size > 0 && (segmentInfo.duration >= service.mediumDuration || service.allLightsPitches.contains(segmentInfo.pitch))) {
                                        // Resets the secondary slot at the same index as the
                                        // primary slot.
                                        service.secondaryEffects[service.currentIndex].reset()

                                        // Extend the secondary duration over the following segments until one of them shares secondary lights with this pitch
                                        for (position in 0..3) {
                                            // allLightDuration keeps growing until a following
                                            // segment would itself start a secondary effect on a
                                            // light shared with this pitch. That segment's
                                            // duration is not added. For example, a short next[0]
                                            // followed by a long next[1] that shares a light gives
                                            // base + next[0].duration.
                                            val nextSegment = segmentInfo.next[position]
                                            if ((nextSegment.duration >= service.mediumDuration || service.allLightsPitches.contains(nextSegment.pitch))
                                                && service.secondaryLightsByPitch[nextSegment.pitch].any { service.secondaryLightsByPitch[segmentInfo.pitch].contains(it) }) break
                                            allLightDuration += nextSegment.duration
                                        }

                                        // Runs only when a secondary effect is being built.
                                        service.clearLightTracking()
                                        // Every secondary light mapped to the pitch is used, with
                                        // no selection by duration.
                                        val secondaryLightsToBePlayed = service.secondaryLightsByPitch[segmentInfo.pitch].map { it.toString() }

                                        service.secondaryEffects[service.currentIndex].setLights(secondaryLightsToBePlayed)
                                        // Uses the same brightness values as the primary effect,
                                        // including a peakBrightness of 0.0 when no primary effect
                                        // was built.
                                        if(segmentInfo.matchABeat) service.secondaryEffects[service.currentIndex].setPulse(
                                            start,
                                            maxBrightness,
                                            peakBrightness,
                                            peakTime,
                                            allLightDuration
                                        )
                                        else service.secondaryEffects[service.currentIndex].setFade(start, maxBrightness, peakBrightness, peakTime, allLightDuration)
                                        // The secondary effect takes the same color and strobe
                                        // setting as the primary effect.
                                        service.secondaryEffects[service.currentIndex].setColor(currentColor)
                                        if(strobeEnabled) {
                                            service.secondaryEffects[service.currentIndex].setIntensity(service.shortDuration)
                                        }
                                    }
                                    //If the scheduled time had already passed compute preparation delay
                                    val sleepTime = waitTimeMillis-(System.currentTimeMillis()-startingTime)
                                    // If preparation took longer than the wait, the effect is
                                    // added at once.
                                    Thread.sleep(if (sleepTime >= 0L) sleepTime else 0L)

                                    // Add the effect to the entertainment layer, then enable it
                                    service.entertainment!!.lockMixer()
                                    // Both effects are added and enabled while the mixer is
                                    // locked, so they begin together. Each is added only under the
                                    // same condition that built it.
                                    if(service.primaryLightsByPitch[segmentInfo.pitch].size > 0) {
                                        service.entertainment!!.addEffect(service.primaryEffects[service.currentIndex])
                                        service.primaryEffects[service.currentIndex].enable()
                                    }
                                    if(service.secondaryLightsByPitch[segmentInfo.pitch].size > 0 && (segmentInfo.duration >= service.mediumDuration || service.allLightsPitches.contains(segmentInfo.pitch))) {
                                        // Added under the condition checked at the top of the
                                        // secondary block, which is repeated here.
                                        service.entertainment!!.addEffect(service.secondaryEffects[service.currentIndex])
                                        service.secondaryEffects[service.currentIndex].enable()
                                    }
                                    // Releases the mixer after both additions.
                                    service.entertainment!!.unlockMixer()

                                    // Reports the light ids of the effects that were played in
                                    // this slot, and null for a part that was not built.
                                    service.updatePitchEffects(
                                        service.currentIndex,
                                        if(service.primaryLightsByPitch[segmentInfo.pitch].size > 0) service.primaryEffects[service.currentIndex].lights.ids else null,
                                        if(service.secondaryLightsByPitch[segmentInfo.pitch].size > 0 && (segmentInfo.duration >= service.mediumDuration || service.allLightsPitches.contains(segmentInfo.pitch))) service.secondaryEffects[service.currentIndex].lights.ids else null
                                    )

                                    // Moves to the next slot and wraps at the size of
                                    // primaryEffects. secondaryEffects is indexed the same way, so
                                    // it needs at least as many slots.
                                    service.currentIndex = if(service.currentIndex == service.primaryEffects.size-1) 0 else service.currentIndex+1
                                }

                                // Broadcast the sound info
                                val soundInfo = Intent("sound-info")
                                // Sent whether or not any lights played for this pitch.
                                soundInfo.putExtra("start", segmentInfo.start)
                                // Carries the segment's full pitch list.
                                soundInfo.putExtra("pitch-classes", segmentInfo.pitches)
                                // Carries the segment's own duration, without the extension worked
                                // out above.
                                soundInfo.putExtra("duration", segmentInfo.duration)
                                // The peak time is sent as the "peak" value.
                                soundInfo.putExtra("peak", segmentInfo.loudnessMaxTime)
                                // Uses the palette as it stands after any section update in this
                                // run.
                                soundInfo.putExtra("color-scheme", service.palette.argbs.toList())
                                // Sent through the service's broadcaster.
                                service.broadcaster.sendBroadcast(soundInfo)

                            } catch (ex: Exception) {
                                // Any exception is logged and the run ends. The segment stays
                                // recorded as handled, so it is not retried.
                                Logger.log("Error while running the timer in Service - Default mode: $ex")
                            }
                        }
                    } else {
                        // Not clamped. The window filter keeps this value between 0 and 49 ms, but
                        // the time already spent in this run is not subtracted.
                        val sleepTime: Long = segmentInfo.start - service.timeOffset
                        Thread.sleep(sleepTime)

                        // Broadcast the sound info
                        val soundInfo = Intent("sound-info")
                        // Sends the same extras as the enabled path.
                        soundInfo.putExtra("start", segmentInfo.start)
                        // Carries the segment's full pitch list.
                        soundInfo.putExtra("pitch-classes", segmentInfo.pitches)
                        // Carries the segment's duration.
                        soundInfo.putExtra("duration", segmentInfo.duration)
                        // The peak time is sent as the "peak" value.
                        soundInfo.putExtra("peak", segmentInfo.loudnessMaxTime)
                        // With effects off, the section palette is read for the broadcast without
                        // being written to the service.
                        if(service.trackFlow.value?.id == service.activeTrackId) {
                            soundInfo.putExtra(
                                "color-scheme",
                                service.trackFlow.value!!.sections[segmentInfo.sectionPosition].palette.argbs.toList()
                            )
                        } else soundInfo.putExtra("color-scheme", service.palette.argbs.toList())
                        // Sent through the service's broadcaster.
                        service.broadcaster.sendBroadcast(soundInfo)
                    }
                }
                is AudioAnalysis.Chill -> {
                    // Uses the same 50 ms window as the Default branch, applied to the Chill
                    // analysis sounds.
                    val soundInfo = (service.analysisFlow.value as AudioAnalysis.Chill).sounds.firstOrNull { it.start >= service.timeOffset && it.start - service.timeOffset < 50 }
                    // Sounds are deduplicated by start against lastSound, separately from the
                    // segment record.
                    if (soundInfo?.start == service.lastSound?.start || soundInfo == null) return

                    // Recorded before any effect work, so a sound that fails below is not retried.
                    service.lastSound = soundInfo

                    // With effects disabled, the else branch only waits and broadcasts. With
                    // effects enabled but no entertainment object, nothing more happens.
                    if(service.isEffectEnabled) {
                        if (service.entertainment != null) {
                            try {
                                // Between 0 and 49 ms because of the window filter.
                                val waitTimeMillis: Long = soundInfo.start - service.timeOffset

                                // The Chill branch uses its own slot array but shares currentIndex
                                // with the Default slots.
                                service.chillEffects[service.currentIndex].reset()

                                // The effect blends from a start color to a target color. Both are
                                // chosen below from either the section palettes or the service
                                // palette.
                                val nextStart: Color?
                                val currentStart: Color?

                                if (service.trackFlow.value?.id == service.activeTrackId) {
                                    val currentSection =
                                        service.trackFlow.value!!.sections[soundInfo.sectionPosition]

                                    // Only the palette and the overall brightness are taken from
                                    // the section in Chill mode.
                                    service.palette = currentSection.palette
                                    service.overallBrightness = currentSection.overallBrightness

                                    // CYCLING and RANDOM reuse the last color stored on
                                    // ColorPalette when there is one, so a sound starts on the
                                    // color the previous one moved to. Otherwise they advance the
                                    // palette.
                                    currentStart = when(service.colorMode) {
                                        ColorMode.SEGMENT -> currentSection.palette.colorAt(soundInfo.pitch, soundInfo.key)
                                        ColorMode.CYCLING -> ColorPalette.lastCycledColor ?: currentSection.palette.nextColor()
                                        ColorMode.RANDOM -> ColorPalette.lastRandomColor ?: currentSection.palette.nextRandomColor()
                                    }

                                    // The target color comes from the section of the next sound,
                                    // which may differ from the current one.
                                    val currentSectionNext =
                                        service.trackFlow.value!!.sections[soundInfo.sectionPositionNext]

                                    // In CYCLING and RANDOM modes, the palette moves to a new
                                    // target only when the sound has at least two breakpoints.
                                    // Otherwise the target is the stored last color.
                                    nextStart = when(service.colorMode) {
                                        ColorMode.SEGMENT -> currentSectionNext.palette.colorAt(soundInfo.pitchNext, soundInfo.keyNext)
                                        ColorMode.CYCLING -> if (soundInfo.brightnessBreakpointsX.size < 2) ColorPalette.lastCycledColor else currentSectionNext.palette.nextColor()
                                        ColorMode.RANDOM -> if(soundInfo.brightnessBreakpointsX.size >= 2) currentSectionNext.palette.nextRandomColor() else ColorPalette.lastRandomColor
                                    }

                                } else {
                                    // Same rules as above, using the service palette instead of
                                    // section palettes.
                                    currentStart = when(service.colorMode) {
                                        ColorMode.SEGMENT -> service.palette.colorAt(soundInfo.pitch, soundInfo.key)
                                        ColorMode.CYCLING -> ColorPalette.lastCycledColor ?: service.palette.nextColor()
                                        ColorMode.RANDOM -> ColorPalette.lastRandomColor ?: service.palette.nextRandomColor()
                                    }

                                    // Same rules for the target color, using the service palette.
                                    nextStart = when(service.colorMode) {
                                        ColorMode.SEGMENT -> service.palette.colorAt(soundInfo.pitchNext, soundInfo.keyNext)
                                        ColorMode.CYCLING -> if (soundInfo.brightnessBreakpointsX.size < 2) ColorPalette.lastCycledColor else service.palette.nextColor()
                                        ColorMode.RANDOM -> if(soundInfo.brightnessBreakpointsX.size >= 2) service.palette.nextRandomColor() else ColorPalette.lastRandomColor
                                    }
                                }

                                // These two lists run in parallel, one entry per phase of the
                                // sound. The first entry is the initial lights, then one entry per
                                // brightness breakpoint.
                                val lightsByBreakpoint = mutableListOf<List<String>>()
                                val lightsExcludedByBreakpoint = mutableListOf<List<String>>()

                                // User-selected ids fill the first entry. Each branch below then
                                // skips its importance-based first entry.
                                if(service.selectedIds.isNotEmpty()) {
                                    lightsByBreakpoint.add(service.selectedIds)
                                    lightsExcludedByBreakpoint.add(service.selectedIdGroups)
                                }

                                // With four or more lights, importance of 60 or more uses every
                                // light, 45 or more uses 2, 30 or more uses 2 with the extra flag,
                                // and anything lower uses 1. For example, importance 50 asks for
                                // two lights.
                                if(service.hueLights.size >= 4) {
                                    if(service.selectedIds.isEmpty()) {
                                        val (selectedLights, excludedLights) = when {
                                            // segmentsImportance[0] decides the initial phase and
                                            // index + 1 decides each breakpoint. It therefore
                                            // needs one more entry than there are breakpoints.
                                            soundInfo.segmentsImportance[0].toInt() >= 60 -> service.selectLights(service.hueLights.size)
                                            soundInfo.segmentsImportance[0].toInt() >= 45 -> service.selectLights(2)
                                            soundInfo.segmentsImportance[0].toInt() >= 30 -> service.selectLights(2, true)
                                            else -> service.selectLights(1)
                                        }
                                        // Adds the initial phase's chosen and excluded lists.
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                    }

                                    // One selection per breakpoint, made with the same thresholds
                                    // as the initial phase.
                                    for ((index, _) in soundInfo.brightnessBreakpointsX.withIndex()) {
                                        val (selectedLights, excludedLights) = when {
                                            soundInfo.segmentsImportance[index+1].toInt() >= 60 -> service.selectLights(service.hueLights.size)
                                            soundInfo.segmentsImportance[index+1].toInt() >= 45 -> service.selectLights(2)
                                            soundInfo.segmentsImportance[index+1].toInt() >= 30 -> service.selectLights(2, true)
                                            else -> service.selectLights(1)
                                        }
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                        // The last breakpoint's selection is saved on the service
                                        // and replaces the earlier one.
                                        if(index == soundInfo.brightnessBreakpointsX.lastIndex) {
                                            service.selectedLights = selectedLights
                                            service.excludedPitches = excludedLights
                                        }
                                    }
                                }
                                else if(service.hueLights.size == 3) {
                                    // With three lights, the thresholds are 60 for three lights,
                                    // 30 for two lights, and one light otherwise.
                                    if(service.selectedIds.isEmpty()) {
                                        val (selectedLights, excludedLights) = when {
                                            soundInfo.segmentsImportance[0].toInt() >= 60 -> service.selectLights(3)
                                            soundInfo.segmentsImportance[0].toInt() >= 30 -> service.selectLights(2)
                                            else -> service.selectLights(1)
                                        }
                                        // Adds the initial phase's chosen and excluded lists.
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                    }
                                    // One selection per breakpoint with the three-light
                                    // thresholds.
                                    for ((index, _) in soundInfo.brightnessBreakpointsX.withIndex()) {
                                        val (selectedLights, excludedLights) = when {
                                            soundInfo.segmentsImportance[index+1].toInt() >= 60 -> service.selectLights(3)
                                            soundInfo.segmentsImportance[index+1].toInt() >= 30 -> service.selectLights(2)
                                            else -> service.selectLights(1)
                                        }
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                        // Only the last breakpoint's choice is kept on the
                                        // service.
                                        if(index == soundInfo.brightnessBreakpointsX.lastIndex) {
                                            service.selectedLights = selectedLights
                                            service.excludedPitches = excludedLights
                                        }
                                    }
                                }
                                else if(service.hueLights.size == 2) {
                                    // With two lights, importance of 30 or more lights both, and
                                    // anything lower lights one.
                                    if(service.selectedIds.isEmpty()) {
                                        val (selectedLights, excludedLights) = when {
                                            soundInfo.segmentsImportance[0].toInt() >= 30 -> service.selectLights(2)
                                            else -> service.selectLights(1)
                                        }
                                        // Adds the initial phase's chosen and excluded lists.
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                    }
                                    // One selection per breakpoint with the two-light threshold.
                                    for ((index, _) in soundInfo.brightnessBreakpointsX.withIndex()) {
                                        val (selectedLights, excludedLights) = when {
                                            soundInfo.segmentsImportance[index+1].toInt() >= 30 -> service.selectLights(2)
                                            else -> service.selectLights(1)
                                        }
                                        lightsByBreakpoint.add(selectedLights)
                                        lightsExcludedByBreakpoint.add(excludedLights)
                                        // Only the last breakpoint's choice is kept on the
                                        // service.
                                        if(index == soundInfo.brightnessBreakpointsX.lastIndex) {
                                            service.selectedLights = selectedLights
                                            service.excludedPitches = excludedLights
                                        }
                                    }
                                }
                                else {
                                    // With fewer than two lights, one light is always requested.
                                    // No exclusion lists are added, so lightsExcludedByBreakpoint
                                    // can be shorter than lightsByBreakpoint.
                                    if(service.selectedIds.isEmpty()) {
                                        lightsByBreakpoint.add(service.selectLights(1).first)
                                    }
                                    for ((index, _) in soundInfo.brightnessBreakpointsX.withIndex()) {
                                        // Each breakpoint again asks for a single light.
                                        val selectedLights = service.selectLights(1).first
                                        lightsByBreakpoint.add(selectedLights)
                                        // Saves the last selection and clears the saved
                                        // exclusions.
                                        if(index == soundInfo.brightnessBreakpointsX.lastIndex) {
                                            service.selectedLights = selectedLights
                                            service.excludedPitches = listOf()
                                        }
                                    }
                                }

                                // Passes every light id along with the per-phase chosen and
                                // excluded lists.
                                service.chillEffects[service.currentIndex].setLights(service.hueLights.map{it.id.toString()}, lightsByBreakpoint, lightsExcludedByBreakpoint)

                                // The brightness curve points and breakpoints come straight from
                                // the sound and are scaled by brightnessScale.
                                service.chillEffects[service.currentIndex].setCurves(
                                    soundInfo.brightnessPointsX,
                                    soundInfo.brightnessPointsY,
                                    soundInfo.brightnessSecondaryPointsY,
                                    soundInfo.brightnessBreakpointsX,
                                    service.brightnessScale
                                )
                                // Blends from the start color to the target color over the sound's
                                // full duration.
                                service.chillEffects[service.currentIndex].setTween(currentStart!!, nextStart!!, soundInfo.duration)

                                //If the scheduled time had already passed compute preparation delay
                                val sleepTime = waitTimeMillis-(System.currentTimeMillis()-startingTime)
                                // Clamped at zero so that a late preparation starts the effect at
                                // once.
                                Thread.sleep(if (sleepTime >= 0L) sleepTime else 0L)

                                // Add the effect to the entertainment layer, then enable it
                                service.entertainment!!.lockMixer()
                                // Added and enabled while the mixer is locked.
                                service.entertainment!!.addEffect(service.chillEffects[service.currentIndex])
                                // Enabled right after it is added.
                                service.chillEffects[service.currentIndex].enable()
                                // Releases the mixer after the addition.
                                service.entertainment!!.unlockMixer()

                                // Reports the slot's light ids. The Default path uses
                                // updatePitchEffects for this.
                                service.pitchIdsFor(service.currentIndex, service.chillEffects[service.currentIndex].lights.ids)

                                // Wraps at the size of chillEffects. The Default path wraps the
                                // same index at the size of primaryEffects.
                                service.currentIndex = if(service.currentIndex == service.chillEffects.size-1) 0 else service.currentIndex+1

                                // Broadcast the sound info
                                val sound = Intent("sound-info")
                                // Sent only after the effect has been added.
                                sound.putExtra("start", soundInfo.start)
                                // Carries the sound's pitch list.
                                sound.putExtra("pitch-classes", soundInfo.pitches)
                                // Carries the sound's duration.
                                sound.putExtra("duration", soundInfo.duration)
                                // Chill sounds have no measured peak, so half the duration is sent
                                // in its place.
                                sound.putExtra("peak", soundInfo.duration/2)
                                // Uses the palette after any section update in this run.
                                sound.putExtra("color-scheme", service.palette.argbs.toList())
                                // Sent through the service's broadcaster.
                                service.broadcaster.sendBroadcast(sound)

                            } catch (ex: Exception) {
                                // Any exception is logged. The sound stays recorded as handled.
                                Logger.log("Error while running the timer in Service - Chill mode: $ex")
                            }
                        }
                    } else {
                        // Not clamped and not reduced by elapsed time. The window filter keeps it
                        // between 0 and 49 ms.
                        val sleepTime: Long = soundInfo.start - service.timeOffset
                        Thread.sleep(sleepTime)

                        // Broadcast the sound info
                        val sound = Intent("sound-info")
                        // Sends the same extras as the enabled Chill path.
                        sound.putExtra("start", soundInfo.start)
                        // Carries the sound's pitch list.
                        sound.putExtra("pitch-classes", soundInfo.pitches)
                        // Carries the sound's duration.
                        sound.putExtra("duration", soundInfo.duration)
                        // Half the duration again stands in for the peak.
                        sound.putExtra("peak", soundInfo.duration/2)
                        // The section palette is read for the broadcast only and is not written to
                        // the service.
                        if(service.trackFlow.value?.id == service.activeTrackId) {
                            sound.putExtra(
                                "color-scheme",
                                service.trackFlow.value!!.sections[soundInfo.sectionPosition].palette.argbs.toList()
                            )
                        } else sound.putExtra("color-scheme", service.palette.argbs.toList())
                        // Sent through the service's broadcaster.
                        service.broadcaster.sendBroadcast(sound)
                    }

                }
            }
        }
    }
}
