// Stand-in for the Spotify App Remote SDK type (not served by any registry): the player of the
// stand-in "Spotify app". It plays one track (a context of one track), named by settings (Java
// system properties, read at each connect):
//   standin.spotify.track.uri       spotify:track:<id>       default spotify:track:GppQNY3jzZh9wZIoqovT1S
//                                   (the track whose analysis ships in stubs/standin/spotify/analysis)
//   standin.spotify.track.name      track name               default "Stand-in Track"
//   standin.spotify.track.artists   comma-separated names    default "Stand-in Artist"
//   standin.spotify.track.duration  duration in ms           default 32480 (the shipped analysis)
//   standin.spotify.track.cover     image uri                default spotify:image:<sha-1 of the track uri>
// It is playing from position 0 when the app connects; the position advances with the
// device clock (SystemClock.elapsedRealtime) while playing. Each command changes the state and
// answers on the main thread; every change, and the end of the track, goes to the subscribers.
// At the end of the track (or on skipNext) the context ends: with repeat off the player stops,
// paused at 0; with repeat one/all it plays the track again from 0.
package com.spotify.android.appremote.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerOptions;
import com.spotify.protocol.types.PlayerRestrictions;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Repeat;
import com.spotify.protocol.types.Track;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PlayerApi {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Subscription<PlayerState>> subscriptions = new ArrayList<>();
    private final Runnable trackEnd = this::endOfTrack;
    private final Track track;
    private boolean paused;
    // The position was anchorPosition at anchorTime (elapsedRealtime); it advances from there while playing.
    private long anchorPosition;
    private long anchorTime;
    private boolean shuffling;
    private int repeatMode = Repeat.OFF;

    PlayerApi(Track track) {
        this.track = track;
        synchronized (this) {
            anchorTime = SystemClock.elapsedRealtime();
            scheduleEnd();
        }
    }

    static PlayerApi fromSettings() {
        String uri = System.getProperty("standin.spotify.track.uri", "spotify:track:GppQNY3jzZh9wZIoqovT1S");
        String name = System.getProperty("standin.spotify.track.name", "Stand-in Track");
        List<Artist> artists = new ArrayList<>();
        for (String artist : System.getProperty("standin.spotify.track.artists", "Stand-in Artist").split(",")) {
            artists.add(new Artist(artist.trim()));
        }
        long duration = Long.parseLong(System.getProperty("standin.spotify.track.duration", "32480"));
        String cover = System.getProperty("standin.spotify.track.cover", "spotify:image:" + sha1Hex(uri));
        return new PlayerApi(new Track(artists, duration, name, uri, new ImageUri(cover)));
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        Subscription<PlayerState> subscription = new Subscription<>();
        PlayerState state;
        synchronized (this) {
            subscriptions.add(subscription);
            state = snapshot();
        }
        // A new subscriber gets the current state first.
        subscription.deliverEvent(state);
        return subscription;
    }

    public CallResult<PlayerState> getPlayerState() {
        CallResult<PlayerState> result = new CallResult<>();
        PlayerState state;
        synchronized (this) {
            state = snapshot();
        }
        result.deliverResult(state);
        return result;
    }

    public CallResult<Empty> resume() {
        return command(() -> {
            if (paused) {
                anchorTime = SystemClock.elapsedRealtime();
                paused = false;
            }
        });
    }

    public CallResult<Empty> pause() {
        return command(() -> {
            if (!paused) {
                anchorPosition = position();
                paused = true;
            }
        });
    }

    public CallResult<Empty> skipNext() {
        return command(this::endOfContext);
    }

    // The track is the first of its context, so previous starts it again.
    public CallResult<Empty> skipPrevious() {
        return command(() -> {
            anchorPosition = 0;
            anchorTime = SystemClock.elapsedRealtime();
        });
    }

    public CallResult<Empty> toggleShuffle() {
        return command(() -> shuffling = !shuffling);
    }

    // Off, then the whole context, then the track, then off again.
    public CallResult<Empty> toggleRepeat() {
        return command(() -> {
            if (repeatMode == Repeat.OFF) {
                repeatMode = Repeat.ALL;
            } else if (repeatMode == Repeat.ALL) {
                repeatMode = Repeat.ONE;
            } else {
                repeatMode = Repeat.OFF;
            }
        });
    }

    // Called when the remote disconnects: its subscribers get nothing more.
    synchronized void disconnect() {
        main.removeCallbacks(trackEnd);
        for (Subscription<PlayerState> subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }

    private CallResult<Empty> command(Runnable change) {
        synchronized (this) {
            change.run();
            scheduleEnd();
        }
        publish();
        CallResult<Empty> result = new CallResult<>();
        result.deliverResult(new Empty());
        return result;
    }

    private void endOfTrack() {
        synchronized (this) {
            endOfContext();
            scheduleEnd();
        }
        publish();
    }

    private void endOfContext() {
        anchorPosition = 0;
        anchorTime = SystemClock.elapsedRealtime();
        if (repeatMode == Repeat.OFF) {
            paused = true;
        }
    }

    private void publish() {
        PlayerState state;
        List<Subscription<PlayerState>> targets;
        synchronized (this) {
            state = snapshot();
            targets = new ArrayList<>(subscriptions);
        }
        for (Subscription<PlayerState> subscription : targets) {
            subscription.deliverEvent(state);
        }
    }

    private void scheduleEnd() {
        main.removeCallbacks(trackEnd);
        if (!paused) {
            main.postDelayed(trackEnd, track.duration - position());
        }
    }

    private long position() {
        if (paused) {
            return anchorPosition;
        }
        return Math.min(track.duration, anchorPosition + SystemClock.elapsedRealtime() - anchorTime);
    }

    private PlayerState snapshot() {
        return new PlayerState(track, paused, position(), new PlayerOptions(shuffling, repeatMode),
                new PlayerRestrictions(true, true, true, true));
    }

    private static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
