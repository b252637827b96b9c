package app.lab.repository

// For Kotlin callers that name the arguments, which a Java method does not take: the same call as
// LabRepository.updateTrackCoverPalette (SwatchListener imports it).
suspend fun LabRepository.updateTrackCoverPalette(palette: List<Int>, id: String) =
    updateTrackCoverPalette(palette, id)
