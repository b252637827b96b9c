/*
 * An immutable value pairing an access token and a refresh token with a long expiresAt, with
 * equality, hashing and toString over all three fields. The constructor rejects a null token
 * through Intrinsics and stores both strings as given.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyAuth {
  public final String accessToken;
  public final String refreshToken;
  public final long expiresAt;

  public SpotifyAuth(String accessToken, String refreshToken, long expiresAt) {
    Intrinsics.checkNotNullParameter(accessToken, "accessToken");
    Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.expiresAt = expiresAt;
  }

  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (!(paramObject instanceof SpotifyAuth))
        return false; 
      // Both tokens compare by String content through Intrinsics.areEqual, and expiresAt must
      // match exactly.
      if (!Intrinsics.areEqual(this.accessToken, ((SpotifyAuth)paramObject).accessToken) || !Intrinsics.areEqual(this.refreshToken, ((SpotifyAuth)paramObject).refreshToken) || this.expiresAt != ((SpotifyAuth)paramObject).expiresAt)
        return false; 
    } 
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.accessToken;
    int i2 = 0;
    int j = 0;
    if (str != null) {
      j = str.hashCode();
    } else {
      j = 0;
    } 
    String str2 = this.refreshToken;
    if (str2 != null)
      i2 = str2.hashCode(); 
    // Long.hashCode XORs the high and low 32 bits, so an expiresAt of 5 contributes 5. The result
    // is then (hash(access) * 31 + hash(refresh)) * 31 + 5.
    return (j * 31 + i2) * 31 + Long.hashCode(this.expiresAt);
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("SpotifyAuth(accessToken=");
    stringBuilder.append(this.accessToken);
    stringBuilder.append(", refreshToken=");
    stringBuilder.append(this.refreshToken);
    stringBuilder.append(", expiresAt=");
    stringBuilder.append(this.expiresAt);
    stringBuilder.append(")");
    return stringBuilder.toString();
  }
}
