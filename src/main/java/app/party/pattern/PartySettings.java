/*
 * Immutable holder for twelve party-mode settings: palette, thresholds, brightness, delay, colour
 * mixing, strobe intensity, extended-light support and lasting effect. Equality and hashing
 * compare every field, so two instances built from the same values are interchangeable as map keys
 * or in change checks.
 */
package app.party.pattern;

import app.hue.effect.ScanLevel;

import kotlin.jvm.internal.Intrinsics;

public final class PartySettings {
    public final int palette;
    public final int allLightsThreshold;
    public final double brightnessThreshold;
    public final double overallBrightness;
    public final long delay;
    public final float audibleThreshold;
    public final float durationThreshold;
    public final boolean colorMixing;
    public final float colorMixingThreshold;
    public final ScanLevel strobeIntensity;
    public final boolean supportLightsExtended;
    public final int lastingEffect;

    /**
     * No value is range-checked or null-checked here; any combination, including a null
     * strobeIntensity, is stored as given.
     */
    public PartySettings(int palette, int allLightsThreshold, double brightnessThreshold, double overallBrightness, long delay, float audibleThreshold, float durationThreshold, boolean colorMixing, float colorMixingThreshold, ScanLevel strobeIntensity, boolean supportLightsExtended, int lastingEffect) {

        this.palette = palette;
        this.allLightsThreshold = allLightsThreshold;
        this.brightnessThreshold = brightnessThreshold;
        this.overallBrightness = overallBrightness;
        this.delay = delay;
        this.audibleThreshold = audibleThreshold;
        this.durationThreshold = durationThreshold;
        this.colorMixing = colorMixing;
        this.colorMixingThreshold = colorMixingThreshold;
        this.strobeIntensity = strobeIntensity;
        this.supportLightsExtended = supportLightsExtended;
        this.lastingEffect = lastingEffect;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PartySettings) {
                PartySettings otherObj = (PartySettings)other;
                // Double.compare and Float.compare treat NaN as equal to itself and 0.0 as
                // different from -0.0, which matches Double.hashCode and Float.hashCode below, so
                // equal objects always hash alike. strobeIntensity is compared null-safely through
                // areEqual.
                return palette == otherObj.palette && allLightsThreshold == otherObj.allLightsThreshold && Double.compare(brightnessThreshold, otherObj.brightnessThreshold) == 0 && Double.compare(overallBrightness, otherObj.overallBrightness) == 0 && delay == otherObj.delay && Float.compare(audibleThreshold, otherObj.audibleThreshold) == 0 && Float.compare(durationThreshold, otherObj.durationThreshold) == 0 && colorMixing == otherObj.colorMixing && Float.compare(colorMixingThreshold, otherObj.colorMixingThreshold) == 0 && Intrinsics.areEqual(strobeIntensity, otherObj.strobeIntensity) && supportLightsExtended == otherObj.supportLightsExtended && lastingEffect == otherObj.lastingEffect;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Each field is folded in as result * 31 + fieldHash, and int overflow wraps silently.
        // Example: palette 2 and allLightsThreshold 3 give 2 * 31 + 3 = 65 before the doubles are
        // added.
        int result = palette;
        result = result * 31 + allLightsThreshold;
        result = result * 31 + Double.hashCode(brightnessThreshold);
        result = result * 31 + Double.hashCode(overallBrightness);
        // Long.hashCode xors the high and low 32 bits, so a delay of 5000 contributes 5000.
        result = result * 31 + Long.hashCode(delay);
        result = result * 31 + Float.hashCode(audibleThreshold);
        result = result * 31 + Float.hashCode(durationThreshold);
        result = result * 31 + (colorMixing ? 1 : 0);
        result = result * 31 + Float.hashCode(colorMixingThreshold);
        // A null strobeIntensity contributes 0, as in equals, where two nulls count as equal.
        result = result * 31 + (strobeIntensity != null ? strobeIntensity.hashCode() : 0);
        result = result * 31 + (supportLightsExtended ? 1 : 0);
        result = result * 31 + lastingEffect;
        return result;
    }

    public String toString() {
        // Lists all twelve fields in declaration order, the same order used by equals and
        // hashCode.
        return "PartySettings(palette=" + palette + ", allLightsThreshold=" + allLightsThreshold + ", brightnessThreshold=" + brightnessThreshold + ", overallBrightness=" + overallBrightness + ", delay=" + delay + ", audibleThreshold=" + audibleThreshold + ", durationThreshold=" + durationThreshold + ", colorMixing=" + colorMixing + ", colorMixingThreshold=" + colorMixingThreshold + ", strobeIntensity=" + strobeIntensity + ", supportLightsExtended=" + supportLightsExtended + ", lastingEffect=" + lastingEffect + ")";
    }

}
