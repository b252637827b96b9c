package app.party.strobe

import f.b0.j_2
import xyz.fenvonia.flux.party.customviews.StrobeButton

internal class StrobeSeqToRight(private val scope: j_2, private val button: StrobeButton) {

    suspend operator fun invoke() {
        // Steps forward one, wrapping from the last intensity back to 0.
        button.strobeIndex = if (button.strobeIndex == button.strobeIntensities.size - 1) 0 else button.strobeIndex + 1
        scope.e(button.strobeIntensities[button.strobeIndex])
    }
}
