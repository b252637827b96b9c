package app.party

import android.graphics.Bitmap
import xyz.fenvonia.flux.party.TrackNameObserver

// Loads the artwork for the given image path and shows it in the party screen
class ArtworkLoadCoroutine(private val parent: TrackNameObserver, private val imagePath: String) {
    suspend operator fun invoke() {
        // The artwork view changes only inside the callback, once loadArtwork hands back a bitmap.
        parent.owner.spotifyConnection.loadArtwork(imagePath) { bitmap: Bitmap ->
            parent.binding.artwork.setImageBitmap(bitmap)
        }
    }
}
