// Stand-in for the Spotify App Remote SDK type (not served by any registry): the connection to
// the stand-in "Spotify app" of this process (one player, see PlayerApi; covers, see ImagesApi).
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

    private static PlayerApi player;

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
        SpotifyAppRemote remote;
        synchronized (SpotifyAppRemote.class) {
            // The Spotify app keeps playing between connections: every remote talks to the same player.
            if (player == null) {
                player = PlayerApi.fromSettings();
            }
            remote = new SpotifyAppRemote(player);
        }
        main.post(() -> listener.onConnected(remote));
    }

    // Ends the player state subscriptions; the app holds one remote at a time.
    public static void disconnect(SpotifyAppRemote spotifyAppRemote) {
        if (spotifyAppRemote != null && spotifyAppRemote.connected) {
            spotifyAppRemote.connected = false;
            spotifyAppRemote.playerApi.endSubscriptions();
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
