/*
 * Immutable track description made of a string id, a name, an image URI string and a list of
 * artist names, compared and hashed by all four in order.
 */
package app.cache.analysis;

import java.util.List;
import java.util.Objects;

public final class TrackInfo {

    public final String id;

    public final String name;

    public final String imgUri;

    public final List<String> artists;

    public TrackInfo(String id, String name, String imgUri, List<String> artists) {

        // All four references must be non-null. Empty strings and an empty artist list are
        // allowed, and imgUri is not parsed or validated as a URI.
        Objects.requireNonNull(id);
        Objects.requireNonNull(name);
        Objects.requireNonNull(imgUri);
        Objects.requireNonNull(artists);

        this.id = id;
        this.name = name;
        this.imgUri = imgUri;
        // The artist list is stored as passed, and its order matters to equals: ["a", "b"] and
        // ["b", "a"] give unequal TrackInfo values.
        this.artists = artists;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof TrackInfo) {
            TrackInfo other = (TrackInfo)obj;
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.name, other.name)
                    && Objects.equals(this.imgUri, other.imgUri)
                    && Objects.equals(this.artists, other.artists);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(this.id);
        result = 31 * result + Objects.hashCode(this.name);
        result = 31 * result + Objects.hashCode(this.imgUri);
        result = 31 * result + Objects.hashCode(this.artists);
        return result;
    }

    /**
     * The label printed is DatabaseTrackInfos, in the plural, rather than the class name.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseTrackInfos")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("name=").append(this.name).append(", ")
                .append("imgUri=").append(this.imgUri).append(", ")
                .append("artists=").append(this.artists).append(')')
                .toString();
    }

    // endregion
}
