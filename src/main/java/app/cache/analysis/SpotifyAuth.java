/*
 * Immutable record of an integer id, an access token, a refresh token and an expiry held as a
 * long, with value-based equality over all four. The class stores expiresAt as given and contains
 * no check against the current time.
 */
package app.cache.analysis;

import java.util.Objects;

public final class SpotifyAuth {

    public final int id;

    public final String accessToken;

    public final String refreshToken;

    public final long expiresAt;

    public SpotifyAuth(int id, String accessToken, String refreshToken, long expiresAt) {

        // Both tokens must be non-null. An empty string passes.
        Objects.requireNonNull(accessToken);
        Objects.requireNonNull(refreshToken);

        this.id = id;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }

    // region equals, hashCode, toString

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof SpotifyAuth) {
            SpotifyAuth other = (SpotifyAuth)obj;
            // A refreshed token pair with the same id counts as a different value, since both
            // tokens and expiresAt take part.
            return this.id == other.id
                    && Objects.equals(this.accessToken, other.accessToken)
                    && Objects.equals(this.refreshToken, other.refreshToken)
                    && this.expiresAt == other.expiresAt;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.id;
        result = 31 * result + Objects.hashCode(this.accessToken);
        result = 31 * result + Objects.hashCode(this.refreshToken);
        // Long.hashCode XORs the upper and lower 32 bits, so an expiry that differs only in its
        // high bits still changes the hash.
        result = 31 * result + Long.hashCode(this.expiresAt);
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DatabaseSpotifyAuth")
                .append('(')
                .append("id=").append(this.id).append(", ")
                .append("accessToken=").append(this.accessToken).append(", ")
                .append("refreshToken=").append(this.refreshToken).append(", ")
                .append("expiresAt=").append(this.expiresAt)
                .append(')')
                .toString();
    }

    // endregion
}
