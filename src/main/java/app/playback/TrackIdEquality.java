/*
 * A singleton two-argument function that compares two tracks by id only and treats a null track as
 * having a null id; two nulls count as equal, as do two tracks whose ids match even when other
 * fields differ.
 */
package app.playback;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.dorvivik.model.DorvivikTrack;

public final class TrackIdEquality extends Lambda implements Function2 {
    public static final TrackIdEquality INSTANCE;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        DorvivikTrack track = (DorvivikTrack) obj;
        DorvivikTrack otherTrack = (DorvivikTrack) obj2;
        String str = null;
        String str2 = track != null ? track.id : null;
        if (otherTrack != null) {
            str = otherTrack.id;
        }
        return Boolean.valueOf(Intrinsics.areEqual(str2, str));
    }

    public TrackIdEquality() {
        super(2);
    }

    static {
        TrackIdEquality trackIdEquality = new TrackIdEquality();
        INSTANCE = trackIdEquality;
    }
}
