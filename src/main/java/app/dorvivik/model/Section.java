/*
 * Immutable settings for one section of a track. It holds an id, start, duration and tempo; a
 * palette; a strobe intensity and strobe switch; the all-lights and brightness thresholds; overall
 * brightness; a list of all-lights pitches; an int lasting effect; and eight flags saying whether
 * each setting uses its default. The static copy takes each of the twenty values from an existing
 * section or from an argument, chosen by one bit of a mask. The mask constructor instead forces
 * the selected values to fixed defaults before delegating to the main constructor. Both masks give
 * each value the same bit, from 1 for id up to 0x80000 for usingDefaultLastingEffect.
 */
package app.dorvivik.model;

import kotlin.jvm.internal.Intrinsics;

import app.model.palette.ColorPalette;
import app.hue.effect.ScanLevel;

import java.util.List;
import java.util.Objects;

/**
 * A section of a Dorvivik track with its light effect settings and whether each one uses its default.
 */
public final class Section {

    public final String id;

    public final int start;

    public final int duration;

    public final int tempo;

    /**
     * Must be non-null in both constructors and in copy, and it is compared through ColorPalette's
     * own equals.
     */
    public final ColorPalette palette;

    /**
     * Must be non-null in both constructors and in copy. The mask constructor never replaces it,
     * even when bit 0x20 is set.
     */
    public final ScanLevel strobeIntensity;

    public final boolean strobeEnabled;

    public final int allLightsThreshold;

    /**
     * Compared with Double.compare in equals, so NaN equals NaN and 0.0 differs from -0.0.
     */
    public final double brightnessThreshold;

    public final double overallBrightness;

    /**
     * Held by reference, never copied, and compared element by element in equals.
     */
    public final List<Integer> allLightsPitches;

    public final int lastingEffect;

    /**
     * The eight usingDefault flags are plain stored values. This class neither sets nor checks the
     * matching setting based on them, so a flag and its value can be changed independently through
     * copy.
     */
    public final boolean usingDefaultPalette;

    public final boolean usingDefaultAllLightsThreshold;

    public final boolean usingDefaultStrobeIntensity;

    public final boolean usingDefaultStrobeEnabled;

    public final boolean usingDefaultBrightnessThreshold;

    public final boolean usingDefaultOverallBrightness;

    public final boolean usingDefaultAllLightsPitches;

    public final boolean usingDefaultLastingEffect;

    /**
     * Copies the section: each value whose bit is set in mask comes from the given section, the others from the
     * arguments. The id follows the same rule as every other value.
     */
    public static Section copy(
            Section section,
            final String id, final int start, final int duration,
            final int tempo, final ColorPalette palette,
            final ScanLevel strobeIntensity, final boolean strobeEnabled,
            final int allLightsThreshold, final double brightnessThreshold,
            final double overallBrightness, final List allLightsPitches,
            final int lastingEffect, final boolean usingDefaultPalette,
            final boolean usingDefaultAllLightsThreshold, final boolean usingDefaultStrobeIntensity,
            final boolean usingDefaultStrobeEnabled, final boolean usingDefaultBrightnessThreshold,
            final boolean usingDefaultOverallBrightness, final boolean usingDefaultAllLightsPitches,
            final boolean usingDefaultLastingEffect, final int mask) {
        // The bits are 1 id, 2 start, 4 duration, 8 tempo, 0x10 palette, 0x20 strobeIntensity,
        // 0x40 strobeEnabled, 0x80 allLightsThreshold, 0x100 brightnessThreshold, 0x200
        // overallBrightness, 0x400 allLightsPitches and 0x800 lastingEffect. Bits 0x1000 to
        // 0x80000 then cover the eight usingDefault flags in declaration order. For example, mask
        // 0xFFFFF (all twenty bits) returns a field-for-field copy of section, and 0xFFFFF with
        // 0x10 cleared keeps everything except the palette, which comes from the argument.
        String id2 = (mask & 1) != 0 ? section.id : id;
        int start2 = (mask & 2) != 0 ? section.start : start;
        int duration2 = (mask & 4) != 0 ? section.duration : duration;
        int tempo2 = (mask & 8) != 0 ? section.tempo : tempo;
        ColorPalette palette2 = (mask & 0x10) != 0 ? section.palette : palette;
        ScanLevel strobeIntensity2 = (mask & 0x20) != 0 ? section.strobeIntensity : strobeIntensity;
        // Here bit 0x40 means take the section's strobeEnabled. In the mask constructor the same
        // bit forces strobeEnabled to false instead.
        boolean strobeEnabled2 = (mask & 0x40) != 0 ? section.strobeEnabled : strobeEnabled;
        int allLightsThreshold2 = (mask & 0x80) != 0 ? section.allLightsThreshold : allLightsThreshold;
        double brightnessThreshold2 = (mask & 0x100) != 0 ? section.brightnessThreshold : brightnessThreshold;
        double overallBrightness2 = (mask & 0x200) != 0 ? section.overallBrightness : overallBrightness;
        List allLightsPitches2 = (mask & 0x400) != 0 ? section.allLightsPitches : allLightsPitches;
        int lastingEffect2 = (mask & 0x800) != 0 ? section.lastingEffect : lastingEffect;
        boolean usingDefaultPalette2 = (mask & 0x1000) != 0 ? section.usingDefaultPalette : usingDefaultPalette;
        boolean usingDefaultAllLightsThreshold2 = (mask & 0x2000) != 0 ? section.usingDefaultAllLightsThreshold : usingDefaultAllLightsThreshold;
        boolean usingDefaultStrobeIntensity2 = (mask & 0x4000) != 0 ? section.usingDefaultStrobeIntensity : usingDefaultStrobeIntensity;
        boolean usingDefaultStrobeEnabled2 = (mask & 0x8000) != 0 ? section.usingDefaultStrobeEnabled : usingDefaultStrobeEnabled;
        boolean usingDefaultBrightnessThreshold2 = (mask & 0x10000) != 0 ? section.usingDefaultBrightnessThreshold : usingDefaultBrightnessThreshold;
        boolean usingDefaultOverallBrightness2 = (mask & 0x20000) != 0 ? section.usingDefaultOverallBrightness : usingDefaultOverallBrightness;
        boolean usingDefaultAllLightsPitches2 = (mask & 0x40000) != 0 ? section.usingDefaultAllLightsPitches : usingDefaultAllLightsPitches;
        boolean usingDefaultLastingEffect2 = (mask & 0x80000) != 0 ? section.usingDefaultLastingEffect : usingDefaultLastingEffect;
        // A null section throws here even with mask 0, when none of its values were read.
        Objects.requireNonNull(section);
        // Only id, palette, strobeIntensity and allLightsPitches are null-checked, and only after
        // selection. A null argument is therefore accepted when its bit takes the section's value.
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(palette2, "palette");
        Intrinsics.checkNotNullParameter(strobeIntensity2, "strobeIntensity");
        Intrinsics.checkNotNullParameter(allLightsPitches2, "allLightsPitches");
        // The result goes through the main constructor, not the mask one, so copy never forces any
        // defaults.
        return new Section(id2, start2, duration2, tempo2, palette2, strobeIntensity2, strobeEnabled2, allLightsThreshold2, brightnessThreshold2, overallBrightness2, allLightsPitches2, lastingEffect2, usingDefaultPalette2, usingDefaultAllLightsThreshold2, usingDefaultStrobeIntensity2, usingDefaultStrobeEnabled2, usingDefaultBrightnessThreshold2, usingDefaultOverallBrightness2, usingDefaultAllLightsPitches2, usingDefaultLastingEffect2);
    }

    /**
     * The four reference values must be non-null. The numbers are stored without range checks, and
     * the pitch list is kept by reference.
     */
    public Section(String id, final int start, final int duration, final int tempo,
                   final ColorPalette palette,
                   final ScanLevel strobeIntensity, final boolean strobeEnabled,
                   final int allLightsThreshold, final double brightnessThreshold, final double overallBrightness,
                   final List<Integer> allLightsPitches,
                   final int lastingEffect, final boolean usingDefaultPalette, final boolean usingDefaultAllLightsThreshold,
                   final boolean usingDefaultStrobeIntensity, final boolean usingDefaultStrobeEnabled,
                   final boolean usingDefaultBrightnessThreshold, final boolean usingDefaultOverallBrightness,
                   final boolean usingDefaultAllLightsPitches, final boolean usingDefaultLastingEffect) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(palette, "palette");
        Intrinsics.checkNotNullParameter(strobeIntensity, "strobeIntensity");
        Intrinsics.checkNotNullParameter(allLightsPitches, "allLightsPitches");
        this.id = id;
        this.start = start;
        this.duration = duration;
        this.tempo = tempo;
        this.palette = palette;
        this.strobeIntensity = strobeIntensity;
        this.strobeEnabled = strobeEnabled;
        this.allLightsThreshold = allLightsThreshold;
        this.brightnessThreshold = brightnessThreshold;
        this.overallBrightness = overallBrightness;
        this.allLightsPitches = allLightsPitches;
        this.lastingEffect = lastingEffect;
        this.usingDefaultPalette = usingDefaultPalette;
        this.usingDefaultAllLightsThreshold = usingDefaultAllLightsThreshold;
        this.usingDefaultStrobeIntensity = usingDefaultStrobeIntensity;
        this.usingDefaultStrobeEnabled = usingDefaultStrobeEnabled;
        this.usingDefaultBrightnessThreshold = usingDefaultBrightnessThreshold;
        this.usingDefaultOverallBrightness = usingDefaultOverallBrightness;
        this.usingDefaultAllLightsPitches = usingDefaultAllLightsPitches;
        this.usingDefaultLastingEffect = usingDefaultLastingEffect;
    }

    /**
     * Uses the defaults for the values whose bit is set in mask: strobe disabled and every "using default" flag set.
     */
    public Section(String id, final int start, final int duration, final int tempo,
                   final ColorPalette palette,
                   final ScanLevel strobeIntensity, final boolean strobeEnabled,
                   final int allLightsThreshold, final double brightnessThreshold, final double overallBrightness,
                   final List allLightsPitches,
                   final int lastingEffect, final boolean usingDefaultPalette, final boolean usingDefaultAllLightsThreshold,
                   final boolean usingDefaultStrobeIntensity, final boolean usingDefaultStrobeEnabled,
                   final boolean usingDefaultBrightnessThreshold, final boolean usingDefaultOverallBrightness,
                   final boolean usingDefaultAllLightsPitches, final boolean usingDefaultLastingEffect, final int mask) {
        // Bit 0x40 forces strobeEnabled to false, and bits 0x1000 through 0x80000 force their
        // matching usingDefault flag to true. Every other value passes through unchanged,
        // including those whose bits 1 to 0x800 other than 0x40 are set. For example, mask 0x1040
        // gives strobe off and usingDefaultPalette true, while the other seven flags keep their
        // arguments. Mask 0 makes this the same as the main constructor.
        this(id, start, duration, tempo, palette, strobeIntensity, (mask & 0x40) != 0 ? false : strobeEnabled,
                allLightsThreshold, brightnessThreshold, overallBrightness, allLightsPitches, lastingEffect,
                (mask & 0x1000) != 0 ? true : usingDefaultPalette,
                (mask & 0x2000) != 0 ? true : usingDefaultAllLightsThreshold,
                (mask & 0x4000) != 0 ? true : usingDefaultStrobeIntensity,
                (mask & 0x8000) != 0 ? true : usingDefaultStrobeEnabled,
                (mask & 0x10000) != 0 ? true : usingDefaultBrightnessThreshold,
                (mask & 0x20000) != 0 ? true : usingDefaultOverallBrightness,
                (mask & 0x40000) != 0 ? true : usingDefaultAllLightsPitches,
                (mask & 0x80000) != 0 ? true : usingDefaultLastingEffect);
    }

    public final List<Integer> getAllLightsPitches() {
        return this.allLightsPitches;
    }

    public final int getAllLightsThreshold() {
        return this.allLightsThreshold;
    }

    public final double getBrightnessThreshold() {
        return this.brightnessThreshold;
    }

    public final int getLastingEffect() {
        return this.lastingEffect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Section) {
                Section other = (Section) obj;
                // All twenty fields must match. The doubles use Double.compare, and palette,
                // strobeIntensity and the pitch list use their own equals.
                if (Intrinsics.areEqual(this.id, other.id) && this.start == other.start && this.duration == other.duration && this.tempo == other.tempo && Intrinsics.areEqual(this.palette, other.palette) && Intrinsics.areEqual(this.strobeIntensity, other.strobeIntensity) && this.strobeEnabled == other.strobeEnabled && this.allLightsThreshold == other.allLightsThreshold && Double.compare(this.brightnessThreshold, other.brightnessThreshold) == 0 && Double.compare(this.overallBrightness, other.overallBrightness) == 0 && Intrinsics.areEqual(this.allLightsPitches, other.allLightsPitches) && this.lastingEffect == other.lastingEffect && this.usingDefaultPalette == other.usingDefaultPalette && this.usingDefaultAllLightsThreshold == other.usingDefaultAllLightsThreshold && this.usingDefaultStrobeIntensity == other.usingDefaultStrobeIntensity && this.usingDefaultStrobeEnabled == other.usingDefaultStrobeEnabled && this.usingDefaultBrightnessThreshold == other.usingDefaultBrightnessThreshold && this.usingDefaultOverallBrightness == other.usingDefaultOverallBrightness && this.usingDefaultAllLightsPitches == other.usingDefaultAllLightsPitches && this.usingDefaultLastingEffect == other.usingDefaultLastingEffect) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final double getOverallBrightness() {
        return this.overallBrightness;
    }

    public final ColorPalette getPalette() {
        return this.palette;
    }

    public final boolean isStrobeEnabled() {
        return this.strobeEnabled;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // Fields are folded in declaration order with a multiplier of 31, starting with id, start,
        // duration and tempo.
        int result = ((((id != null ? id.hashCode() : 0) * 31 + this.start) * 31 + this.duration) * 31 + this.tempo) * 31;
        ColorPalette palette = this.palette;
        int result2 = (result + (palette != null ? palette.hashCode() : 0)) * 31;
        ScanLevel strobeIntensity = this.strobeIntensity;
        int result3 = (result2 + (strobeIntensity != null ? strobeIntensity.hashCode() : 0)) * 31;
        int strobeEnabledHash = this.strobeEnabled ? 1 : 0;
        // Double.hashCode hashes the bit pattern, which agrees with the Double.compare test in
        // equals. Each boolean adds 1 or 0 before the next multiply.
        int result4 = ((((result3 + strobeEnabledHash) * 31 + this.allLightsThreshold) * 31 + Double.hashCode(this.brightnessThreshold)) * 31 + Double.hashCode(this.overallBrightness)) * 31;
        List<Integer> allLightsPitches = this.allLightsPitches;
        int result5 = ((result4 + (allLightsPitches != null ? allLightsPitches.hashCode() : 0)) * 31 + this.lastingEffect) * 31;
        int result6 = (result5 + (this.usingDefaultPalette ? 1 : 0)) * 31;
        int result7 = (result6 + (this.usingDefaultAllLightsThreshold ? 1 : 0)) * 31;
        int result8 = (result7 + (this.usingDefaultStrobeIntensity ? 1 : 0)) * 31;
        int result9 = (result8 + (this.usingDefaultStrobeEnabled ? 1 : 0)) * 31;
        int result10 = (result9 + (this.usingDefaultBrightnessThreshold ? 1 : 0)) * 31;
        int result11 = (result10 + (this.usingDefaultOverallBrightness ? 1 : 0)) * 31;
        int result12 = (result11 + (this.usingDefaultAllLightsPitches ? 1 : 0)) * 31;
        return result12 + (this.usingDefaultLastingEffect ? 1 : 0);
    }

    public final ScanLevel getStrobeIntensity() {
        return this.strobeIntensity;
    }

    @Override
    public String toString() {
        // The text begins with the label DorvivikSection and lists all twenty fields in
        // declaration order.
        return new StringBuilder("DorvivikSection(id=").append(this.id).append(", start=").append(this.start).append(", duration=").append(this.duration).append(", tempo=").append(this.tempo).append(", palette=").append(this.palette).append(", strobeIntensity=").append(this.strobeIntensity).append(", strobeEnabled=").append(this.strobeEnabled).append(", allLightsThreshold=").append(this.allLightsThreshold).append(", brightnessThreshold=").append(this.brightnessThreshold).append(", overallBrightness=").append(this.overallBrightness).append(", allLightsPitches=").append(this.allLightsPitches).append(", lastingEffect=").append(this.lastingEffect).append(", usingDefaultPalette=").append(this.usingDefaultPalette).append(", usingDefaultAllLightsThreshold=").append(this.usingDefaultAllLightsThreshold).append(", usingDefaultStrobeIntensity=").append(this.usingDefaultStrobeIntensity).append(", usingDefaultStrobeEnabled=").append(this.usingDefaultStrobeEnabled).append(", usingDefaultBrightnessThreshold=").append(this.usingDefaultBrightnessThreshold).append(", usingDefaultOverallBrightness=").append(this.usingDefaultOverallBrightness).append(", usingDefaultAllLightsPitches=").append(this.usingDefaultAllLightsPitches).append(", usingDefaultLastingEffect=").append(this.usingDefaultLastingEffect).append(")").toString();
    }


}
