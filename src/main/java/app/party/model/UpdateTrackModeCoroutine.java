package app.party.model;

import app.analysis.model.AnalysisType;
import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;

@f.v.k.a.e(
        c = "example.developer.flux.party.repository.PartyModesRepository$updateTrackMode$2",
        f = "PartyModesRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateTrackModeCoroutine extends f.v.k.a.i_2 implements f.x.b.p {
    public final PartyModesRepository repository;
    public final AnalysisType trackMode;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyModeDao dao = this.repository.database.partyModeDao();
        int value = this.trackMode.value;
        PartyModeDaoImpl daoImpl = (PartyModeDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.b();
        j.x.a.f.f_2 statement = daoImpl.trackModeStatement.a();
        // Only parameter 1 is bound, taken from value and not from the enum itself.
        statement.g.bindLong(1, value);
        daoImpl.db.c();
        try {
            statement.c();
            // k() is reached only if c() returns normally. f() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.k();
        } finally {
            daoImpl.db.f();
            j.v.o_2 sharedStatement = daoImpl.trackModeStatement;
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
        // track mode.
        return ((UpdateTrackModeCoroutine)this.m(scope, (f.v.d_2)completion)).s(f.s.a);
    }

    @Override
    public final f.v.d_2<f.s> m(Object scope, f.v.d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        UpdateTrackModeCoroutine coroutine = new UpdateTrackModeCoroutine(this.repository, this.trackMode, completion);
        return (f.v.d_2<f.s>)(f.v.d_2)coroutine;
    }

    public UpdateTrackModeCoroutine(PartyModesRepository repository, AnalysisType trackMode, f.v.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.trackMode = trackMode;
    }
}
