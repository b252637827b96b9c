/*
 * Coroutine body that converts SpotifyTrackInfos into the database TrackInfo model and saves it
 * inside a transaction. create captures the repository and infos for a new run. invokeSuspend
 * checks the resume value, builds the row and writes it, and invoke repeats the same steps
 * directly. The write is committed only when saveTrackInfos returns normally.
 */
package app.spotify.repository;

import app.cache.analysis.TrackDao;
import app.cache.analysis.TrackDaoImpl;
import app.cache.analysis.TrackInfo;
import app.analysis.model.SpotifyTrackInfos;

import kotlin.ResultKt;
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
public final class SetTrackInfosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SpotifyRepository repository;

    // Converted field by field into a TrackInfo, with its artists list passed on unchanged.
    public final SpotifyTrackInfos infos;

    public SetTrackInfosCoroutine(SpotifyRepository repository, SpotifyTrackInfos infos, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.infos = infos;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The scope value is dropped because the body does not use it.
        return (Continuation<Unit>) (Continuation) new SetTrackInfosCoroutine(this.repository, this.infos, completion);
    }

    @Override
    public final Object invoke(Object value, Object completionObject) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) completionObject;
        Intrinsics.checkNotNullParameter(completion, "completion");
        SpotifyRepository repository = this.repository;
        SpotifyTrackInfos infos = this.infos;
        completion.getContext();
        ResultKt.throwOnFailure(unit);
        TrackDao trackDao = repository.getDatabase().trackDao();
        Intrinsics.checkNotNullParameter(infos, "$this$asDatabaseModel");
        TrackInfo trackInfo = new TrackInfo(infos.id, infos.name, infos.imgUri, infos.artists);
        TrackDaoImpl dao = (TrackDaoImpl) trackDao;
        dao.database.beginTransaction();
        try {
            dao.saveTrackInfos(trackInfo);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before the DAO or database is touched.
        ResultKt.throwOnFailure(result);
        TrackDao trackDao = this.repository.getDatabase().trackDao();
        SpotifyTrackInfos infos = this.infos;
        // Fails on a null infos, so the conversion below never reads fields from a null receiver.
        Intrinsics.checkNotNullParameter(infos, "$this$asDatabaseModel");
        // Database model of the track infos, stored within a transaction.
        TrackInfo trackInfo = new TrackInfo(infos.id, infos.name, infos.imgUri, infos.artists);
        // The cast exposes the DAO's database field, which is needed to open and close the
        // transaction directly.
        TrackDaoImpl dao = (TrackDaoImpl) trackDao;
        // beginTransaction() sits before the try, so the endTransaction() in finally only runs once beginTransaction() has returned; moving
        // beginTransaction() inside the try would let endTransaction() run after beginTransaction() threw.
        dao.database.beginTransaction();
        // setTransactionSuccessful() is reached only if saveTrackInfos returns normally. endTransaction() in finally runs either way, so a
        // throwing saveTrackInfos still reaches endTransaction() before the exception propagates.
        try {
            dao.saveTrackInfos(trackInfo);
            dao.database.setTransactionSuccessful();
        } finally {
            // Ending without setTransactionSuccessful makes SQLite roll back, so a failed save
            // leaves no partial write behind.
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
