/*
 * Immutable description of a track: its id, name, image URI and artist names, compared and hashed
 * by value. The constructor rejects a null for any argument through Kotlin's parameter checks,
 * failing before any field is set. So all four fields are non-null in every constructed instance.
 */
package app.analysis.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyTrackInfos {

    public final String id;
    public final String name;
    public final String imgUri;
    /**
     * The list passed in is assigned directly and not copied, so later changes the caller makes to
     * it show up here and shift hashCode.
     */
    public final List<String> artists;

    public SpotifyTrackInfos(String id, String name, String imgUri, List<String> artists) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(imgUri, "imgUri");
        Intrinsics.checkNotNullParameter(artists, "artists");
        this.id = id;
        this.name = name;
        this.imgUri = imgUri;
        this.artists = artists;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpotifyTrackInfos) {
                SpotifyTrackInfos that = (SpotifyTrackInfos) o;
                // All four fields must match; artists are compared with the list's own equals,
                // which for standard lists means the same elements in the same order.
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name) && Intrinsics.areEqual(this.imgUri, that.imgUri) && Intrinsics.areEqual(this.artists, that.artists)) {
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
        String id = this.id;
        // The null branches cannot fire for constructed instances, because the constructor rejects
        // nulls; the result is ((h(id)*31 + h(name))*31 + h(imgUri))*31 + h(artists).
        int idPart = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        int namePart = (idPart + (name != null ? name.hashCode() : 0)) * 31;
        String imgUri = this.imgUri;
        int imgUriPart = (namePart + (imgUri != null ? imgUri.hashCode() : 0)) * 31;
        List<String> artists = this.artists;
        return imgUriPart + (artists != null ? artists.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpotifyTrackInfos(id=").append(this.id).append(", name=").append(this.name).append(", imgUri=").append(this.imgUri).append(", artists=").append(this.artists).append(")");
        return builder.toString();
    }
}
