// Stand-in for the Spotify App Remote SDK type (not served by any registry): what the stand-in
// player allows. Only the fields the app reads.
package com.spotify.protocol.types;

public class PlayerRestrictions {

    public final boolean canSkipNext;
    public final boolean canSkipPrev;
    public final boolean canRepeatTrack;
    public final boolean canToggleShuffle;

    public PlayerRestrictions(boolean canSkipNext, boolean canSkipPrev, boolean canRepeatTrack, boolean canToggleShuffle) {
        this.canSkipNext = canSkipNext;
        this.canSkipPrev = canSkipPrev;
        this.canRepeatTrack = canRepeatTrack;
        this.canToggleShuffle = canToggleShuffle;
    }
}
