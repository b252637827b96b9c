/*
 * Subscribes to player state once an app remote is available and mirrors each state into the
 * service. invoke builds a fresh observer through create, stores the remote and runs
 * invokeSuspend, which registers a PlayerStateCallback when the remote is non-null. Each event
 * updates the service's PlayerInfo, playback position, paused flag, current and pending track URIs
 * and track id, and may then launch a TrackInfoLoader and a TrackSyncTask in the service scope.
 * The callback shares SpotifyConnection.pendingResume with other code and reads the audio analysis
 * flow to decide whether track info must reload.
 */
package app.playback;

import com.spotify.android.appremote.api.SpotifyAppRemote;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;

import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.PlayerOptions;
import com.spotify.protocol.types.PlayerRestrictions;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import app.player.model.PlayerInfo;
import app.analysis.model.AudioAnalysis;
import app.analysis.model.SpotifyAuth;
import app.flux.playback.spotify.remote.SpotifyConnection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observePlayerState$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class PlayerStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the value passed to invoke; when it is null, no subscription is made.
    public Object appRemote;
    public final FLuxService service;

    public PlayerStateObserver(FLuxService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        PlayerStateObserver playerStateObserver = new PlayerStateObserver(this.service, completion);
        playerStateObserver.appRemote = value;
        return playerStateObserver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object appRemote, Object continuation) {
        // Each invocation runs on a new instance, so the stored remote belongs to one call only.
        return ((PlayerStateObserver) create(appRemote, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public static final class PlayerStateCallback<T> implements Subscription.EventCallback<PlayerState> {
        public final PlayerStateObserver observer;

        public PlayerStateCallback(PlayerStateObserver observer) {
            this.observer = observer;
        }

        @Override
        public void onEvent(PlayerState playerState) {
            PlayerState playerState2 = playerState;
            if (playerState2 != null) {
                PlayerOptions playbackOptions = playerState2.playbackOptions;
                PlayerRestrictions playbackRestrictions = playerState2.playbackRestrictions;
                // A new PlayerInfo is published for every non-null state, before the track
                // comparison.
                this.observer.service.playerInfoState.setValue(new PlayerInfo(playerState2.isPaused,
                        playbackOptions.isShuffling, playbackOptions.repeatMode, playbackRestrictions.canSkipNext,
                        playbackRestrictions.canSkipPrev, playbackRestrictions.canRepeatTrack,
                        playbackRestrictions.canToggleShuffle));
                Track track3 = playerState2.track;
                // On a track change, position and paused are taken unconditionally, even while a
                // resume is pending; only a repeat of the same track goes through the
                // pending-resume rules below.
                if (!Intrinsics.areEqual(this.observer.service.currentTrackUri, track3 != null ? track3.uri : null)) {
                    this.observer.service.playbackPosition = playerState2.playbackPosition;
                    this.observer.service.paused = playerState2.isPaused;
                } else if (!SpotifyConnection.pendingResume || !playerState2.isPaused) {
                    // While a resume is pending, paused states are ignored and the first playing state only clears the flag.
                    if (SpotifyConnection.pendingResume && !playerState2.isPaused) {
                        SpotifyConnection.pendingResume = false;
                    } else {
                        this.observer.service.playbackPosition = playerState2.playbackPosition;
                        this.observer.service.paused = playerState2.isPaused;
                    }
                }
                // Events without a track leave the URIs, the track id and both loaders untouched.
                if (track3 != null) {
                    this.observer.service.currentTrackUri = track3.uri;
                    String pendingTrackUri = this.observer.service.pendingTrackUri;
                    // pendingTrackUri toggles: the first event for a URI stores it and the next
                    // event with the same URI clears it. For example, events A, A, A give pending
                    // A, null, A.
                    if (pendingTrackUri != null && Intrinsics.areEqual(pendingTrackUri, track3.uri)) {
                        this.observer.service.pendingTrackUri = null;
                    } else {
                        this.observer.service.pendingTrackUri = track3.uri;
                    }
                    // The track id is the text after the prefix "spotify:track:"; for example,
                    // "spotify:track:abc123" gives "abc123", while a URI of another form leaves
                    // trackId null.
                    Pattern compile = Pattern.compile("^spotify:track:(.*)$");
                    Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
                    Matcher matcher = compile.matcher(track3.uri);
                    Intrinsics.checkNotNullExpressionValue(matcher, "nativePattern.matcher(input)");
                    MatchResult matchResult = !matcher.find(0) ? null : new kotlin.text.Regex(compile).find(track3.uri, 0);
                    MatchGroupCollection groups;
                    MatchGroup group;
                    this.observer.service.trackId = matchResult != null && (groups = matchResult.getGroups()) != null
                            && (group = groups.get(1)) != null ? group.getValue() : null;
                    FLuxService service = this.observer.service;
                    AudioAnalysis audioAnalysis = (AudioAnalysis) FLuxService.getAudioAnalysisFlow(service).getValue();
                    // Track info is reloaded only when there is a track id, the held analysis belongs
                    // to a different id, and the track has both an image and a name.
                    if (service.trackId != null && !Intrinsics.areEqual(service.trackId, audioAnalysis != null ? audioAnalysis.getId() : null) && track3.imageUri != null && track3.name != null) {
                        // The name and artist names are stored on the service before the loader is
                        // launched.
                        service.trackName = track3.name;
                        Iterable iterable = track3.artists;
                        Intrinsics.checkNotNullExpressionValue(iterable, "track.artists");
                        // Artist names keep the order of track.artists.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((Artist) it.next()).name);
                        }
                        service.artistNames = arrayList;
                        String trackId = service.trackId;
                        Objects.requireNonNull(trackId);
                        // The loader gets the id captured here, so a later change to
                        // service.trackId does not affect it.
                        kotlinx.coroutines.BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackInfoLoader(service, trackId, track3, null));
                    }
                    SpotifyAuth spotifyAuth = service.spotifyAuth;
                    // Sync needs stored auth and a non-null pending URI, so because of the toggle
                    // above it runs only on alternate events for the same track.
                    if (spotifyAuth != null && service.pendingTrackUri != null) {
                        kotlinx.coroutines.BuildersKt.launch(service.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackSyncTask(spotifyAuth, null, this, track3));
                    }
                }
            }
        }
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SpotifyAppRemote spotifyAppRemote = (SpotifyAppRemote) this.appRemote;
        if (spotifyAppRemote != null) {
            // The callback keeps this observer, which gives each event access to its service.
            spotifyAppRemote.getPlayerApi().subscribeToPlayerState().setEventCallback(new PlayerStateCallback<>(this));
        }
        return Unit.INSTANCE;
    }
}
