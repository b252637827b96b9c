package app.party.model;

import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;

@f.v.k.a.e(
        c = "example.developer.flux.party.repository.PartyModesRepository$updateUseNextBrightness$2",
        f = "PartyModesRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateUseNextBrightnessCoroutine extends f.v.k.a.i_2 implements f.x.b.p {
    public final PartyModesRepository repository;
    public final boolean useNextBrightness;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyModeDao dao = this.repository.database.partyModeDao();
        // The flag is stored as 1 for true and 0 for false.
        int value = this.useNextBrightness ? 1 : 0;
        PartyModeDaoImpl daoImpl = (PartyModeDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.b();
        j.x.a.f.f_2 statement = daoImpl.useNextBrightnessStatement.a();
        statement.g.bindLong(1, value);
        daoImpl.db.c();
        try {
            statement.c();
            // k() is reached only if c() returns normally. f() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.k();
        } finally {
            daoImpl.db.f();
            j.v.o_2 sharedStatement = daoImpl.useNextBrightnessStatement;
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
        // flag.
        return ((UpdateUseNextBrightnessCoroutine)this.m(scope, (f.v.d_2)completion)).s(f.s.a);
    }

    @Override
    public final f.v.d_2<f.s> m(Object scope, f.v.d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        UpdateUseNextBrightnessCoroutine coroutine = new UpdateUseNextBrightnessCoroutine(this.repository, this.useNextBrightness, completion);
        return (f.v.d_2<f.s>)(f.v.d_2)coroutine;
    }

    public UpdateUseNextBrightnessCoroutine(PartyModesRepository repository, boolean useNextBrightness, f.v.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.useNextBrightness = useNextBrightness;
    }
}
