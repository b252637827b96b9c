/*
 * An immutable record of one sound entry of a track. It holds integer timing, section-position,
 * pitch and key fields, plus lists of floats, doubles and integers. The constructor rejects a null
 * track id or any null list, then stores each argument as given. equals and hashCode both walk all
 * fifteen fields in declaration order, so two instances built from equal values and equal lists
 * count as the same key in a hash map or set. toString prints every field.
 */
package app.cache.analysis;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChillSound {
    public final int start;
    public final String trackId;
    public final int sectionPosition;
    public final int sectionPositionNext;
    public final int duration;
    public final int dominantPitch;
    public final int key;
    public final int dominantPitchEnd;
    public final int keyEnd;
    /**
     * The list fields hold the caller's own list objects, because the constructor assigns them
     * without copying. Changing such a list afterwards changes this object's equals and hashCode
     * results, which breaks lookups if the object already sits in a hash-based collection.
     */
    public final List<Float> pitches;
    public final List<Double> brightnessPointsX;
    public final List<Double> brightnessPointsY;
    public final List<Double> brightnessSecondaryPointsY;
    public final List<Double> brightnessBreakpointsX;
    public final List<Integer> segmentsImportance;

    public ChillSound(
            int start,
            String trackId,
            int sectionPosition,
            int sectionPositionNext,
            int duration,
            int dominantPitch,
            int key,
            int dominantPitchEnd,
            int keyEnd,
            List<Float> pitches,
            List<Double> brightnessPointsX,
            List<Double> brightnessPointsY,
            List<Double> brightnessSecondaryPointsY,
            List<Double> brightnessBreakpointsX,
            List<Integer> segmentsImportance) {
        super();
        // Only the reference parameters are checked, since the int parameters cannot be null. A
        // failed check throws before any field is assigned, so no partly filled instance is ever
        // returned.
        Intrinsics.checkNotNullParameter(trackId, "trackId");
        Intrinsics.checkNotNullParameter(pitches, "pitches");
        Intrinsics.checkNotNullParameter(brightnessPointsX, "brightnessPointsX");
        Intrinsics.checkNotNullParameter(brightnessPointsY, "brightnessPointsY");
        Intrinsics.checkNotNullParameter(brightnessSecondaryPointsY, "brightnessSecondaryPointsY");
        Intrinsics.checkNotNullParameter(brightnessBreakpointsX, "brightnessBreakpointsX");
        Intrinsics.checkNotNullParameter(segmentsImportance, "segmentsImportance");
        this.start = start;
        this.trackId = trackId;
        this.sectionPosition = sectionPosition;
        this.sectionPositionNext = sectionPositionNext;
        this.duration = duration;
        this.dominantPitch = dominantPitch;
        this.key = key;
        this.dominantPitchEnd = dominantPitchEnd;
        this.keyEnd = keyEnd;
        this.pitches = pitches;
        this.brightnessPointsX = brightnessPointsX;
        this.brightnessPointsY = brightnessPointsY;
        this.brightnessSecondaryPointsY = brightnessSecondaryPointsY;
        this.brightnessBreakpointsX = brightnessBreakpointsX;
        this.segmentsImportance = segmentsImportance;
    }

    public final int getDominantPitch() {
        return this.dominantPitch;
    }

    public final int getKey() {
        return this.key;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise the other object must be a ChillSound and match
        // field by field: ints with == and references with Intrinsics.areEqual, a null-safe
        // equals, so the lists compare element by element in order.
        if (this != other) {
            if (other instanceof ChillSound) {
                ChillSound that = (ChillSound) other;
                if (this.start == that.start
                        && Intrinsics.areEqual(this.trackId, that.trackId)
                        && this.sectionPosition == that.sectionPosition
                        && this.sectionPositionNext == that.sectionPositionNext
                        && this.duration == that.duration
                        && this.dominantPitch == that.dominantPitch
                        && this.key == that.key
                        && this.dominantPitchEnd == that.dominantPitchEnd
                        && this.keyEnd == that.keyEnd
                        && Intrinsics.areEqual(this.pitches, that.pitches)
                        && Intrinsics.areEqual(this.brightnessPointsX, that.brightnessPointsX)
                        && Intrinsics.areEqual(
                        this.brightnessPointsY, that.brightnessPointsY)
                        && Intrinsics.areEqual(
                        this.brightnessSecondaryPointsY, that.brightnessSecondaryPointsY)
                        && Intrinsics.areEqual(
                        this.brightnessBreakpointsX, that.brightnessBreakpointsX)
                        && Intrinsics.areEqual(this.segmentsImportance, that.segmentsImportance)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order equals compares them, multiplying by 31 before each
        // addition and letting int overflow wrap. For example, start = 2 and a track id hashing to
        // 5 give 2 * 31 + 5 = 67 before the section position is folded in. Objects that are equal
        // under equals therefore always get equal hashes.
        int result = this.start;
        result = result * 31
                + (this.trackId != null ? this.trackId.hashCode() : 0);
        // The seven int fields are folded in one nested expression. Each parenthesis closes after
        // one more term, so the result is the same as folding them one at a time.
        result = ((((((result * 31 + this.sectionPosition) * 31
                + this.sectionPositionNext) * 31 + this.duration) * 31
                + this.dominantPitch) * 31 + this.key) * 31
                + this.dominantPitchEnd) * 31 + this.keyEnd;
        result = result * 31
                + (this.pitches != null ? this.pitches.hashCode() : 0);
        result = result * 31
                + (this.brightnessPointsX != null ? this.brightnessPointsX.hashCode() : 0);
        result = result * 31
                + (this.brightnessPointsY != null ? this.brightnessPointsY.hashCode() : 0);
        result = result * 31
                + (this.brightnessSecondaryPointsY != null ? this.brightnessSecondaryPointsY.hashCode() : 0);
        result = result * 31
                + (this.brightnessBreakpointsX != null ? this.brightnessBreakpointsX.hashCode() : 0);
        result = result * 31
                + (this.segmentsImportance != null ? this.segmentsImportance.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DatabaseChillSound(start=" + this.start + ", trackId=" + this.trackId + ", sectionPosition=" + this.sectionPosition + ", sectionPositionNext=" + this.sectionPositionNext + ", duration=" + this.duration + ", dominantPitch=" + this.dominantPitch + ", key=" + this.key + ", dominantPitchEnd=" + this.dominantPitchEnd + ", keyEnd=" + this.keyEnd + ", pitches=" + this.pitches + ", brightnessPointsX=" + this.brightnessPointsX + ", brightnessPointsY=" + this.brightnessPointsY + ", brightnessSecondaryPointsY=" + this.brightnessSecondaryPointsY + ", brightnessBreakpointsX=" + this.brightnessBreakpointsX + ", segmentsImportance=" + this.segmentsImportance + ")";
    }

}
