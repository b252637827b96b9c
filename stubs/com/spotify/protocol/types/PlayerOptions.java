// Stand-in for the Spotify App Remote SDK type (not served by any registry): shuffle and repeat
// of the stand-in player. repeatMode is one of Repeat.OFF, Repeat.ONE, Repeat.ALL.
package com.spotify.protocol.types;

public class PlayerOptions {

    public final boolean isShuffling;
    public final int repeatMode;

    public PlayerOptions(boolean isShuffling, int repeatMode) {
        this.isShuffling = isShuffling;
        this.repeatMode = repeatMode;
    }
}
