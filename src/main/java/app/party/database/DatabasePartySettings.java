/*
 * Holds the full party settings row as immutable fields: palette, light and brightness thresholds,
 * delay, audio thresholds, color mixing, strobe, the extension flag and the lasting effect. The
 * defaults appear twice, in the no-argument constructor and in the mask constructor, with the same
 * numbers, so changing a default means editing both. equals and hashCode cover every field, so any
 * changed setting yields a different value.
 */
package app.party.database;

@SuppressWarnings("ClassCanBeRecord")
public final class DatabasePartySettings {

    public final int id;
    public final int palette;
    public final int allLightsThreshold;

    public final double brightnessThreshold;

    public final double overallBrightness;

    public final long delay;

    public final float audibleThreshold;

    public final float durationThreshold;

    public final boolean colorMixing;

    public final float colorMixingThreshold;

    public final int strobeIntensity;

    public final boolean supportLightsExtended;

    public final int lastingEffect;

    public DatabasePartySettings() {
        this(0, 2, 305, 0.75, 1.0, 0L, -48.0F, 0.1F, false, 0.9F, 1, false, 4);
    }

    // Each value whose bit is set in mask (bit 0 id .. bit 12 lastingEffect) takes its default.
    public DatabasePartySettings(int id, int palette, int allLightsThreshold, double brightnessThreshold,
            double overallBrightness, long delay, float audibleThreshold, float durationThreshold,
            boolean colorMixing, float colorMixingThreshold, int strobeIntensity,
            boolean supportLightsExtended, int lastingEffect, int mask) {
        // Bit n covers the n-th parameter counting from 0, so 0x40 is audibleThreshold. Example:
        // mask 0x22 (bits 1 and 5) resets palette to 2 and delay to 0L and keeps the other eleven
        // values as passed. Bits from 0x2000 up have no effect.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? 2 : palette,
                (mask & 4) != 0 ? 305 : allLightsThreshold, (mask & 8) != 0 ? 0.75 : brightnessThreshold,
                (mask & 0x10) != 0 ? 1.0 : overallBrightness, (mask & 0x20) != 0 ? 0L : delay,
                (mask & 0x40) != 0 ? -48.0F : audibleThreshold, (mask & 0x80) != 0 ? 0.1F : durationThreshold,
                (mask & 0x100) != 0 ? false : colorMixing, (mask & 0x200) != 0 ? 0.9F : colorMixingThreshold,
                (mask & 0x400) != 0 ? 1 : strobeIntensity, (mask & 0x800) != 0 ? false : supportLightsExtended,
                (mask & 0x1000) != 0 ? 4 : lastingEffect);
    }

    public DatabasePartySettings(
            int id,
            int palette,
            int allLightsThreshold,
            double brightnessThreshold,
            double overallBrightness,
            long delay,
            float audibleThreshold,
            float durationThreshold,
            boolean colorMixing,
            float colorMixingThreshold,
            int strobeIntensity,
            boolean supportLightsExtended,
            int lastingEffect) {
        this.id = id;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DatabasePartySettings) {
            DatabasePartySettings other = (DatabasePartySettings) o;
            // Floating fields go through Double.compare and Float.compare rather than ==, so NaN
            // equals NaN and 0.0 differs from -0.0. This keeps equals consistent with the
            // Double.hashCode and Float.hashCode calls in hashCode.
            return id == other.id && palette == other.palette && allLightsThreshold == other.allLightsThreshold
                    && Double.compare(brightnessThreshold, other.brightnessThreshold) == 0
                    && Double.compare(overallBrightness, other.overallBrightness) == 0
                    && delay == other.delay
                    && Float.compare(audibleThreshold, other.audibleThreshold) == 0
                    && Float.compare(durationThreshold, other.durationThreshold) == 0
                    && colorMixing == other.colorMixing
                    && Float.compare(colorMixingThreshold, other.colorMixingThreshold) == 0
                    && strobeIntensity == other.strobeIntensity
                    && supportLightsExtended == other.supportLightsExtended
                    && lastingEffect == other.lastingEffect;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash to the running total and multiplies by 31, in
        // declaration order, with booleans counting as 1 or 0. Int arithmetic overflows and wraps
        // here, which only changes the resulting hash value.
        int result = ((id * 31 + palette) * 31 + allLightsThreshold) * 31;
        result = (Double.hashCode(brightnessThreshold) + result) * 31;
        result = (Double.hashCode(overallBrightness) + result) * 31;
        result = (Long.hashCode(delay) + result) * 31;
        result = (Float.hashCode(audibleThreshold) + result) * 31;
        result = (Float.hashCode(durationThreshold) + result) * 31;
        result = (result + (colorMixing ? 1 : 0)) * 31;
        result = ((Float.hashCode(colorMixingThreshold) + result) * 31 + strobeIntensity) * 31;
        return (result + (supportLightsExtended ? 1 : 0)) * 31 + lastingEffect;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, in the same name=value form as the other row
        // classes.
        return "DatabasePartySettings(id=" + id + ", palette=" + palette
                + ", allLightsThreshold=" + allLightsThreshold
                + ", brightnessThreshold=" + brightnessThreshold
                + ", overallBrightness=" + overallBrightness
                + ", delay=" + delay
                + ", audibleThreshold=" + audibleThreshold
                + ", durationThreshold=" + durationThreshold
                + ", colorMixing=" + colorMixing
                + ", colorMixingThreshold=" + colorMixingThreshold
                + ", strobeIntensity=" + strobeIntensity
                + ", supportLightsExtended=" + supportLightsExtended
                + ", lastingEffect=" + lastingEffect + ")";
    }
}
