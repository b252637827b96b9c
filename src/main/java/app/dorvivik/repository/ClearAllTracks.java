package app.dorvivik.repository;

import app.dorvivik.database.DorvivikDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.repository.DorvivikRepository$clearAllTracks$2", f = "DorvivikRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearAllTracks extends SuspendLambda implements Function2 {
    public final DorvivikRepository repository;

    public ClearAllTracks(DorvivikRepository repository,
                        Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ClearAllTracks(this.repository, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Unit unit = Unit.INSTANCE;
        return ((ClearAllTracks) create(unit, (Continuation) completion)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        k.d.a.b.a.J3(value);
        DorvivikDaoImpl dao = (DorvivikDaoImpl) this.repository.database.getExclusionDao();
        // k() is reached only when M returns normally, while f() in the finally runs on every
        // path, including when M throws.
        dao.database.c();
        try {
            f.a.a.a.t0.m.n1.c.M(dao);
            dao.database.k();
        } finally {
            dao.database.f();
        }
        return Unit.INSTANCE;
    }
}
