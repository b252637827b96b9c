/*
 * Carries the settings that are tuned together: the light, brightness, audio and duration
 * thresholds, overall brightness, delay, color mixing, strobe intensity and lasting effect. It
 * leaves out the id, palette and supportLightsExtended fields of the full row. It is an immutable
 * value with field-wise equality and has no default constructor, so every value must be passed. It
 * is the element type of the settings flow that the data access layer emits.
 */
package app.party.database;

@SuppressWarnings("ClassCanBeRecord")
public final class PartialSettings {

    public final int allLightsThreshold;

    public final double brightnessThreshold;

    public final double overallBrightness;

    public final long delay;

    public final float audibleThreshold;

    public final float durationThreshold;

    public final boolean colorMixing;

    public final float colorMixingThreshold;

    public final int strobeIntensity;

    public final int lastingEffect;


    /**
     * Parameter order follows DatabasePartySettings with id, palette and supportLightsExtended
     * left out. Code that maps a full row should keep this order, because several neighbouring
     * parameters share a type and a swap would still compile.
     */
    public PartialSettings(
            int allLightsThreshold,
            double brightnessThreshold,
            double overallBrightness,
            long delay,
            float audibleThreshold,
            float durationThreshold,
            boolean colorMixing,
            float colorMixingThreshold,
            int strobeIntensity,
            int lastingEffect
    ) {
        this.allLightsThreshold = allLightsThreshold;
        this.brightnessThreshold = brightnessThreshold;
        this.overallBrightness = overallBrightness;
        this.delay = delay;
        this.audibleThreshold = audibleThreshold;
        this.durationThreshold = durationThreshold;
        this.colorMixing = colorMixing;
        this.colorMixingThreshold = colorMixingThreshold;
        this.strobeIntensity = strobeIntensity;
        this.lastingEffect = lastingEffect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PartialSettings) {
            PartialSettings other = (PartialSettings) o;
            // As in the full row, floating fields use Double.compare and Float.compare, so NaN
            // matches NaN and 0.0 differs from -0.0, consistent with hashCode.
            return allLightsThreshold == other.allLightsThreshold
                    && Double.compare(brightnessThreshold, other.brightnessThreshold) == 0
                    && Double.compare(overallBrightness, other.overallBrightness) == 0
                    && delay == other.delay
                    && Float.compare(audibleThreshold, other.audibleThreshold) == 0
                    && Float.compare(durationThreshold, other.durationThreshold) == 0
                    && colorMixing == other.colorMixing
                    && Float.compare(colorMixingThreshold, other.colorMixingThreshold) == 0
                    && strobeIntensity == other.strobeIntensity
                    && lastingEffect == other.lastingEffect;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the ten fields in declaration order and multiplies by 31 between each. Unlike the
        // full row, it starts from allLightsThreshold, so the same settings in both classes don't
        // produce equal hashes.
        int result = allLightsThreshold * 31;
        result = (Double.hashCode(brightnessThreshold) + result) * 31;
        result = (Double.hashCode(overallBrightness) + result) * 31;
        result = (Long.hashCode(delay) + result) * 31;
        result = (Float.hashCode(audibleThreshold) + result) * 31;
        result = (Float.hashCode(durationThreshold) + result) * 31;
        result = (result + (colorMixing ? 1 : 0)) * 31;
        return ((Float.hashCode(colorMixingThreshold) + result) * 31 + strobeIntensity) * 31 + lastingEffect;
    }

    @Override
    public String toString() {
        return "PartialSettings(allLightsThreshold=" + allLightsThreshold
                + ", brightnessThreshold=" + brightnessThreshold
                + ", overallBrightness=" + overallBrightness
                + ", delay=" + delay
                + ", audibleThreshold=" + audibleThreshold
                + ", durationThreshold=" + durationThreshold
                + ", colorMixing=" + colorMixing
                + ", colorMixingThreshold=" + colorMixingThreshold
                + ", strobeIntensity=" + strobeIntensity
                + ", lastingEffect=" + lastingEffect + ")";
    }
}
