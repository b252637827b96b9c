/*
 * Immutable track value carrying an id, a name, artists, two float thresholds, a list of Section
 * objects and a list of integer exclusions. The static copy builds a new track by taking each of
 * the seven values either from an existing track or from an argument, chosen by one bit of a mask,
 * and then hands them to the constructor. The constructor rejects a null for any of the five
 * reference values. Equality and hashing cover all seven fields, and the floats go through
 * Float.compare and Float.floatToIntBits so the two methods agree.
 */
package app.dorvivik.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * A track with precognified data.
 */
public final class DorvivikTrack {

    public final String id;

    public final String name;

    public final List<String> artists;

    public final float audibleThreshold;

    public final float durationThreshold;

    /**
     * The list is held by reference and compared element by element through Section.equals.
     */
    public final List<Section> sections;

    public final List<Integer> exclusions;

    /**
     * Copies the track: each value whose bit is set in mask comes from the given track, the others from the
     * arguments. Id, name and artists, like the other values, come from the arguments when their bit is clear.
     */
    public static DorvivikTrack copy(
            DorvivikTrack track, String id, String name, List artists,
            final float audibleThreshold, final float durationThreshold,
            List sections, List exclusions, final int mask) {
        // Bit values are 1 for id, 2 name, 4 artists, 8 audibleThreshold, 0x10 durationThreshold,
        // 0x20 sections and 0x40 exclusions. For example, mask 0x7F takes every value from track,
        // while mask 0x08 takes only audibleThreshold from track and the rest from the arguments.
        String id2 = (mask & 1) != 0 ? track.id : id;
        String name2 = (mask & 2) != 0 ? track.name : name;
        List artists2 = (mask & 4) != 0 ? track.artists : artists;
        float audibleThreshold2 = (mask & 8) != 0 ? track.audibleThreshold : audibleThreshold;
        float durationThreshold2 = (mask & 0x10) != 0 ? track.durationThreshold : durationThreshold;
        List sections2 = (mask & 0x20) != 0 ? track.sections : sections;
        List exclusions2 = (mask & 0x40) != 0 ? track.exclusions : exclusions;
        // A null track throws here even when mask is 0 and none of its values were read.
        Objects.requireNonNull(track);
        // The null checks run on the chosen values. A null argument is therefore accepted when its
        // bit is set, because the track's value replaces it.
        Intrinsics.checkNotNullParameter(id2, "id");
        Intrinsics.checkNotNullParameter(name2, "name");
        Intrinsics.checkNotNullParameter(artists2, "artists");
        Intrinsics.checkNotNullParameter(sections2, "sections");
        Intrinsics.checkNotNullParameter(exclusions2, "exclusions");
        return new DorvivikTrack(id2, name2, artists2, audibleThreshold2, durationThreshold2, sections2, exclusions2);
    }

    /**
     * Throws on a null id, name, artists, sections or exclusions. The thresholds are taken without
     * range checks, and the lists are stored by reference rather than copied.
     */
    public DorvivikTrack(String id, String name, List<String> artists,
                  final float audibleThreshold, final float durationThreshold,
                  final List<Section> sections, final List<Integer> exclusions) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(artists, "artists");
        Intrinsics.checkNotNullParameter(sections, "sections");
        Intrinsics.checkNotNullParameter(exclusions, "exclusions");
        this.id = id;
        this.name = name;
        this.artists = artists;
        this.audibleThreshold = audibleThreshold;
        this.durationThreshold = durationThreshold;
        this.sections = sections;
        this.exclusions = exclusions;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Section> getSections() {
        return this.sections;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DorvivikTrack) {
                DorvivikTrack other2 = (DorvivikTrack) other;
                // The floats are compared with Float.compare, so two NaN thresholds count as equal
                // while 0.0f and -0.0f do not. This matches the bit-pattern hashing in hashCode.
                if (Intrinsics.areEqual(this.id, other2.id) && Intrinsics.areEqual(this.name, other2.name) && Intrinsics.areEqual(this.artists, other2.artists) && Float.compare(this.audibleThreshold, other2.audibleThreshold) == 0 && Float.compare(this.durationThreshold, other2.durationThreshold) == 0 && Intrinsics.areEqual(this.sections, other2.sections) && Intrinsics.areEqual(this.exclusions, other2.exclusions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int i = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int i1 = (i + (name != null ? name.hashCode() : 0)) * 31;
        List<String> artists = this.artists;
        int i2 = (i1 + (artists != null ? artists.hashCode() : 0)) * 31;
        // floatToIntBits hashes the exact bit pattern, so the hash agrees with the Float.compare
        // test used in equals.
        int result = (i2 + Float.floatToIntBits(this.audibleThreshold)) * 31;
        int result2 = (result + Float.floatToIntBits(this.durationThreshold)) * 31;
        List<Section> sections = this.sections;
        int i3 = (result2 + (sections != null ? sections.hashCode() : 0)) * 31;
        List<Integer> exclusions = this.exclusions;
        return i3 + (exclusions != null ? exclusions.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text lists all seven fields, with the sections and exclusions printed through their
        // own toString.
        return new StringBuilder("DorvivikTrack(id=").append(this.id).append(", name=").append(this.name).append(", artists=").append(this.artists).append(", audibleThreshold=").append(this.audibleThreshold).append(", durationThreshold=").append(this.durationThreshold).append(", sections=").append(this.sections).append(", exclusions=").append(this.exclusions).append(")").toString();
    }


}
