package xyz.fenvonia.flux.party

import xyz.fenvonia.flux.party.customviews.PaletteButton

// The palette button's colours, set as the party screen sets them.
fun PaletteButton.setColors(colors: List<Int>) {
    this.colors = colors
}
