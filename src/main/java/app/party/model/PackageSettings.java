/*
 * Immutable value holder for one settings package, with equality, hashing and text form built from
 * all eight fields.
 */
package app.party.model;

public final class PackageSettings {
    public final int name;
    public final int allLightsThreshold;
    public final double brightnessThreshold;
    public final double overallBrightness;
    public final float audibleThreshold;
    public final float durationThreshold;
    public final int lastingEffect;
    public final boolean premium;

    /**
     * Stores each argument as given, with no range or consistency checks.
     */
    public PackageSettings(int name, int allLightsThreshold, double brightnessThreshold, double overallBrightness, float audibleThreshold, float durationThreshold, int lastingEffect, boolean premium) {
        this.name = name;
        this.allLightsThreshold = allLightsThreshold;
        this.brightnessThreshold = brightnessThreshold;
        this.overallBrightness = overallBrightness;
        this.audibleThreshold = audibleThreshold;
        this.durationThreshold = durationThreshold;
        this.lastingEffect = lastingEffect;
        this.premium = premium;
    }

    @Override
    public String toString() {
        return "PackageSettings(name=" + this.name + ", allLightsThreshold=" + this.allLightsThreshold + ", " +
                "brightnessThreshold=" + this.brightnessThreshold + ", overallBrightness=" + this.overallBrightness + ", " +
                "audibleThreshold=" + this.audibleThreshold + ", durationThreshold=" + this.durationThreshold +
                ", lastingEffect=" + this.lastingEffect + ", premium=" + this.premium + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field into the running result with the usual multiply-by-31 step in field
        // order, so equal objects hash alike; e.g. name 1 and allLightsThreshold 2 give 1*31+2 =
        // 33 before the doubles, and int overflow wraps silently.
        int result = this.name;
        result = result * 31 + this.allLightsThreshold;
        // Both doubles are folded in one statement, brightnessThreshold first, then
        // overallBrightness.
        result = (result * 31 + Double.hashCode(this.brightnessThreshold)) * 31 + Double.hashCode(this.overallBrightness);
        result = result * 31 + Float.hashCode(this.audibleThreshold);
        result = result * 31 + Float.hashCode(this.durationThreshold);
        result = result * 31 + this.lastingEffect;
        // The boolean adds 1 for true and 0 for false at the last step.
        return result * 31 + (this.premium ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; null or any other type is unequal through the
        // instanceof test.
        if (this != other) {
            if (other instanceof PackageSettings) {
                PackageSettings settings = (PackageSettings)other;
                // Double.compare and Float.compare are used instead of == so that NaN equals NaN
                // and 0.0 differs from -0.0, matching how Double.hashCode and Float.hashCode treat
                // those values.
                if (this.name != settings.name || this.allLightsThreshold != settings.allLightsThreshold || Double.compare(this.brightnessThreshold, settings.brightnessThreshold) != 0 || Double.compare(this.overallBrightness, settings.overallBrightness) != 0 || Float.compare(this.audibleThreshold, settings.audibleThreshold) != 0 || Float.compare(this.durationThreshold, settings.durationThreshold) != 0 || this.lastingEffect != settings.lastingEffect || this.premium != settings.premium) {
                    return false;
                }

                return true;
            }

            return false;
        }

        return true;
    }
}
