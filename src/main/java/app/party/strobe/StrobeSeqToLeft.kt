package app.party.strobe

import f.b0.j_2
import xyz.fenvonia.flux.party.customviews.StrobeButton

internal class StrobeSeqToLeft(private val scope: j_2, private val button: StrobeButton) {

    suspend operator fun invoke() {
        // Steps back one, wrapping from index 0 to the last intensity.
        button.strobeIndex = if (button.strobeIndex == 0) button.strobeIntensities.size - 1 else button.strobeIndex - 1
        scope.e(button.strobeIntensities[button.strobeIndex])
    }
}
