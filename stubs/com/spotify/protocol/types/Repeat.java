// Stand-in for the Spotify App Remote SDK type (not served by any registry): the values of
// PlayerOptions.repeatMode.
package com.spotify.protocol.types;

public final class Repeat {

    public static final int OFF = 0;
    public static final int ONE = 1;
    public static final int ALL = 2;

    private Repeat() {
    }
}
