/*
 * Result of an authorization: an access token, a refresh token and a lifetime, with value equality
 * over all three fields. Both tokens must be non-null at construction, while the lifetime is
 * stored unchecked.
 */
package app.spotify.auth;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyAuthResult {

    public final String accessToken;
    public final String refreshToken;
    public final int expiresIn;

    public SpotifyAuthResult(String accessToken, String refreshToken, int expiresIn) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        // A null refresh token fails here just as a null access token does, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SpotifyAuthResult) {
                SpotifyAuthResult that = (SpotifyAuthResult) o;
                // The tokens are compared first, then the int lifetime, so two results that differ
                // only in expiresIn are unequal.
                if (Intrinsics.areEqual(this.accessToken, that.accessToken) && Intrinsics.areEqual(this.refreshToken, that.refreshToken)) {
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
        // One local is reused for both tokens; the result is (h(access)*31 + h(refresh))*31 +
        // expiresIn, wrapping on int overflow.
        String token = this.accessToken;
        int accessTokenPart = (token != null ? token.hashCode() : 0) * 31;
        token = this.refreshToken;
        int refreshTokenPart = (accessTokenPart + (token != null ? token.hashCode() : 0)) * 31;
        int expiresIn = this.expiresIn;
        return refreshTokenPart + expiresIn;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SpotifyAuthResult(accessToken=").append(this.accessToken).append(", refreshToken=").append(this.refreshToken).append(", expiresIn=").append(this.expiresIn).append(")");
        return builder.toString();
    }
}
