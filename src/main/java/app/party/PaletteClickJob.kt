/*
 * Writes the chosen palette's id to the party repository on the IO dispatcher, suspending until
 * done.
 */
package app.party

import app.model.palette.ColorPalette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PartyViewModel.paletteClickJob(newColors: ColorPalette) {
    withContext(Dispatchers.IO) {
        partyRepository.setPalette(newColors.id)
    }
}
