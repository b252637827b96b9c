package app.party.model;

import app.party.database.PartyModeDao;
import app.party.database.PartyModeDaoImpl;
import app.party.pattern.PatternMode;

@f.v.k.a.e(
        c = "example.developer.flux.party.repository.PartyModesRepository$updateColorsSelection$2",
        f = "PartyModesRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UpdateColorsSelectionCoroutine extends f.v.k.a.i_2 implements f.x.b.p {
    public final PartyModesRepository repository;
    public final PatternMode selection;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyModeDao dao = this.repository.database.partyModeDao();
        int code = this.selection.code;
        PartyModeDaoImpl daoImpl = (PartyModeDaoImpl)dao;
        // Acquire the shared statement, run it in a transaction and release it again
        daoImpl.db.b();
        j.x.a.f.f_2 statement = daoImpl.colorsSelectionStatement.a();
        // Only parameter 1 is bound, and the code is sent as a long.
        statement.g.bindLong(1, code);
        daoImpl.db.c();
        try {
            statement.c();
            // k() is reached only if c() returns normally. f() in the finally block runs either
            // way, and an exception still propagates.
            daoImpl.db.k();
        } finally {
            daoImpl.db.f();
            j.v.o_2 sharedStatement = daoImpl.colorsSelectionStatement;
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
        // selection.
        return ((UpdateColorsSelectionCoroutine)this.m(scope, (f.v.d_2)completion)).s(f.s.a);
    }

    @Override
    public final f.v.d_2<f.s> m(Object scope, f.v.d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        UpdateColorsSelectionCoroutine coroutine = new UpdateColorsSelectionCoroutine(this.repository, this.selection, completion);
        return (f.v.d_2<f.s>)(f.v.d_2)coroutine;
    }

    public UpdateColorsSelectionCoroutine(PartyModesRepository repository, PatternMode selection, f.v.d_2 completion) {
        super(2, completion);
        this.repository = repository;
        this.selection = selection;
    }
}
