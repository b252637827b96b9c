/*
 * Moves the button's strobe index one step left, wrapping at the start, and yields that intensity
 * to the sequence.
 */
package app.party.strobe

import kotlin.sequences.SequenceScope
import app.hue.effect.ScanLevel
import xyz.fenvonia.flux.party.customviews.StrobeButton

internal class StrobeSeqToLeft(private val scope: SequenceScope<ScanLevel>, private val button: StrobeButton) {

    suspend operator fun invoke() {
        // With 4 intensities, index 0 wraps to 3.
        button.strobeIndex = if (button.strobeIndex == 0) button.strobeIntensities.size - 1 else button.strobeIndex - 1
        // Suspends the sequence until its next value is requested.
        scope.yield(button.strobeIntensities[button.strobeIndex])
    }
}
