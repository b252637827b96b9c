// Stand-in for the Spotify App Remote SDK type (not served by any registry): the track the
// stand-in player plays (duration in ms).
package com.spotify.protocol.types;

import java.util.List;

public class Track {

    public final List<Artist> artists;
    public final long duration;
    public final String name;
    public final String uri;
    public final ImageUri imageUri;

    public Track(List<Artist> artists, long duration, String name, String uri, ImageUri imageUri) {
        this.artists = artists;
        this.duration = duration;
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
    }
}
