@file:JvmName("FluxUtilsKt")
@file:JvmMultifileClass

package app.flux.util

import app.dorvivik.database.DorvivikTrackWithSections
import app.dorvivik.model.DorvivikTrack
import app.lab.repository.LabRepository
import xyz.fenvonia.flux.dorvivik.database.asDomainModel

// A saved Dorvivik track as the service plays it, its palettes read through the palette repository.
suspend fun DorvivikTrackWithSections.getTrackInfo(labRepository: LabRepository): DorvivikTrack =
    asDomainModel(labRepository)

@JvmName("getLabDatabaseOf")
fun android.content.Context.getLabDatabase(): xyz.fenvonia.flux.lab.database.LabDatabase = getLabDatabase(this)
