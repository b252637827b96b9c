/*
 * Coroutine body that calls the DAO's clearAll inside a single transaction; DorvivikRepository
 * runs it on the IO dispatcher. invoke builds a fresh copy bound to the given completion through
 * create and runs that copy's invokeSuspend at once. The body has no suspension point, so it
 * finishes within that single call and returns Unit.
 */
package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.repository.DorvivikRepository$clearAllTracks$2", f = "DorvivikRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearAllTracks extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DorvivikRepository repository;

    public ClearAllTracks(DorvivikRepository repository,
                        Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ClearAllTracks(this.repository, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        return ((ClearAllTracks) (Continuation) create(unit, (Continuation) completion)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If the coroutine is resumed with a failure result, that exception is rethrown here
        // before the database is touched.
        kotlin.ResultKt.throwOnFailure(value);
        // The cast to the implementation exposes the database field used for the transaction calls
        // below.
        DorvivikDaoImpl dao = (DorvivikDaoImpl) this.repository.database.getExclusionDao();
        // setTransactionSuccessful() is reached only when clearAll returns normally, while endTransaction() in the finally runs on every
        // path, including when clearAll throws.
        dao.database.beginTransaction();
        try {
            app.dorvivik.database.DorvivikDao.DefaultImpls.clearAll(dao);
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
