/*
 * Immutable set of tuning values: identity (id, name), several thresholds, brightness levels, a
 * strobe intensity held as a ScanLevel, a lasting effect, a delay and colour-mixing options. The
 * constructor rejects a null name or strobe intensity and stores every other value as given, with
 * no range checks. equals, hashCode and toString all walk the twelve values in
 * constructor-parameter order, which differs from the order the fields are declared in. It mirrors
 * DatabaseUserSettings field for field, except that strobe intensity is a ScanLevel rather than an
 * int.
 */
package app.player.model;

import app.hue.effect.ScanLevel;

import kotlin.jvm.internal.Intrinsics;

public final class UserSettings {
    public final float audibleThreshold;
    public final double brightnessThreshold;
    public final boolean colorMixing;
    public final float colorMixingThreshold;
    public final long delay;
    public final float durationThreshold;
    public final int id;
    public final int lastingEffect;
    public final int allLightsThreshold;
    public final String name;
    public final double overallBrightness;
    public final ScanLevel strobeIntensity;

    public UserSettings(int id, String name, int allLightsThreshold, double brightnessThreshold, double overallBrightness, float audibleThreshold, float durationThreshold, ScanLevel strobeIntensity, int lastingEffect, long delay, boolean colorMixing, float colorMixingThreshold) {
        // Kotlin's checkNotNullParameter throws when the argument is null, naming the parameter in
        // the message, so a constructed instance always holds a non-null name and strobeIntensity.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(strobeIntensity, "strobeIntensity");
        this.id = id;
        this.name = name;
        this.allLightsThreshold = allLightsThreshold;
        this.brightnessThreshold = brightnessThreshold;
        this.overallBrightness = overallBrightness;
        this.audibleThreshold = audibleThreshold;
        this.durationThreshold = durationThreshold;
        this.strobeIntensity = strobeIntensity;
        this.lastingEffect = lastingEffect;
        this.delay = delay;
        this.colorMixing = colorMixing;
        this.colorMixingThreshold = colorMixingThreshold;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserSettings) {
                UserSettings userSettings = (UserSettings) obj;
                // Doubles and floats go through Double.compare and Float.compare rather than ==,
                // so NaN equals NaN and 0.0 differs from -0.0. This matches the bit-based hashing
                // below, which keeps equal objects at equal hashes.
                if (!(this.id == userSettings.id) || !Intrinsics.areEqual(this.name, userSettings.name) || !(this.allLightsThreshold == userSettings.allLightsThreshold) || Double.compare(this.brightnessThreshold, userSettings.brightnessThreshold) != 0 || Double.compare(this.overallBrightness, userSettings.overallBrightness) != 0 || Float.compare(this.audibleThreshold, userSettings.audibleThreshold) != 0 || Float.compare(this.durationThreshold, userSettings.durationThreshold) != 0 || !Intrinsics.areEqual(this.strobeIntensity, userSettings.strobeIntensity) || !(this.lastingEffect == userSettings.lastingEffect) || this.delay != userSettings.delay || this.colorMixing != userSettings.colorMixing || Float.compare(this.colorMixingThreshold, userSettings.colorMixingThreshold) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each step adds one field's hash and multiplies by 31. Reordering the steps changes every
        // hash value but not which objects are equal.
        int result = this.id * 31;
        String name = this.name;
        result = ((result + (name != null ? name.hashCode() : 0)) * 31 + this.allLightsThreshold) * 31;
        result = (Double.hashCode(this.brightnessThreshold) + result) * 31;
        result = (Double.hashCode(this.overallBrightness) + result) * 31;
        result = (Float.floatToIntBits(this.audibleThreshold) + result) * 31;
        result = (Float.floatToIntBits(this.durationThreshold) + result) * 31;
        ScanLevel scanLevel = this.strobeIntensity;
        result = ((result + (scanLevel != null ? scanLevel.hashCode() : 0)) * 31 + this.lastingEffect) * 31;
        result = (Long.hashCode(this.delay) + result) * 31;
        result = (result + (this.colorMixing ? 1 : 0)) * 31;
        return Float.floatToIntBits(this.colorMixingThreshold) + result;
    }

    /**
     * Output lists name=value pairs in constructor order, e.g. UserSettings(id=1, name=Set 1,
     * ...), with floats and doubles in Java's default formatting such as -48.0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UserSettings(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", allLightsThreshold=");
        sb.append(this.allLightsThreshold);
        sb.append(", brightnessThreshold=");
        sb.append(this.brightnessThreshold);
        sb.append(", overallBrightness=");
        sb.append(this.overallBrightness);
        sb.append(", audibleThreshold=");
        sb.append(this.audibleThreshold);
        sb.append(", durationThreshold=");
        sb.append(this.durationThreshold);
        sb.append(", strobeIntensity=");
        sb.append(this.strobeIntensity);
        sb.append(", lastingEffect=");
        sb.append(this.lastingEffect);
        sb.append(", delay=");
        sb.append(this.delay);
        sb.append(", colorMixing=");
        sb.append(this.colorMixing);
        sb.append(", colorMixingThreshold=");
        sb.append(this.colorMixingThreshold);
        sb.append(")");
        return sb.toString();
    }
}
