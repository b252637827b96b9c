// Stand-in for the Spotify App Remote SDK type (not served by any registry): the image uri of a
// track's cover, handed back to ImagesApi.getImage.
package com.spotify.protocol.types;

public class ImageUri {

    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}
