/*
 * Holds one section row of DatabaseDorvivikSection as an immutable value of 13 fields, in the same
 * column order that DorvivikDaoImpl binds and reads. Two fields are not plain SQL values:
 * strobeEnabled is stored as 1 or 0, and allLightsPitches as a converted string. equals, hashCode
 * and toString each cover every field, so two sections read from identical rows compare equal.
 */
package app.dorvivik.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A stored row for one section of a track. id is the primary key, so saving a section with an
 * existing id replaces that row. trackId ties the section to DatabaseDorvivikTrack.id.
 */
@Entity(tableName = "DatabaseDorvivikSection")
public final class DorvivikSectionEntity {

    @NonNull
    @PrimaryKey
    public final String id;
    public final int start;
    @NonNull
    public final String trackId;
    public final int duration;
    public final int tempo;
    public final int palette;
    public final int allLightsThreshold;
    public final int strobeIntensity;
    public final boolean strobeEnabled;
    public final double brightnessThreshold;
    public final double overallBrightness;
    @NonNull
    public final List<Integer> allLightsPitches;
    public final int lastingEffect;

    /**
     * d is brightnessThreshold and d2 is overallBrightness, in that order, which is how
     * loadSectionsForTrackIds passes them; swapping the two doubles would still compile.
     */
    public DorvivikSectionEntity(
            @NonNull String id,
            int start,
            @NonNull String trackId,
            int duration,
            int tempo,
            int palette,
            int allLightsThreshold,
            int strobeIntensity,
            boolean strobeEnabled,
            double d,
            double d2,
            @NonNull List<Integer> allLightsPitches,
            int lastingEffect
    ) {
        this.id = id;
        this.start = start;
        this.trackId = trackId;
        this.duration = duration;
        this.tempo = tempo;
        this.palette = palette;
        this.allLightsThreshold = allLightsThreshold;
        this.strobeIntensity = strobeIntensity;
        this.strobeEnabled = strobeEnabled;
        this.brightnessThreshold = d;
        this.overallBrightness = d2;
        this.allLightsPitches = allLightsPitches;
        this.lastingEffect = lastingEffect;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DatabaseDorvivikSection(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", start=");
        stringBuilder.append(this.start);
        stringBuilder.append(", trackId=");
        stringBuilder.append(this.trackId);
        stringBuilder.append(", duration=");
        stringBuilder.append(this.duration);
        stringBuilder.append(", tempo=");
        stringBuilder.append(this.tempo);
        stringBuilder.append(", palette=");
        stringBuilder.append(this.palette);
        stringBuilder.append(", allLightsThreshold=");
        stringBuilder.append(this.allLightsThreshold);
        stringBuilder.append(", strobeIntensity=");
        stringBuilder.append(this.strobeIntensity);
        stringBuilder.append(", strobeEnabled=");
        stringBuilder.append(this.strobeEnabled);
        stringBuilder.append(", brightnessThreshold=");
        stringBuilder.append(this.brightnessThreshold);
        stringBuilder.append(", overallBrightness=");
        stringBuilder.append(this.overallBrightness);
        stringBuilder.append(", allLightsPitches=");
        stringBuilder.append(this.allLightsPitches);
        stringBuilder.append(", lastingEffect=");
        stringBuilder.append(this.lastingEffect);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Folds the fields in declaration order with multiplier 31. strobeEnabled counts as 1 or 0,
     * and the doubles go through Double.hashCode. Null id, trackId or pitches count as 0, so
     * entities built by loadSectionsForTrackIds with missing columns still hash without throwing.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        int n = 0;
        int n2 = ((str != null ? str.hashCode() : 0) * 31 + this.start) * 31;
        str = this.trackId;
        if (str != null) {
            n = str.hashCode();
        }
        int n3 = (((((((((n2 + n) * 31 + this.duration) * 31 + this.tempo) * 31 + this.palette) * 31 + this.allLightsThreshold) * 31 + this.strobeIntensity) * 31 + (this.strobeEnabled ? 1 : 0)) * 31 + Double.hashCode(this.brightnessThreshold)) * 31 + Double.hashCode(this.overallBrightness)) * 31;
        List<Integer> list = this.allLightsPitches;
        int n4 = 0;
        if (list != null) {
            n4 = list.hashCode();
        }
        return (n3 + n4) * 31 + this.lastingEffect;
    }

    /**
     * The doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
     * This agrees with Double.hashCode, so equal sections always hash alike. The pitch lists must
     * hold the same values in the same order.
     */
    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof DorvivikSectionEntity) {
            object = (DorvivikSectionEntity) object;
            if (Intrinsics.areEqual(this.id, ((DorvivikSectionEntity) object).id) && this.start == ((DorvivikSectionEntity) object).start && Intrinsics.areEqual(this.trackId, ((DorvivikSectionEntity) object).trackId) && this.duration == ((DorvivikSectionEntity) object).duration && this.tempo == ((DorvivikSectionEntity) object).tempo && this.palette == ((DorvivikSectionEntity) object).palette && this.allLightsThreshold == ((DorvivikSectionEntity) object).allLightsThreshold && this.strobeIntensity == ((DorvivikSectionEntity) object).strobeIntensity && this.strobeEnabled == ((DorvivikSectionEntity) object).strobeEnabled && Double.compare(this.brightnessThreshold, ((DorvivikSectionEntity) object).brightnessThreshold) == 0 && Double.compare(this.overallBrightness, ((DorvivikSectionEntity) object).overallBrightness) == 0 && Intrinsics.areEqual(this.allLightsPitches, ((DorvivikSectionEntity) object).allLightsPitches) && this.lastingEffect == ((DorvivikSectionEntity) object).lastingEffect) {
                return true;
            }
            return false;
        }
        return false;
    }
}
