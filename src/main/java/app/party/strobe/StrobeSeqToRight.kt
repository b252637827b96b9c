/*
 * Moves the button's strobe index one step right, wrapping at the end, and yields that intensity
 * to the sequence.
 */
package app.party.strobe

import kotlin.sequences.SequenceScope
import app.hue.effect.ScanLevel
import xyz.fenvonia.flux.party.customviews.StrobeButton

internal class StrobeSeqToRight(private val scope: SequenceScope<ScanLevel>, private val button: StrobeButton) {

    suspend operator fun invoke() {
        // With 4 intensities, index 3 wraps to 0.
        button.strobeIndex = if (button.strobeIndex == button.strobeIntensities.size - 1) 0 else button.strobeIndex + 1
        // Suspends the sequence until its next value is requested.
        scope.yield(button.strobeIntensities[button.strobeIndex])
    }
}
