/*
 * Result of a token refresh: a new access token and its lifetime as an int, compared, hashed and
 * printed by value.
 */
package app.spotify.auth;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyAuthRefreshResult {

    public final String accessToken;
    /**
     * Stored unchecked, so zero or negative values are kept as given.
     */
    public final int expiresIn;

    public SpotifyAuthRefreshResult(String accessToken, int expiresIn) {
        // A null token fails here before any field is set, so accessToken is always non-null
        // afterwards.
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpotifyAuthRefreshResult) {
                SpotifyAuthRefreshResult that = (SpotifyAuthRefreshResult) o;
                if (Intrinsics.areEqual(this.accessToken, that.accessToken)) {
                    if (this.expiresIn == that.expiresIn) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String accessToken = this.accessToken;
        int accessTokenPart = (accessToken != null ? accessToken.hashCode() : 0) * 31;
        int expiresIn = this.expiresIn;
        // hash = h(accessToken)*31 + expiresIn; for example, expiresIn 3600 adds 3600 to the
        // token's scaled hash, and int overflow wraps silently.
        return accessTokenPart + expiresIn;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpotifyAuthRefreshResult(accessToken=").append(this.accessToken).append(", expiresIn=").append(this.expiresIn).append(")");
        return builder.toString();
    }
}
