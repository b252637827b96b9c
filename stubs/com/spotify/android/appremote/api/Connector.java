// Stand-in for the Spotify App Remote SDK type (not served by any registry): the listener that
// SpotifyAppRemote.connect answers on the main thread.
package com.spotify.android.appremote.api;

public interface Connector {

    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable error);
    }
}
