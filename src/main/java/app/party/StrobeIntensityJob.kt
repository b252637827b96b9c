/*
 * Hands the strobe level straight to the party repository, on the caller's dispatcher.
 */
package app.party

import app.hue.effect.ScanLevel

internal suspend fun PartyViewModel.strobeIntensityJob(level: ScanLevel) {
    partyRepository.setStrobeIntensity(level)
}
