// Stand-in for the Spotify sign-in SDK type (not served by any registry): what the app asks the
// stand-in sign-in for (client id, response type, redirect uri, scopes).
package com.spotify.sdk.android.authentication;

public class AuthenticationRequest {

    final String clientId;
    final AuthenticationResponse.Type responseType;
    final String redirectUri;

    private AuthenticationRequest(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
        this.clientId = clientId;
        this.responseType = responseType;
        this.redirectUri = redirectUri;
    }

    public static class Builder {

        private final String clientId;
        private final AuthenticationResponse.Type responseType;
        private final String redirectUri;

        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        // The stand-in sign-in grants every scope asked for.
        public Builder setScopes(String[] scopes) {
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(clientId, responseType, redirectUri);
        }
    }
}
