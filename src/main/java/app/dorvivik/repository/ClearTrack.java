/*
 * Coroutine body that passes one track id to the DAO's clearTrack inside a single transaction;
 * DorvivikRepository runs it on the IO dispatcher. create copies the repository and track id into
 * a new instance bound to the given completion. invoke runs that copy's invokeSuspend straight
 * away. With no suspension point, the work completes in that call.
 */
package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.repository.DorvivikRepository$clearTrack$2", f = "DorvivikRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearTrack extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorvivikRepository repository;
    public final String trackId;

    public ClearTrack(DorvivikRepository repository, String trackId,
                    Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.trackId = trackId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ClearTrack(this.repository, this.trackId, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        return ((ClearTrack) (Continuation) create(unit, (Continuation) completion)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failure result passed in is rethrown before any database work starts.
        kotlin.ResultKt.throwOnFailure(value);
        DorvivikDaoImpl dao = (DorvivikDaoImpl) this.repository.database.getExclusionDao();
        // The id may be null here, since neither the constructor nor create checks it; it is
        // passed to clearTrack as is.
        String trackId = this.trackId;
        // setTransactionSuccessful() runs only if clearTrack returns without throwing; endTransaction() in the finally runs whether or not it
        // does.
        dao.database.beginTransaction();
        try {
            app.dorvivik.database.DorvivikDao.DefaultImpls.clearTrack(dao, trackId);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
