/*
 * Coroutine body that clears the stored authorization data through the track DAO. create builds a
 * run with a fresh completion, and invokeSuspend checks the resume value and then issues the
 * clear. invoke performs the same clear directly, and no path suspends.
 */
package app.spotify.repository;

import app.cache.analysis.TrackDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.example.flux.spotify.repository.SpotifyRepository$resetAuth$2",
        f = "SpotifyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ResetAuthCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // The only captured state; each run obtains the database and DAO from it again.
    public final SpotifyRepository repository;

    public ResetAuthCoroutine(SpotifyRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The scope value is not kept because the body never reads it.
        return (Continuation<Unit>) (Continuation) new ResetAuthCoroutine(this.repository, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Continuation completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SpotifyRepository repository = this.repository;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        ((TrackDaoImpl) repository.getDatabase().trackDao()).clearSpotifyAuth();
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so nothing is cleared in that case.
        ResultKt.throwOnFailure(result);
        ((TrackDaoImpl) this.repository.getDatabase().trackDao()).clearSpotifyAuth();
        return Unit.INSTANCE;
    }
}
