package app.party.database;

/**
 * The stored party settings (PartialSettings) under the names the service's settings observer
 * reads: beatEffect is the light delay in ms, barEffect the colour-mixing threshold, lowerLimit
 * and upperLimit the audible and duration thresholds, colorMode whether colours are mixed.
 */
public final class PartySettings {

    public final int allLightsThreshold;
    public final double brightnessThreshold;
    public final double overallBrightness;
    public final int lastingEffect;
    public final int strobeIntensity;
    public final long beatEffect;
    public final float barEffect;
    public final float lowerLimit;
    public final float upperLimit;
    public final boolean colorMode;

    public PartySettings(PartialSettings settings) {
        this.allLightsThreshold = settings.allLightsThreshold;
        this.brightnessThreshold = settings.brightnessThreshold;
        this.overallBrightness = settings.overallBrightness;
        this.lastingEffect = settings.lastingEffect;
        this.strobeIntensity = settings.strobeIntensity;
        this.beatEffect = settings.delay;
        this.barEffect = settings.colorMixingThreshold;
        this.lowerLimit = settings.audibleThreshold;
        this.upperLimit = settings.durationThreshold;
        this.colorMode = settings.colorMixing;
    }
}
