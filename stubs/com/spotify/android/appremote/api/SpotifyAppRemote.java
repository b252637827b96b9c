// Stand-in for the Spotify App Remote SDK type (not served by any registry): the connection to
// the stand-in "Spotify app" (its player, see PlayerApi; covers, see ImagesApi). Each connect
// finds the Spotify app playing the track the settings name at that moment, from position 0;
// disconnect ends that player's updates.
// Setting (Java system property):
//   standin.spotify.installed   true (default) or false; when false isSpotifyInstalled answers
//                               false and connect answers onFailure.
// connect answers on the main thread, as the SDK does; a connect without a client id or a
// redirect uri fails.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpotifyAppRemote {

    private final PlayerApi playerApi;
    private final ImagesApi imagesApi = new ImagesApi();
    private volatile boolean connected = true;

    private SpotifyAppRemote(PlayerApi playerApi) {
        this.playerApi = playerApi;
    }

    public static boolean isSpotifyInstalled(Context context) {
        return Boolean.parseBoolean(System.getProperty("standin.spotify.installed", "true"));
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!isSpotifyInstalled(context)) {
            main.post(() -> listener.onFailure(new IllegalStateException("The Spotify app is not installed")));
            return;
        }
        if (params.clientId == null || params.redirectUri == null) {
            main.post(() -> listener.onFailure(new IllegalArgumentException("A client id and a redirect uri are needed to connect")));
            return;
        }
        SpotifyAppRemote remote = new SpotifyAppRemote(PlayerApi.fromSettings());
        main.post(() -> listener.onConnected(remote));
    }

    public static void disconnect(SpotifyAppRemote spotifyAppRemote) {
        if (spotifyAppRemote != null && spotifyAppRemote.connected) {
            spotifyAppRemote.connected = false;
            spotifyAppRemote.playerApi.disconnect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ImagesApi getImagesApi() {
        return imagesApi;
    }
}
