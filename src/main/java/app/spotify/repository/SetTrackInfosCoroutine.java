package app.spotify.repository;

import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;
import app.cache.analysis.TrackInfo;
import app.analysis.model.SpotifyTrackInfos;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "com.example.flux.spotify.repository.SpotifyRepository$setTrackInfos$2",
        f = "SpotifyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetTrackInfosCoroutine extends SuspendLambda implements Function2 {

    public final SpotifyRepository repository;

    public final SpotifyTrackInfos infos;

    public SetTrackInfosCoroutine(SpotifyRepository repository, SpotifyTrackInfos infos, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.infos = infos;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.f(completion, "completion");
        return (Continuation<Unit>) (Continuation) new SetTrackInfosCoroutine(this.repository, this.infos, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionObject;
        Intrinsics.f(completion, "completion");
        SpotifyRepository repository = this.repository;
        SpotifyTrackInfos infos = this.infos;
        completion.getContext();
        k.d.a.b.a.J3(unit);
        TrackDao trackDao = repository.database.trackDao();
        Intrinsics.f(infos, "$this$asDatabaseModel");
        TrackInfo trackInfo = new TrackInfo(infos.id, infos.name, infos.imgUri, infos.artists);
        TrackDaoImpl dao = (TrackDaoImpl) trackDao;
        dao.db.c();
        try {
            f.a.a.a.t0.m.n1.c.s1(dao, trackInfo);
            dao.db.k();
        } finally {
            dao.db.f();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        k.d.a.b.a.J3(result);
        TrackDao trackDao = this.repository.database.trackDao();
        SpotifyTrackInfos infos = this.infos;
        Intrinsics.f(infos, "$this$asDatabaseModel");
        // Database model of the track infos, stored within a transaction.
        TrackInfo trackInfo = new TrackInfo(infos.id, infos.name, infos.imgUri, infos.artists);
        TrackDaoImpl dao = (TrackDaoImpl) trackDao;
        // c() sits before the try, so the f() in finally only runs once c() has returned; moving
        // c() inside the try would let f() run after c() threw.
        dao.db.c();
        // k() is reached only if s1 returns normally. f() in finally runs either way, so a
        // throwing s1 still reaches f() before the exception propagates.
        try {
            f.a.a.a.t0.m.n1.c.s1(dao, trackInfo);
            dao.db.k();
        } finally {
            dao.db.f();
        }
        return Unit.INSTANCE;
    }
}
