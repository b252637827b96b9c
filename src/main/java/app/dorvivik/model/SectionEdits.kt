/*
 * Gives Section short read-only names for its values and its default flags, and a copy function
 * that rebuilds a Section with any subset of them changed. Each flag getter reads the matching
 * usingDefault property. copy defaults every argument to the current value, so an edit names only
 * what it changes, and the result is passed to the Section constructor by position.
 */
package app.dorvivik.model

import app.hue.effect.ScanLevel
import app.model.palette.ColorPalette

// The names the sections editor edits a section by: each value with its "…Default" flag (true
// while the section follows the service's settings), and a copy with named arguments.

val Section.paletteDefault: Boolean get() = usingDefaultPalette
/**
 * Maps to overallBrightness, not to brightnessThreshold.
 */
val Section.brightness: Double get() = overallBrightness
val Section.brightnessDefault: Boolean get() = usingDefaultOverallBrightness
val Section.brightnessThresholdDefault: Boolean get() = usingDefaultBrightnessThreshold
val Section.allLightsThresholdDefault: Boolean get() = usingDefaultAllLightsThreshold
val Section.strobeIntensityDefault: Boolean get() = usingDefaultStrobeIntensity
val Section.strobeEnabledDefault: Boolean get() = usingDefaultStrobeEnabled
val Section.allLightsPitchesDefault: Boolean get() = usingDefaultAllLightsPitches
val Section.lastingEffectDefault: Boolean get() = usingDefaultLastingEffect

/**
 * id, start, duration and tempo are carried over unchanged and cannot be edited here. The
 * constructor takes values and flags in its own order, which differs from the argument order of
 * this function, so any change to either list must keep the positional call below in step.
 */
fun Section.copy(
    palette: ColorPalette = this.palette,
    paletteDefault: Boolean = this.paletteDefault,
    brightness: Double = this.brightness,
    brightnessDefault: Boolean = this.brightnessDefault,
    brightnessThreshold: Double = this.brightnessThreshold,
    brightnessThresholdDefault: Boolean = this.brightnessThresholdDefault,
    allLightsThreshold: Int = this.allLightsThreshold,
    allLightsThresholdDefault: Boolean = this.allLightsThresholdDefault,
    strobeIntensity: ScanLevel = this.strobeIntensity,
    strobeIntensityDefault: Boolean = this.strobeIntensityDefault,
    strobeEnabled: Boolean = this.strobeEnabled,
    strobeEnabledDefault: Boolean = this.strobeEnabledDefault,
    allLightsPitches: List<Int> = this.allLightsPitches,
    allLightsPitchesDefault: Boolean = this.allLightsPitchesDefault,
    lastingEffect: Int = this.lastingEffect,
    lastingEffectDefault: Boolean = this.lastingEffectDefault
): Section = Section(
    id, start, duration, tempo, palette, strobeIntensity, strobeEnabled, allLightsThreshold, brightnessThreshold,
    brightness, allLightsPitches, lastingEffect, paletteDefault, allLightsThresholdDefault, strobeIntensityDefault,
    strobeEnabledDefault, brightnessThresholdDefault, brightnessDefault, allLightsPitchesDefault, lastingEffectDefault
)
