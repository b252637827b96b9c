package app.party.model;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;

@f.v.k.a.e(
        c = "example.developer.flux.party.repository.PartyRepository$setAllLightsThreshold$2",
        f = "PartyRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SetAllLightsThresholdCoroutine extends f.v.k.a.i_2 implements f.x.b.p {
    public final PartyRepository repository;
    public final int threshold;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyDao dao = this.repository.partyDatabase.partyDao();
        int threshold = this.threshold;
        PartyDaoImpl daoImpl = (PartyDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.b();
        j.x.a.f.f_2 statement = daoImpl.allLightsThresholdStatement.a();
        statement.g.bindLong(1, threshold);
        // Parameter 2 is always bound to 0, whatever the threshold.
        statement.g.bindLong(2, 0);
        daoImpl.db.c();
        try {
            statement.c();
            // k() is reached only if c() returns normally. f() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.k();
        } finally {
            daoImpl.db.f();
            j.v.o_2 sharedStatement = daoImpl.allLightsThresholdStatement;
            // The flag a is cleared only when the acquired statement is the one held in c.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
        return f.s.a;
    }

    @Override
    public final Object t(Object scope, Object completion) {
        // Each run goes through a fresh copy made by m, which carries the same repository and
        // threshold.
        return ((SetAllLightsThresholdCoroutine)this.m(scope, (f.v.d_2)completion)).s(f.s.a);
    }

    @Override
    public final f.v.d_2<f.s> m(Object scope, f.v.d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        SetAllLightsThresholdCoroutine coroutine = new SetAllLightsThresholdCoroutine(this.repository, this.threshold, completion);
        return (f.v.d_2<f.s>)(f.v.d_2)coroutine;
    }

    public SetAllLightsThresholdCoroutine(PartyRepository repository, int threshold, f.v.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.threshold = threshold;
    }
}
