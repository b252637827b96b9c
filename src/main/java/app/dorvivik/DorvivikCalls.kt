package app.dorvivik

import app.dorvivik.repository.DorvivikRepository
import app.model.palette.ColorPalette

/** Deletes every saved track and its sections. */
suspend fun clearAllTracks(repository: DorvivikRepository) = repository.clearAllTracks()

/** The colour (packed RGB) the palette gives the pitch class, as the waves draw it. */
fun ColorPalette.getColor(pitch: Int): Int = argbs[pitch]
