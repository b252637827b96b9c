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

// Coroutine body of PartyRepository.setPackageSettings: stores all values of a preset through the party DAO.
@e(c = "xyz.fenvonia.flux.party.repository.PartyRepository$setPackageSettings$2", f = "PartyRepository.kt", l = {}, m = "invokeSuspend")
public final class SetPackageSettingsAction extends i_2 implements p {
    public final PartyRepository repository;
    // The settings object is shared by reference with each new instance that m creates, not
    // copied.
    public final PackageSettings settings;

    @Override
    public final Object s(Object result) {
        k.d.a.b.a.J3(result);
        PartyDao partyDao = repository.partyDatabase.partyDao();
        PackageSettings settings = this.settings;
        // Only these six fields are written by this update; any other PackageSettings value is
        // left out of it.
        int allLightsThreshold = settings.allLightsThreshold;
        double brightnessThreshold = settings.brightnessThreshold;
        double overallBrightness = settings.overallBrightness;
        float audibleThreshold = settings.audibleThreshold;
        float durationThreshold = settings.durationThreshold;
        int lastingEffect = settings.lastingEffect;
        // This throws ClassCastException if the DAO is any PartyDao other than PartyDaoImpl.
        PartyDaoImpl impl = (PartyDaoImpl) partyDao;
        impl.database.b();
        f_2 statement = impl.updateSettingsCore.a();
        // Placeholder order must match the update statement: six values, then a constant 0 in
        // seventh place.
        statement.g.bindLong(1, allLightsThreshold);
        statement.g.bindDouble(2, brightnessThreshold);
        statement.g.bindDouble(3, overallBrightness);
        // Both float fields are widened to double here; the two double fields are bound unchanged.
        statement.g.bindDouble(4, audibleThreshold);
        statement.g.bindDouble(5, durationThreshold);
        statement.g.bindLong(6, lastingEffect);
        statement.g.bindLong(7, 0);
        impl.database.c();
        try {
            // k is reached only when c returns normally; f runs in the finally block either way,
            // even when c throws.
            statement.c();
            impl.database.k();
        } finally {
            impl.database.f();
            o_2 sharedStatement = impl.updateSettingsCore;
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
        d_2 completion = (d_2) continuation;
        f.x.c.i_2.f(completion, "completion");
        // Unlike the single-value actions, this delegates to s on a fresh instance instead of
        // repeating the write.
        return new SetPackageSettingsAction(this.repository, this.settings, completion).s(s.a);
    }

    public SetPackageSettingsAction(PartyRepository partyRepository, PackageSettings packageSettings, d_2 completion) {
        super(2, completion);
        this.repository = partyRepository;
        this.settings = packageSettings;
    }

    @Override
    public final d_2<s> m(Object value, d_2<?> completion) {
        f.x.c.i_2.f(completion, "completion");
        return (d_2<s>) (d_2) new SetPackageSettingsAction(this.repository, this.settings, completion);
    }
}
