/*
 * Fetches a track's cover through the service's connection state and, once the bitmap arrives,
 * builds a palette of at most 12 colours from it and passes it to a swatch listener. Nothing is
 * fetched when the track info or its image URI is null.
 */
package app.playback

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import app.analysis.model.SpotifyTrackInfos
import app.model.palette.ColorFilter
import xyz.fenvonia.flux.FLuxService

class AutoPaletteCoroutine(
    private val fluxService: FLuxService
) {
    // The service, as the swatch listener reaches it through the palette callback.
    val service: FLuxService
        get() = fluxService

    suspend operator fun invoke(trackInfo: SpotifyTrackInfos?) {

        trackInfo?.let {
            it.imgUri?.let { imgUri ->
                fluxService.connectionState.fetchCover(
                    imgUri = imgUri,
                    PaletteCallback(this, trackInfo)
                )
            }
        }
    }

    private class PaletteCallback(
        private val parent: AutoPaletteCoroutine,
        private val data: SpotifyTrackInfos
    ) : app.playback.PaletteCallback(parent, data), (Bitmap) -> Unit {
        /**
         * Palette generation with a listener runs asynchronously, so the finished palette reaches
         * the swatch listener, not this method.
         */
        override fun invoke(bitmap: Bitmap) {
            Palette.from(bitmap)
                .addFilter(ColorFilter.DEFAULT_FILTER)
                .maximumColorCount(12)
                .generate(SwatchListener(this))
        }
    }
}
