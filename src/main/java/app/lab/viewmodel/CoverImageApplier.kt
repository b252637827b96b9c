/*
 * Loads the bitmap at the given image URI through the fragment's connection state, then wraps it
 * in an anti-aliased drawable built with the fragment's resources and shows it in the cover image
 * view.
 */
package app.lab.viewmodel

import android.graphics.drawable.BitmapDrawable
import xyz.fenvonia.flux.lab.LabFragment

class CoverImageApplier(private val fragmentHolder: LabFragment.LabelObserver,
                        private val imageUri: String) {
  suspend operator fun invoke() {
    fragmentHolder.fragment
        .spotifyConnectionState
        .loadCoverBitmap(imageUri) { bitmap ->
          val coverDrawable = BitmapDrawable(fragmentHolder.fragment.resources, bitmap)
          coverDrawable.setAntiAlias(true)
          fragmentHolder.binding.coverImage.setImageDrawable(coverDrawable)
        }
  }
}
