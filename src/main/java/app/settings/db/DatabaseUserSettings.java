/*
 * Stored form of the settings: the same twelve values as UserSettings, but with strobe intensity
 * held as a plain int, which SettingsDaoImpl binds column by column into the DatabaseUserSettings
 * table. equals, hashCode and toString cover all twelve fields. The twelve-argument constructor
 * only rejects a null name. The mask constructor swaps selected arguments for defaults before
 * delegating to it, and the no-argument constructor is the mask constructor with every default
 * applied.
 */
package app.settings.db;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseUserSettings {
    public final int id;
    public final String name;
    public final int allLightsThreshold;
    public final double brightnessThreshold;
    public final double overallBrightness;
    public final float audibleThreshold;
    public final float durationThreshold;
    public final int strobeIntensity;
    public final int lastingEffect;
    public final long delay;
    public final boolean colorMixing;
    public final float colorMixingThreshold;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatabaseUserSettings) {
                DatabaseUserSettings databaseUserSettings = (DatabaseUserSettings) obj;
                // Int and long fields compare with == or !=. Doubles and floats use compare, so
                // NaN matches itself and 0.0 and -0.0 differ, consistent with hashCode.
                if (!(this.id == databaseUserSettings.id) || !Intrinsics.areEqual(this.name, databaseUserSettings.name) || !(this.allLightsThreshold == databaseUserSettings.allLightsThreshold) || Double.compare(this.brightnessThreshold, databaseUserSettings.brightnessThreshold) != 0 || Double.compare(this.overallBrightness, databaseUserSettings.overallBrightness) != 0 || Float.compare(this.audibleThreshold, databaseUserSettings.audibleThreshold) != 0 || Float.compare(this.durationThreshold, databaseUserSettings.durationThreshold) != 0 || !(this.strobeIntensity == databaseUserSettings.strobeIntensity) || !(this.lastingEffect == databaseUserSettings.lastingEffect) || this.delay != databaseUserSettings.delay || this.colorMixing != databaseUserSettings.colorMixing || Float.compare(this.colorMixingThreshold, databaseUserSettings.colorMixingThreshold) != 0) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.id * 31;
        String name = this.name;
        result = ((result + (name != null ? name.hashCode() : 0)) * 31 + this.allLightsThreshold) * 31;
        result = (Double.hashCode(this.brightnessThreshold) + result) * 31;
        result = (Double.hashCode(this.overallBrightness) + result) * 31;
        result = (Float.floatToIntBits(this.audibleThreshold) + result) * 31;
        // strobeIntensity and lastingEffect are ints, so they enter the chain directly, each
        // followed by a multiply by 31.
        result = (((Float.floatToIntBits(this.durationThreshold) + result) * 31 + this.strobeIntensity) * 31 + this.lastingEffect) * 31;
        result = (Long.hashCode(this.delay) + result) * 31;
        result = (result + (this.colorMixing ? 1 : 0)) * 31;
        return Float.floatToIntBits(this.colorMixingThreshold) + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DatabaseUserSettings(id=");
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

    public DatabaseUserSettings() {
        // Mask 4095 sets all twelve bits, so the null name is replaced by "TBD" before it reaches
        // the null check. The result is id 0, allLightsThreshold 305, brightnessThreshold 0.75,
        // overallBrightness 1.0, audibleThreshold -48.0, durationThreshold 0.1, strobeIntensity 1,
        // lastingEffect 4, delay 0, colorMixing false and colorMixingThreshold 0.9.
        this(0, null, 0, 0.0d, 0.0d, 0.0f, 0.0f, 0, 0, 0, false, 0.0f, 4095);
    }

    public DatabaseUserSettings(int id, String name, int allLightsThreshold, double brightnessThreshold, double overallBrightness, float audibleThreshold, float durationThreshold, int strobeIntensity, int lastingEffect, long delay, boolean colorMixing, float colorMixingThreshold) {
        // Throws on a null name, and the field is final, so every instance built through any
        // constructor carries a non-null name.
        Intrinsics.checkNotNullParameter(name, "name");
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

    // Each bit set in mask replaces the matching argument with its default value
    public DatabaseUserSettings(int id, String name, int allLightsThreshold, double brightnessThreshold, double overallBrightness, float audibleThreshold, float durationThreshold, int strobeIntensity, int lastingEffect, long delay, boolean colorMixing, float colorMixingThreshold, int mask) {
        // Bit values double along the parameter list: 1 id, 2 name, 4 allLightsThreshold, and so
        // on up to 2048 colorMixingThreshold. For example, mask 4093 (every bit but 2) keeps only
        // the given name.
        this((mask & 1) != 0 ? 0 : id,
                (mask & 2) != 0 ? "TBD" : name,
                (mask & 4) != 0 ? 305 : allLightsThreshold,
                (mask & 8) != 0 ? 0.75d : brightnessThreshold,
                (mask & 16) != 0 ? 1.0d : overallBrightness,
                (mask & 32) != 0 ? -48.0f : audibleThreshold,
                (mask & 64) != 0 ? 0.1f : durationThreshold,
                (mask & 128) != 0 ? 1 : strobeIntensity,
                (mask & 256) != 0 ? 4 : lastingEffect,
                (mask & 512) != 0 ? 0 : delay,
                (mask & 1024) != 0 ? false : colorMixing,
                (mask & 2048) != 0 ? 0.9f : colorMixingThreshold);
    }
}
