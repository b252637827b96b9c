// Stand-in for the Spotify App Remote SDK type (not served by any registry): an artist of the
// track the stand-in player plays. Only the fields the app reads.
package com.spotify.protocol.types;

public class Artist {

    public final String name;

    public Artist(String name) {
        this.name = name;
    }
}
