/*
 * Immutable bundle of one PristineTrack with its section, segment, bar and beat lists, compared
 * field by field. Equality and hashing delegate to List.equals and List.hashCode. Two analyses
 * therefore match only when every list holds equal elements in the same order, which in turn rests
 * on the element classes' own equals.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class PristineAudioAnalysis {

    public final PristineTrack track;
    public final List<PristineSection> sections;
    public final List<PristineSegment> segments;
    public final List<PristineBar> bars;
    public final List<PristineBeat> beats;

    public PristineAudioAnalysis(PristineTrack track, List<PristineSection> sections, List<PristineSegment> segments, List<PristineBar> bars, List<PristineBeat> beats) {

        // All five references must be non-null. An empty list is accepted and compares equal to
        // any other empty list.
        Objects.requireNonNull(track);
        Objects.requireNonNull(sections);
        Objects.requireNonNull(segments);
        Objects.requireNonNull(bars);
        Objects.requireNonNull(beats);

        // The lists are stored by reference, so a caller who later adds or removes elements
        // changes this object's equality and hash. Keep them unchanged while the object sits in a
        // hash-based collection.
        this.track = track;
        this.sections = sections;
        this.segments = segments;
        this.bars = bars;
        this.beats = beats;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof PristineAudioAnalysis) {
            PristineAudioAnalysis other = (PristineAudioAnalysis)obj;
            return Objects.equals(this.track, other.track)
                    && Objects.equals(this.sections, other.sections)
                    && Objects.equals(this.segments, other.segments)
                    && Objects.equals(this.bars, other.bars)
                    && Objects.equals(this.beats, other.beats);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The fold order (track, sections, segments, bars, beats) mirrors equals. Reordering these
        // lines changes hash values but keeps equal objects hashing alike.
        int result = Objects.hashCode(this.track);
        result = 31 * result + Objects.hashCode(this.sections);
        result = 31 * result + Objects.hashCode(this.segments);
        result = 31 * result + Objects.hashCode(this.bars);
        result = 31 * result + Objects.hashCode(this.beats);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabasePristineAudioAnalysis")
                .append('(')
                .append("track=").append(this.track).append(", ")
                .append("sections=").append(this.sections).append(", ")
                .append("segments=").append(this.segments).append(", ")
                .append("bars=").append(this.bars).append(", ")
                .append("beats=").append(this.beats)
                .append(')')
                .toString();
    }

    // endregion
}
