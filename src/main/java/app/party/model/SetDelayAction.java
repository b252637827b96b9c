package app.party.model;

import app.party.database.PartyDao;
import app.party.database.PartyDaoImpl;
import f.s;
import f.v.d_2;
import f.v.k.a.e;
import f.v.k.a.i_2;
import f.x.b.p;
import j.v.o_2;
import j.x.a.f.f_2;

// Coroutine body of PartyRepository.setDelay: stores the delay through the party DAO.
@e(c = "xyz.fenvonia.flux.party.repository.PartyRepository$setDelay$2", f = "PartyRepository.kt", l = {}, m = "invokeSuspend")
public final class SetDelayAction extends i_2 implements p {
    // Both fields are fixed at construction and copied unchanged into every new instance that m
    // creates.
    public final PartyRepository repository;
    public final long delay;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyDao partyDao = repository.partyDatabase.partyDao();
        long value = this.delay;
        // This throws ClassCastException if the DAO is any PartyDao other than PartyDaoImpl.
        PartyDaoImpl impl = (PartyDaoImpl) partyDao;
        impl.database.b();
        f_2 statement = impl.updateDelay.a();
        // The long is bound as it is, with no conversion, so its full range reaches the statement.
        statement.g.bindLong(1, value);
        // The second placeholder is always bound to 0, whatever delay is stored.
        statement.g.bindLong(2, 0);
        impl.database.c();
        try {
            // k is reached only when c returns normally; f runs in the finally block either way,
            // even when c throws.
            statement.c();
            impl.database.k();
        } finally {
            impl.database.f();
            o_2 sharedStatement = impl.updateDelay;
            // The flag is cleared only when the statement used is the same object held in
            // sharedStatement.c.
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
        return s.a;
    }

    @Override
    public final Object t(Object receiver, Object continuation) {
        // This repeats the steps of s inline, so any change to the write must be made in both
        // methods.
        s unit = s.a;
        d_2 completion = (d_2) continuation;
        f.x.c.i_2.f(completion, "completion");
        PartyRepository repository = this.repository;
        long value = this.delay;
        completion.a();
        k.d.a.b.a.J3(unit);
        PartyDaoImpl impl = (PartyDaoImpl) repository.partyDatabase.partyDao();
        impl.database.b();
        f_2 statement = impl.updateDelay.a();
        statement.g.bindLong(1, value);
        statement.g.bindLong(2, 0);
        impl.database.c();
        try {
            statement.c();
            impl.database.k();
        } finally {
            impl.database.f();
            o_2 sharedStatement = impl.updateDelay;
            if (statement == sharedStatement.c) {
                sharedStatement.a.set(false);
            }
        }
        return unit;
    }

    public SetDelayAction(PartyRepository partyRepository, long delay, d_2 completion) {
        super(2, completion);
        this.repository = partyRepository;
        this.delay = delay;
    }

    @Override
    public final d_2<s> m(Object value, d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        return (d_2<s>) (d_2) new SetDelayAction(this.repository, this.delay, completion);
    }
}
