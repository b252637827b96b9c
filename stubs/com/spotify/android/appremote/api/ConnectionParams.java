// Stand-in for the Spotify App Remote SDK type (not served by any registry): what the app hands
// to SpotifyAppRemote.connect (client id and redirect uri; both are needed to connect).
package com.spotify.android.appremote.api;

public class ConnectionParams {

    final String clientId;
    final String redirectUri;

    private ConnectionParams(String clientId, String redirectUri) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    public static class Builder {

        private final String clientId;
        private String redirectUri;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        // The stand-in Spotify app has the app authorised already, so it never needs its auth view.
        public Builder showAuthView(boolean showAuthView) {
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(clientId, redirectUri);
        }
    }
}
