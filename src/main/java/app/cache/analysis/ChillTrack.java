/*
 * Pairs a DatabaseTrack with its list of ChillSound entries and refuses null for either. It gives
 * value equality over both: two instances are equal when their tracks are equal and their sound
 * lists hold equal sounds in the same order.
 */
package app.cache.analysis;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChillTrack {
    public final DatabaseTrack track;
    public final List<ChillSound> sounds;

    public ChillTrack(DatabaseTrack track,
                      List<ChillSound> sounds) {
        super();
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(sounds, "sounds");
        this.track = track;
        this.sounds = sounds;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChillTrack) {
                ChillTrack that = (ChillTrack) other;
                if (Intrinsics.areEqual(this.track, that.track)
                        && Intrinsics.areEqual(this.sounds, that.sounds)) {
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
        DatabaseTrack track = this.track;
        int soundsHash = 0;
        // The hash is trackHash * 31 + soundsHash, so a track hash of 5 and a list hash of 7 give
        // 162.
        int result = (track != null ? track.hashCode() : 0) * 31;
        List<ChillSound> sounds = this.sounds;
        if (sounds != null) {
            soundsHash = sounds.hashCode();
        }

        return result + soundsHash;
    }

    @Override
    public String toString() {
        return "DatabaseChillTrack(track=" + this.track + ", sounds=" + this.sounds + ")";
    }
}
