package xyz.fenvonia.flux.lab

import xyz.fenvonia.flux.customviews.FFConstraintLayout
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout

// The lab screen sets the frames' premium look through these (the frames are Kotlin views with a
// premium property).
fun FFConstraintLayout.setPremium(premium: Boolean) {
    this.premium = premium
}

fun FFInnerConstraintLayout.setPremium(premium: Boolean) {
    this.premium = premium
}
