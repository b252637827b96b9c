package xyz.fenvonia.flux.dorvivik.database

import app.dorvivik.database.DorvivikSectionEntity
import app.dorvivik.database.DorvivikTrackWithSections
import app.dorvivik.model.DorvivikTrack
import app.dorvivik.model.Section
import app.hue.effect.ScanLevel
import app.lab.repository.LabRepository

// Stored rows -> the model the service and the screens use.

/** A saved track with its sections in the order they play. */
suspend fun DorvivikTrackWithSections.asDomainModel(labRepository: LabRepository): DorvivikTrack =
    DorvivikTrack(
        track.id,
        track.name,
        track.artists,
        track.audibleThreshold,
        track.durationThreshold,
        sections.sortedBy { it.start }.asDomainModel(labRepository),
        track.exclusions
    )

/**
 * The palette is stored by id and read back from the palette database. The stored values are the
 * section's own, so none of them is marked as using its default.
 */
suspend fun List<DorvivikSectionEntity>.asDomainModel(labRepository: LabRepository): List<Section> =
    map {
        Section(
            it.id,
            it.start,
            it.duration,
            it.tempo,
            labRepository.getPalette(it.palette),
            ScanLevel.values().first { level -> level.index == it.strobeIntensity },
            it.strobeEnabled,
            it.allLightsThreshold,
            it.brightnessThreshold,
            it.overallBrightness,
            it.allLightsPitches,
            it.lastingEffect,
            false, false, false, false, false, false, false, false
        )
    }
