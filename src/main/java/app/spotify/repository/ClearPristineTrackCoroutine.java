/*
 * Coroutine body that deletes a stored pristine track unless its id equals SpotifyRepository's
 * last track id value. Kotlin's coroutine runtime calls create to bind a scope and a fresh
 * completion, then invokeSuspend to run the check and the delete. invoke performs the same steps
 * directly with the scope it is given. The body has no suspension point, so each run finishes
 * within one call.
 */
package app.spotify.repository;

import app.cache.analysis.PristineTrack;
import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.example.flux.spotify.repository.SpotifyRepository$clearPristineTrack$2",
        f = "SpotifyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ClearPristineTrackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by create from the value passed in, and read back as a CoroutineScope in invokeSuspend.
    public Object scope;

    public final SpotifyRepository repository;

    // Its id is compared with the last track id and also serves as the key for the delete.
    public final PristineTrack track;

    public ClearPristineTrackCoroutine(SpotifyRepository repository, PristineTrack oneOffTrack, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.track = oneOffTrack;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each run gets a new instance, so the captured repository and track are shared while the
        // completion and scope belong to that run alone.
        ClearPristineTrackCoroutine coroutine = new ClearPristineTrackCoroutine(this.repository, this.track, completion);
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SpotifyRepository repository = this.repository;
        PristineTrack track = this.track;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        CoroutineScope withContextScope = (CoroutineScope) value;
        String lastTrackId = SpotifyRepository.Companion.getLastTrackIdValue();
        // A null last id means nothing is recorded, so the delete goes ahead. For example, last id
        // "a" and track id "b" deletes "b", while equal ids skip the delete.
        if (lastTrackId == null || !Intrinsics.areEqual(lastTrackId, track.id)) {
            TrackDao trackDao = repository.getDatabase().trackDao();
            String id = track.id;
            ((TrackDaoImpl) trackDao).deletePristineTrack(id);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resume value carries a failure, before any database work starts.
        ResultKt.throwOnFailure(result);
        CoroutineScope withContextScope = (CoroutineScope) this.scope;
        String lastTrackId = SpotifyRepository.Companion.getLastTrackIdValue();
        // The track currently in use is kept.
        if (lastTrackId == null || !Intrinsics.areEqual(lastTrackId, this.track.id)) {
            // The DAO is fetched from the repository's database on every run and cast to its
            // implementation to reach deletePristineTrack.
            TrackDao trackDao = this.repository.getDatabase().trackDao();
            String id = this.track.id;
            ((TrackDaoImpl) trackDao).deletePristineTrack(id);
        }

        return Unit.INSTANCE;
    }
}
